// Stand-in for the Mob SDK's MobSDK: a no-op.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
