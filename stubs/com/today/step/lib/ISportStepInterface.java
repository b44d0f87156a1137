// Stand-in for the TodayStepCounter library's ISportStepInterface (its AIDL binder interface; in-process use only).
package com.today.step.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISportStepInterface extends IInterface {
    /** The steps counted today. */
    int getCurrentTimeSportStep() throws RemoteException;

    abstract class Stub extends Binder implements ISportStepInterface {
        private static final String DESCRIPTOR = "com.today.step.lib.ISportStepInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null here, where AIDL-generated code would wrap it
         * in a proxy.
         */
        public static ISportStepInterface asInterface(IBinder binder) {
            return binder == null ? null : (ISportStepInterface) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
