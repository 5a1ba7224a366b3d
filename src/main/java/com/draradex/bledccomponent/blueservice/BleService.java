/*
 * Sends AT-style text commands to a BLE device through MainBleManger and collects the notification
 * replies as CommandReply records for a BleResponseListener. Each send stores the listener, the
 * expected reply count and per-reply timeouts in shared fields. It then arms a reply wait on
 * publishSubject and writes the bytes. Notification chunks pushed into publishSubject are grouped
 * and joined into one reply string. Each reply is recorded and either ends the exchange or rearms
 * the wait for the next one. The one instance tracks a single command at a time, since each send
 * replaces the listener, counters and list.
 */
package com.draradex.bledccomponent.blueservice;

import android.content.Context;
import android.text.TextUtils;

import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;
import model.CommandReply;
import com.draradex.bledccomponent.constant.Command;
import app.util.DateUtil;
import com.orhanobut.logger.Logger;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class BleService {

    /**
     * Callbacks receive the accumulated reply list itself. For custom commands the single-reply
     * onResponse fires for every reply, including the last, while the list overload fires once
     * when the exchange ends.
     */
    public interface BleResponseListener {
        void onResponse(final CommandReply receiveDataBean);

        void onResponse(final List<CommandReply> receiveDataBeanList);

        void onTimeOut(final List<CommandReply> receiveDataBeanList);

        void onError(final List<CommandReply> receiveDataBeanList, final Throwable throwable);
    }

    /**
     * Adds a logging onError(Throwable) overload but implements none of the interface methods, so
     * a subclass must still supply all four.
     */
    public static abstract class AbsBleResponseListener implements BleResponseListener {
        public void onError(final Throwable e) {
            Logger.d(e);
        }
    }

    private static volatile BleService instance;

    private Context ctx;

    private BleService(Context context) {
        this.ctx = context;
    }

    /**
     * Double-checked locking on the volatile field; the context from the first call is kept for
     * the singleton's life and later contexts are ignored.
     */
    public static BleService getInstance(Context context) {
        if (instance == null) {
            synchronized (MainBleManger.class) {
                if (instance == null) {
                    instance = new BleService(context);
                }
            }
        }
        return instance;
    }

    private BleNotifyCallback mBleNotifyCallback;
    private BleResponseListener mBleResponseListener = null;
    private List<CommandReply> mReceiveDataBeanList;

    /**
     * Replies still expected for the current command; decremented per reply for predefined
     * commands and fixed at 1 for custom ones.
     */
    private int receiveCount = 1;
    /**
     * Per-reply timeouts in seconds, consumed front to back as receiveCount falls (see
     * getNotifyTimeOut).
     */
    private int[] timeoutArray = {5};

    /**
     * Selects the reply rule in subscribePublishSubject: custom commands end on the first reply
     * not starting with "+ok=module", others end after receiveCount replies.
     */
    private boolean isCustomCommand = false;


    /**
     * 获取APN
     */
    public void getYZAPN(BleResponseListener listener) {
        Command command = Command.APN;
        doWrite(atCommandStr2bytes(command.getValue()), command.getReceiveCount(), command.getTimeoutArray(), listener);
    }

    /**
     * 设置APN
     */
    public void setYZAPN(String data, String username, String password, BleResponseListener listener) {
        Command command = Command.APN_SET;
        // The Command value is a format string filled with the APN, user name and password in that
        // order.
        doWrite(atCommandStr2bytes(String.format(command.getValue(), data, username, password)), command.getReceiveCount(), command.getTimeoutArray(), listener);
    }

    /**
     * 发送 通用命令
     */
    public void sendCommonCommand(Command command, BleResponseListener listener) {
        // Null or empty commands are dropped with no listener callback.
        if (command == null) {
            return;
        }
        if (TextUtils.isEmpty(command.getValue())) {
            return;
        }
        doWrite(atCommandStr2bytes(command.getValue()), command.getReceiveCount(), command.getTimeoutArray(), listener);
    }

    /**
     * 发送 自定义命令
     */
    public void sendCustomCommand(String command, BleResponseListener listener) {
        if (TextUtils.isEmpty(command)) {
            return;
        }
        // The single reply is awaited for 30 seconds.
        doWrite(atCommandStr2bytes(command + "\r\n"), 30, listener);
    }

    /**
     * timeout is in seconds; CR LF is added here only when missing, and atCommandStr2bytes appends
     * another pair.
     */
    public void sendCustomCommand(String command, int timeout, BleResponseListener listener) {
        if (TextUtils.isEmpty(command)) {
            return;
        }
        String data = command;
        if (!data.endsWith("\r\n")) {
            data += "\r\n";
        }
        doWrite(atCommandStr2bytes(data), timeout, listener);
    }

    /**
     * Custom-command variant: with receiveCount 1, getNotifyTimeOut reads timeoutArray index 0, so
     * the wait is exactly the given timeout.
     */
    private void doWrite(byte[] data, int timeout, BleResponseListener listener) {
        this.mBleResponseListener = listener;
        this.receiveCount = 1;
        this.timeoutArray = new int[]{timeout};
        this.isCustomCommand = true;
        this.mReceiveDataBeanList = new ArrayList<>();
        // The response subscription is set up before the write, so no notification arrives without
        // a subscriber, and after the fields above, so it waits with this command's timeout.
        setNotify();

        this.mReceiveDataBeanList.clear();
        MainBleManger.getInstance(ctx).write(data, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFailure(BleException exception) {
                // A failed write reports through onError with the BleException code and
                // description; no reply record is added.
                handleError(exception, null, true);
            }
        });
    }

    /**
     * Predefined-command variant: receiveCount and timeoutArray come from the Command, so several
     * replies can be awaited with a separate timeout each.
     */
    private void doWrite(byte[] data, int receiveCount, int[] timeoutArray, BleResponseListener listener) {
        this.mBleResponseListener = listener;
        this.receiveCount = receiveCount;
        this.timeoutArray = timeoutArray;
        this.isCustomCommand = false;
        this.mReceiveDataBeanList = new ArrayList<>();
        setNotify();

        this.mReceiveDataBeanList.clear();
        MainBleManger.getInstance(ctx).write(data, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFailure(BleException exception) {
                handleError(exception, null, true);
            }
        });
    }

    private Subscription mSubscription;
    /**
     * Bridge from the notify callback to the Rx chain; a PublishSubject replays nothing, so only
     * chunks arriving while a wait is subscribed reach a reply.
     */
    PublishSubject<byte[]> publishSubject = PublishSubject.create();

    /**
     * Arms a one-shot wait for the next reply, cancelling any earlier wait first so only one
     * subscription reads publishSubject at a time.
     */
    private void subscribePublishSubject(final int timeout) {
        if (mSubscription != null) {
            if (!mSubscription.isUnsubscribed()) {
                mSubscription.unsubscribe();
            }
        }
        // Chunks are grouped into 200 ms time windows and empty windows skipped. first() keeps
        // only the earliest window with data and then completes. The timeout in seconds covers the
        // whole wait, and a TimeoutException goes to handleTimeOut.
        mSubscription = publishSubject
                .buffer(200, TimeUnit.MILLISECONDS)
                .filter(new Func1<List<byte[]>, Boolean>() {
                    @Override
                    public Boolean call(List<byte[]> bytes) {
                        return bytes != null && !bytes.isEmpty();
                    }
                })
                .first()
                .flatMap(new Func1<List<byte[]>, Observable<String>>() {
                    @Override
                    public Observable<String> call(List<byte[]> bytes) {
                        // Two passes: sum the chunk lengths to size the buffer exactly, then copy
                        // the chunks in arrival order; chunks of 20 and 7 bytes give a 27-byte
                        // array decoded as UTF-8.
                        int length = 0;
                        if (bytes != null) {
                            for (byte[] b : bytes) {
                                if (b != null) {
                                    length += b.length;
                                }
                            }
                        }

                        ByteBuffer byteBuffer =
                                ByteBuffer.allocate(length);

                        if (bytes != null) {
                            for (byte[] b : bytes) {
                                if (b != null) {
                                    byteBuffer.put(b);
                                }
                            }
                        }

                        byte[] allByte = byteBuffer.array();
                        String reslut = new String(allByte, Charset.forName("UTF-8"));
                        return Observable.just(reslut);
                    }
                })
                .timeout(timeout, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (isCustomCommand && !TextUtils.isEmpty(s)) {
                            // An intermediate "+ok=module" line is recorded without ending the
                            // exchange, and the wait is rearmed.
                            if (s.startsWith("+ok=module")) {
                                handleSuccess(s, false);
                                subscribePublishSubject(getNotifyTimeOut());
                            } else {
                                handleSuccess(s, true);
                            }
                        } else {
                            // Decrement before deciding. With receiveCount 2, the first reply
                            // leaves 1, is recorded and rearms with timeoutArray[1]; the second
                            // leaves 0 and ends the exchange.
                            receiveCount--;
                            if (receiveCount > 0) {
                                handleSuccess(s, false);
                                subscribePublishSubject(getNotifyTimeOut());
                            } else {
                                handleSuccess(s, true);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Both timeouts and other stream errors end the exchange, adding a status
                        // 3 or status 2 record respectively.
                        if (e instanceof TimeoutException) {
                            handleTimeOut(true);
                        } else {
                            handleError(null, e, true);
                        }
                    }
                }, new Action0() {
                    @Override
                    public void call() {

                    }
                });

    }

    /**
     * Maps the remaining reply count to its timeout via index = length - receiveCount: with {5,
     * 10, 20} and three replies expected, the waits are 5, 10, then 20 seconds. Falls back to 5
     * seconds when no reply is left, the array is null, or more replies remain than timeouts
     * exist.
     */
    private int getNotifyTimeOut() {
        if (this.receiveCount <= 0) {
            return 5;
        }

        if (timeoutArray == null) {
            return 5;
        }

        if (this.receiveCount > timeoutArray.length) {
            return 5;
        }

        int index = timeoutArray.length - this.receiveCount;
        if (index < 0 || index >= timeoutArray.length) {
            index = 0;
        }

        return timeoutArray[index];
    }

    /**
     * Arms the reply wait on every call but registers the device notify callback only once; the
     * 200 ms sleep blocks the calling thread before doWrite goes on to the write.
     */
    private void setNotify() {
        subscribePublishSubject(getNotifyTimeOut());
        if (mBleNotifyCallback == null) {
            mBleNotifyCallback
                    = new BleNotifyCallback() {
                @Override
                public void onNotifySuccess() {
                }

                @Override
                public void onNotifyFailure(BleException exception) {
                    handleError(exception, null, true);
                }

                @Override
                public void onCharacteristicChanged(byte[] data) {
                    // Each notification chunk goes into publishSubject, where the current wait
                    // batches it.
                    publishSubject.onNext(data);
                }
            };
            MainBleManger.getInstance(ctx).setNotify(mBleNotifyCallback);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Nulling the callback makes the next setNotify register a fresh one.
     */
    public void clearNotify() {
        MainBleManger.getInstance(ctx).stopNotify();
        mBleNotifyCallback = null;
    }

    /**
     * BleException failures report without adding a record; other throwables first append a status
     * 2 record, then report.
     */
    private void handleError(BleException e, Throwable throwable, boolean isFinish) {
        if (e != null) {
            if (mBleResponseListener != null) {
                mBleResponseListener.onError(mReceiveDataBeanList,
                        new Exception(e.getCode() + "\n" + e.getDescription()));
            }
        } else if (throwable != null) {
            updateReceiveDataList(
                    new CommandReply(2, DateUtil.getCurrentTime(), ""));
            if (mBleResponseListener != null) {
                mBleResponseListener.onError(mReceiveDataBeanList, throwable);
            }
        }
    }

    /**
     * Appends a status 3 record so the list shows where the exchange stopped, then reports the
     * list.
     */
    private void handleTimeOut(boolean isFinish) {
        updateReceiveDataList(
                new CommandReply(3, DateUtil.getCurrentTime(), ""));

        if (isFinish) {
            if (mBleResponseListener != null) {
                mBleResponseListener.onTimeOut(mReceiveDataBeanList);
            }
        }

    }

    /**
     * Always records the reply as status 1. The list callback fires only when isFinish is set, and
     * custom commands also get each reply on its own.
     */
    private void handleSuccess(String value, boolean isFinish) {
        CommandReply receiveDataBean
                = new CommandReply(1, DateUtil.getCurrentTime(), value);
        updateReceiveDataList(receiveDataBean);

        if (isFinish) {
            if (mBleResponseListener != null) {
                mBleResponseListener.onResponse(mReceiveDataBeanList);
            }
        }

        if (isCustomCommand) {
            if (mBleResponseListener != null) {
                mBleResponseListener.onResponse(receiveDataBean);
            }
        }
    }

    private void updateReceiveDataList(CommandReply receiveDataBean) {
        if (mReceiveDataBeanList == null) {
            mReceiveDataBeanList = new ArrayList<>();
        }
        mReceiveDataBeanList.add(receiveDataBean);
    }

    /**
     * Logs the command, rejects null and appends CR LF before encoding with the platform default
     * charset, while replies are decoded as UTF-8.
     */
    private byte[] atCommandStr2bytes(String atCommand) {
        Logger.d(atCommand);
        if (atCommand == null) throw new IllegalArgumentException();
        return (atCommand + "\r\n").getBytes();
    }

}
