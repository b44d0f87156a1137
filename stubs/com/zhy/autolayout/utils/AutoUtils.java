// Stand-in for AutoLayout (com.zhy.autolayout.utils.AutoUtils), not served by Maven Central.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    /** Sizes stay as the layouts declare them: no design-size scaling is applied. */
    public static void autoSize(View view) {
    }
}
