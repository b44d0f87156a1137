// Stand-in for the Baidu Mobads SDK's AdSettings: a no-op.
package com.baidu.mobads;

public class AdSettings {
    public static void setSupportHttps(boolean support) {
    }
}
