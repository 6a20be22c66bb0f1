// Stand-in for com.tbruyelle.rxpermissions3.RxPermissions (RxPermissions, JitPack only): asks for
// permissions through the app's PermissionUtils and emits true once all are granted, else false.
package com.tbruyelle.rxpermissions3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyridor.library.permission.PermissionListener;
import com.cyridor.library.permission.PermissionUtils;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Unlike the library, which uses the fragment's child fragment manager, this stub goes through
     * the host activity.
     */
    public RxPermissions(Fragment fragment) {
        this(fragment.requireActivity());
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> PermissionUtils.requestPermission(activity, new PermissionListener() {
            @Override
            public void permissionGranted(String[] granted) {
                emitter.onNext(true);
                emitter.onComplete();
            }

            @Override
            public void permissionDenied(String[] denied) {
                emitter.onNext(false);
                emitter.onComplete();
            }
        }, permissions));
    }
}
