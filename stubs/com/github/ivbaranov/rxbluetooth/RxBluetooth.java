// Stands in for the project's fork of RxBluetooth (com.github.ivbaranov.rxbluetooth; its observeEnableBluetooth
// is not in the published library): asks the user to turn Bluetooth on, through a headless fragment.
package com.github.ivbaranov.rxbluetooth;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxBluetooth {
    private static final String TAG = "RxBluetooth";

    public enum OpenStatusRet {
        OPEN_SUCCESS, ALREADY_OPENED, OPEN_REFUSED
    }

    public RxBluetooth(Context context) {
    }

    /** ALREADY_OPENED, or the user's answer to the system's request: OPEN_SUCCESS or OPEN_REFUSED. */
    public Observable<OpenStatusRet> observeEnableBluetooth(final Activity activity) {
        return Observable.defer(() -> {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) return Observable.just(OpenStatusRet.OPEN_REFUSED);
            if (adapter.isEnabled()) return Observable.just(OpenStatusRet.ALREADY_OPENED);
            FragmentManager manager = activity.getFragmentManager();
            EnableFragment fragment = (EnableFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new EnableFragment();
                manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                manager.executePendingTransactions();
            }
            fragment.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
            return fragment.answer.take(1);
        });
    }

    public static class EnableFragment extends Fragment {
        final PublishSubject<OpenStatusRet> answer = PublishSubject.create();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            answer.onNext(resultCode == Activity.RESULT_OK ? OpenStatusRet.OPEN_SUCCESS : OpenStatusRet.OPEN_REFUSED);
        }
    }
}
