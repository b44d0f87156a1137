// Stand-in for the MSA OAID SDK's JLibrary: a no-op.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
