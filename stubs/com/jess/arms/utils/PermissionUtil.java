// Stand-in for MVPArms (me.jessyan:arms) com.jess.arms.utils.PermissionUtil: asks for runtime permissions through RxPermissions.
package com.jess.arms.utils;

import android.Manifest;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public final class PermissionUtil {
    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> permissions);

        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    /**
     * Success when all are granted; otherwise exactly one failure callback: the plain one when any denied permission may
     * still be asked again, else the "never ask again" one.
     */
    public static void requestPermission(RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler, String... permissions) {
        List<String> needed = new ArrayList<>();
        for (String p : permissions) if (!rxPermissions.isGranted(p)) needed.add(p);
        if (needed.isEmpty()) {
            callback.onRequestPermissionSuccess();
            return;
        }
        rxPermissions.requestEach(needed.toArray(new String[0])).buffer(needed.size())
                .subscribe(new ErrorHandleSubscriber<List<Permission>>(errorHandler) {
                    @Override
                    public void onNext(List<Permission> results) {
                        List<String> failure = new ArrayList<>();
                        List<String> neverAgain = new ArrayList<>();
                        for (Permission p : results) {
                            if (!p.granted) (p.shouldShowRequestPermissionRationale ? failure : neverAgain).add(p.name);
                        }
                        // When both lists are non-empty, MVPArms calls both failure callbacks;
                        // this stub calls only the plain one.
                        if (!failure.isEmpty()) callback.onRequestPermissionFailure(failure);
                        else if (!neverAgain.isEmpty()) callback.onRequestPermissionFailureWithAskNeverAgain(neverAgain);
                        else callback.onRequestPermissionSuccess();
                    }
                });
    }

    public static void readPhonestate(RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        requestPermission(callback, rxPermissions, errorHandler, Manifest.permission.READ_PHONE_STATE);
    }
}
