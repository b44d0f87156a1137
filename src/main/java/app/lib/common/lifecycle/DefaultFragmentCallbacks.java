/*
 * Logs under the "Fragment" tag the simple class name of each fragment when it is created and when
 * it is destroyed; the other lifecycle steps keep the empty defaults of
 * FragmentLifecycleCallbacks.
 */
package app.lib.common.lifecycle;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import timber.log.Timber;

/**
 * Registered on every activity's fragment manager; logs fragments coming and going.
 */
public class DefaultFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        Timber.tag("Fragment").d("%s created", f.getClass().getSimpleName());
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        Timber.tag("Fragment").d("%s destroyed", f.getClass().getSimpleName());
    }
}
