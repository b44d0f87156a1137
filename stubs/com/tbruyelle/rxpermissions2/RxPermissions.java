// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions), not served by Maven Central.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

/**
 * Asks the platform for runtime permissions through a headless Fragment added to the host's
 * FragmentManager. Permissions already granted answer at once without a dialog. Subscribe on the
 * main thread.
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final Supplier<FragmentManager> fragmentManager;
    private final Supplier<Context> context;

    public RxPermissions(FragmentActivity activity) {
        fragmentManager = activity::getSupportFragmentManager;
        context = () -> activity;
    }

    public RxPermissions(Fragment fragment) {
        fragmentManager = fragment::getChildFragmentManager;
        context = fragment::requireContext;
    }

    /** Emits once: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(p -> p.granted).toObservable();
    }

    /** Emits one Permission per name, in the order given, then completes. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> permissionsFragment().request(permissions));
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context.get(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private PermissionsFragment permissionsFragment() {
        FragmentManager fm = fragmentManager.get();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /**
     * Unlike the library's fragment, this one is not retained, so a configuration change during a
     * request loses the pending subjects and their subscribers get no answer.
     */
    public static class PermissionsFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private final Map<String, AsyncSubject<Permission>> pending = new HashMap<>();

        Observable<Permission> request(String[] permissions) {
            List<Observable<Permission>> answers = new ArrayList<>();
            List<String> ask = new ArrayList<>();
            for (String name : permissions) {
                if (ContextCompat.checkSelfPermission(requireContext(), name) == PackageManager.PERMISSION_GRANTED) {
                    answers.add(Observable.just(new Permission(name, true, false)));
                    continue;
                }
                // For a permission that device policy has revoked, the library answers denied at
                // once, without a dialog; this stub asks for it like any other permission.
                AsyncSubject<Permission> subject = pending.get(name);
                if (subject == null) {
                    pending.put(name, subject = AsyncSubject.create());
                    ask.add(name);
                }
                answers.add(subject);
            }
            if (!ask.isEmpty()) requestPermissions(ask.toArray(new String[0]), REQUEST_CODE);
            return Observable.concat(answers);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            for (int i = 0; i < permissions.length; i++) {
                AsyncSubject<Permission> subject = pending.remove(permissions[i]);
                if (subject == null) continue;
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
