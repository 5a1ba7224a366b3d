// Stands in for RxActivityResult 0.4 (VictorAlbertos, RxJava 1; the library is not served). As the library does, it
// starts the intent from a headless fragment added to the activity and emits the result the activity gets back.
package rx_activity_result;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.PublishSubject;

public final class RxActivityResult {
    private static final String TAG = "RxActivityResult";

    private RxActivityResult() {
    }

    /** The library follows the app's activities from here; this stand-in works on the activity given to on(). */
    public static void register(Application application) {
    }

    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<>(activity);
    }

    public static class Builder<T extends Activity> {
        private final T activity;

        Builder(T activity) {
            this.activity = activity;
        }

        public Observable<Result<T>> startIntent(final Intent intent) {
            return Observable.defer(new Func0<Observable<Result<T>>>() {
                @Override
                @SuppressWarnings("unchecked")
                public Observable<Result<T>> call() {
                    FragmentManager manager = activity.getFragmentManager();
                    ResultFragment fragment = new ResultFragment();
                    manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                    manager.executePendingTransactions();
                    fragment.startActivityForResult(intent, 43);
                    return (Observable<Result<T>>) (Observable<?>) fragment.subject.take(1);
                }
            });
        }
    }

    public static class ResultFragment extends Fragment {
        /**
         * A fragment that is recreated, for example after a configuration change while the started
         * activity is open, gets a fresh subject that no subscriber holds, so its result is lost
         * here. The library still emits the result in that case, with the recreated activity as
         * its target.
         */
        final PublishSubject<Result<Activity>> subject = PublishSubject.create();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            subject.onNext(new Result<>(getActivity(), resultCode, data));
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
