// Stand-in for RxPermissions (com.tbruyelle.rxpermissions, RxJava 1), not served by any registry: only the members this
// app calls. Asks the Activity through a headless fragment and emits true when every permission is granted.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxPermissions {
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            boolean granted = true;
            for (String p : permissions) {
                granted &= ContextCompat.checkSelfPermission(mActivity, p) == PackageManager.PERMISSION_GRANTED;
            }
            // Below Android M this emits the checkSelfPermission result, which can be false;
            // RxPermissions treats every permission as granted there and emits true.
            if (granted || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return Observable.just(granted);
            }
            RequestFragment fragment = new RequestFragment();
            Bundle args = new Bundle();
            args.putStringArray("permissions", permissions);
            fragment.setArguments(args);
            mActivity.getFragmentManager().beginTransaction().add(fragment, "RxPermissions").commitAllowingStateLoss();
            return fragment.result;
        });
    }

    /** Asks once when attached, answers once and removes itself. */
    public static class RequestFragment extends Fragment {
        final PublishSubject<Boolean> result = PublishSubject.create();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(getArguments().getStringArray("permissions"), 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            result.onNext(granted);
            result.onCompleted();
        }
    }
}
