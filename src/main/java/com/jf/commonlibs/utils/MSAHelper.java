package com.jf.commonlibs.utils;

import android.content.Context;

import com.bun.miitmdid.core.ErrorCode;
import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

import timber.log.Timber;

/**
 * Reads the device's OAID through the MSA SDK and hands it to an AppIdsUpdater.
 */
public class MSAHelper implements IIdentifierListener {
    public interface AppIdsUpdater {
        void OnIdsAvailed(boolean isSupport, String oaid);
    }

    private AppIdsUpdater updater;

    public void getDeviceIds(Context context, AppIdsUpdater updater) {
        this.updater = updater;
        int code = MdidSdkHelper.InitSdk(context, true, this);
        // INIT_ERROR_RESULT_DELAY: the ids come later through OnSupport.
        if (code != 0 && code != ErrorCode.INIT_ERROR_RESULT_DELAY) Timber.w("MSA InitSdk failed: %d", code);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (updater != null) updater.OnIdsAvailed(isSupport, supplier == null ? "" : supplier.getOAID());
    }
}
