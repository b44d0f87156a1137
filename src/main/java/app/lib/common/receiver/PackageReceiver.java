/*
 * Reads the package name from the broadcast's data URI, logs it with the action, and puts it on
 * the EventBus only for a first install.
 */
package app.lib.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.simple.eventbus.EventBus;

import timber.log.Timber;

/**
 * Package installs, updates and removals; a newly added package's name is posted under "install_success".
 */
public class PackageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a data URI there is no package name to read, so the broadcast is dropped.
        if (intent.getData() == null) return;
        String packageName = intent.getData().getSchemeSpecificPart();
        Timber.tag("Package").d("%s %s", intent.getAction(), packageName);
        // An ADDED broadcast with EXTRA_REPLACING set to true belongs to an update, so only fresh
        // installs get past this check.
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            EventBus.getDefault().post(packageName, "install_success");
        }
    }
}
