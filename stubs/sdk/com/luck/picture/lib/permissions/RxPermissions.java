// Stand-in for com.luck.picture.lib.permissions.RxPermissions of PictureSelector v2 (the served v3
// has no such class): asks for permissions through the app's PermissionUtils and emits true once
// all are granted, else false (RxJava 2).
package com.luck.picture.lib.permissions;

import android.app.Activity;

import com.cyridor.library.permission.PermissionListener;
import com.cyridor.library.permission.PermissionUtils;

import io.reactivex.Observable;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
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
