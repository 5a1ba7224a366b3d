/*
 * Watches for user inactivity. Each resume or pause call pushes a value into a shared subject, and
 * a 10-minute debounce on it posts a NoOperation event on the EventBus once no value has arrived
 * for that long. start subscribes and arms the timer, stop tears it down, and the static fields
 * let stop reset everything for the next start.
 */
package com.draradex.bledccomponent.helper;

import java.util.concurrent.TimeUnit;

import com.draradex.bledccomponent.event.NoOperation;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

public class TimeoutMonitor {

    private static TimeoutMonitor instance;
    private static PublishSubject<Long> subject;
    private static SerializedSubject<Long, Long> timeoutSubject;
    private static Subscription subscription;

    public static TimeoutMonitor getInstance() {
        if (instance == null) {
            instance = new TimeoutMonitor();
        }
        return instance;
    }

    public void start() {
        if (subject == null || timeoutSubject == null) {
            subject = PublishSubject.create();
            timeoutSubject = new SerializedSubject<>(subject);
        }
        subscription = timeoutSubject.debounce(10, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                EventBus.getDefault().post(new NoOperation("", ""));
            }
        });

        // Waits 200 ms on the calling thread before the first resume, which opens the first
        // 10-minute window.
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        resume();
    }

    /**
     * Pause and resume both only restart the debounce window; their values 1 and 2 are never read.
     */
    public void pause() {
        if (timeoutSubject != null) {
            timeoutSubject.onNext(2l);
        }
    }

    public void resume() {
        if (timeoutSubject != null) {
            timeoutSubject.onNext(1l);
        }
    }

    /**
     * The subject and subscription are cleared so the next start creates a fresh subject, since a
     * completed subject takes no further values.
     */
    public void stop() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (timeoutSubject != null) {
            timeoutSubject.onCompleted();
        }
        subject = null;
        timeoutSubject = null;
    }
}
