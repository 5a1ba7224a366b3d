package transform;

import model.ConfigResult;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/** Hands the collector's replies to the configuration steps on the main thread. */
public class ReplyTransformer<T extends ConfigResult> implements Observable.Transformer<T, T> {
    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.observeOn(AndroidSchedulers.mainThread());
    }
}
