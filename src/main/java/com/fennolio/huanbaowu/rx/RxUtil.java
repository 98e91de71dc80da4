package com.fennolio.huanbaowu.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Thread switching for every request: work on io, results on the main thread. The Transformer is
 * raw so callers may name either the data type or the whole reply type.
 */
public class RxUtil {

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> Observable.Transformer rxScheduleHelper() {
        return new Observable.Transformer<Object, Object>() {
            @Override
            public Observable<Object> call(Observable<Object> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
