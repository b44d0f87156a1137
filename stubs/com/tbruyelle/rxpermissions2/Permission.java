// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.Permission), not served by Maven Central.
package com.tbruyelle.rxpermissions2;

/** One permission's answer. Denied without rationale means "never ask again" was chosen. */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
