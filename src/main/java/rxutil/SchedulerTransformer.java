/*
 * Meant for compose: subscription, and so the upstream work, runs on the RxJava I/O pool, while
 * each value, error and completion is handed to the Android main thread.
 */
package rxutil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Works on an I/O thread, delivers on the main thread. */
public class SchedulerTransformer<T> implements Observable.Transformer<T, T> {
    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
