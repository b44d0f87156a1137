// Stand-in for the MSA OAID SDK's MdidSdkHelper: this device offers no identifiers, reported at once as unsupported with empty ids.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.supplier.IdSupplier;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, new IdSupplier() {
                public boolean isSupported() {
                    return false;
                }

                public String getOAID() {
                    return "";
                }

                public String getVAID() {
                    return "";
                }

                public String getAAID() {
                    return "";
                }
            });
        }
        return 0;
    }
}
