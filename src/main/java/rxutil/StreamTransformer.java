/*
 * Leaves the subscribing thread as the caller chose and moves only values, errors and completion
 * onto the Android main thread.
 */
package rxutil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/** Delivers on the main thread. */
public class StreamTransformer<T> implements Observable.Transformer<T, T> {
    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.observeOn(AndroidSchedulers.mainThread());
    }
}
