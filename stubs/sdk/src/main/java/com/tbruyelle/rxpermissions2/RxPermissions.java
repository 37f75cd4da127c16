// Stand-in for RxPermissions2 (com.tbruyelle.rxpermissions2): handed on to Android's permission calls through a headless fragment.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Context context;
    private final FragmentManager fragmentManager;

    public RxPermissions(@NonNull FragmentActivity activity) {
        context = activity;
        fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(@NonNull Fragment fragment) {
        context = fragment.requireContext();
        fragmentManager = fragment.getChildFragmentManager();
    }

    /** Emits once: true when every permission is granted (asking for those not yet granted), else false. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            boolean granted = true;
            for (String p : permissions) {
                granted &= ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            Fragment found = fragmentManager.findFragmentByTag(TAG);
            RequestFragment fragment = found instanceof RequestFragment ? (RequestFragment) found : new RequestFragment();
            if (found == null) {
                fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
            }
            fragment.emitter = emitter;
            // Unlike RxPermissions, which asks only for the permissions not yet granted and keeps
            // one subject per permission, this asks for all of them again. The fragment holds a
            // single emitter, so a second request made before the answer replaces the first one's.
            fragment.requestPermissions(permissions, REQUEST_CODE);
        });
    }

    /** Receives the answer of the system dialog. */
    public static class RequestFragment extends Fragment {
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || emitter == null) {
                return;
            }
            boolean granted = grantResults.length == permissions.length;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            ObservableEmitter<Boolean> e = emitter;
            emitter = null;
            e.onNext(granted);
            e.onComplete();
        }
    }
}
