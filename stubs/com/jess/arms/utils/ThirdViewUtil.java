// Stand-in for MVPArms (me.jessyan:arms) com.jess.arms.utils.ThirdViewUtil: whether the AutoLayout library is present.
package com.jess.arms.utils;

public final class ThirdViewUtil {
    private static Boolean useAutolayout;

    public static synchronized boolean isUseAutolayout() {
        if (useAutolayout == null) {
            try {
                Class.forName("com.zhy.autolayout.utils.AutoUtils");
                useAutolayout = true;
            } catch (ClassNotFoundException e) {
                useAutolayout = false;
            }
        }
        return useAutolayout;
    }
}
