/*
 * Idle-time watchdog built on an RxJava subject. init wraps a PublishSubject in a
 * SerializedSubject, debounces it by 10 minutes and posts a NoOperation event through EventBus on
 * the Android main thread once no value has arrived for that long. start and reset both push a
 * value, and each push restarts the 10-minute window. stop tears down the subscription and
 * subject, so a later init builds fresh ones. The subject, wrapper and subscription are static, so
 * every caller of the singleton shares them; start and reset do nothing until init has run.
 */
package com.draradex.bledccomponent.helper;

import com.draradex.bledccomponent.event.NoOperation;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

/**
 * 无操作定时器，10分钟无操作，发出NoOperation事件
 */

public class OperationTimer {

    private static OperationTimer instance;

    public static OperationTimer getInstance(){
        if (instance == null){
            instance = new OperationTimer();
        }
        return instance;
    }

    private static PublishSubject<Long> subject ; //创建被观察事件流
    private static SerializedSubject<Long,Long> serializedSubject ; // 包装事件流，保证多线程下发送事件的安全
    private static Subscription subscription;

    public void init(){
        // A new subject is created only after stop has nulled the old one; otherwise the existing
        // stream is reused.
        if (subject == null || serializedSubject == null) {
            subject = PublishSubject.create();
            serializedSubject = new SerializedSubject<>(subject);
        }
        subscription = serializedSubject
                .debounce(10, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())//指定在IO线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The emitted value is ignored; only the lack of emissions for 10 minutes
                        // triggers the post, which runs on the main thread because of observeOn.
                        EventBus.getDefault().post(new NoOperation("",""));
                    }
                });
        try {
            // Blocks the calling thread for 200 ms before the first value is pushed.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        this.start();
    }

    public void start(){
        if (serializedSubject != null) {
            // The 1L here and the 2L in reset carry no meaning for the subscriber; any value
            // restarts the debounce window.
            serializedSubject.onNext(1L);
        }
    }

    public void reset(){
        if (serializedSubject != null) {
            serializedSubject.onNext(2L);
        }
    }

    public void stop(){
        if (subscription != null) {
            // Unsubscribing before onCompleted means the completion cannot deliver a pending
            // debounced value, so stopping never posts a NoOperation.
            subscription.unsubscribe();
            subscription = null;
        }
        if (serializedSubject != null) {
            serializedSubject.onCompleted();
        }
        subject = null;
        serializedSubject = null;
    }
}
