/*
 * Sends text commands over BLE through BleConnectionManager and collects the device's notify
 * replies into CommandReply lists handed to a ResponseCallback. Each send call overwrites the
 * shared per-command state (callback, expected reply count, per-reply timeouts, single-reply mode,
 * reply list), so a new send discards the previous command's callback and replies. Notify chunks
 * are pushed into responseSubject, grouped in 200 ms windows, joined into a UTF-8 string and
 * consumed by a subscription rebuilt after each reply with the timeout for the next one. The
 * notify listener is registered on first send and cleared by release.
 */
package com.draradex.bledccomponent.blueservice;

import android.content.Context;
import android.text.TextUtils;

import app.util.DateUtil;

import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;
import com.draradex.bledccomponent.constant.Command;
import com.orhanobut.logger.Logger;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import model.CommandReply;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * 本文件为BLE传输的接口层 主要接口为send开头的若干sendxxx方法
 */
public class BleCommandSender {

  public interface ResponseCallback {

    /**
     * 命令接收完毕时调用此接口，所有返回结果（包括结果，错误等）都在此方法集合中返回
     */
    void onFinished(List<CommandReply> responseList);

    /**
     * 单条回复模式下，每收到一条回复时调用此接口
     */
    void onResult(CommandReply commandReply);

    /**
     * 出错时（连接错误等原因）调用此接口 调用此接口时，上个命令的所有返回结果都在此方法集合中
     */
    void onError(List<CommandReply> responseList, Throwable throwable);

    /**
     * 命令超时时调用此接口 调用此接口时，上个命令的所有返回结果（包括结果、错误、超时）都在此方法集合中
     */
    void onTimeout(List<CommandReply> responseList);

  }

  /**
   * Leaves all four callback methods abstract and adds only a debug logging helper.
   */
  public static abstract class ResponseCallbackAdapter implements
      ResponseCallback {

    public void logError(Throwable throwable) {
      Logger.d(throwable);
    }
  }

  private volatile static BleCommandSender instance;
  private Context context;
  private ResponseCallback callback = null; // 命令状态的注册回调函数，每个命令对应一个
  private BleNotifyCallback notifyListener; // notify的回调函数，所有命令对应一个
  /**
   * Replies still expected for the current command; decremented per reply in multi-reply mode and
   * used by currentTimeout to choose the timeout index.
   */
  private int receiveCountLeft = 1;
  private int[] timeoutArray = new int[]{5}; // 命令的超时时间，格式为int[]
  // ，每个分包的超时时间单独计算
  private boolean singleReply = false;
  /**
   * Bridge from the notify callback into the Rx pipeline; it lives as long as the singleton while
   * subscriptions to it come and go, and items arriving with no subscriber are dropped.
   */
  PublishSubject<byte[]> responseSubject = PublishSubject.create();
  /**
   * The one live reply subscription; subscribeResponses unsubscribes it before building the next,
   * so at most one pipeline consumes the subject.
   */
  private Subscription timeoutSubscription;
  private List<CommandReply> responses; // 存放收发命令后回复的临时变量

  private BleCommandSender(Context context) {
    this.context = context;
  }

  /**
   * Rejects null, appends CRLF and encodes with the platform default charset.
   */
  private byte[] toCommandBytes(String commandContent) {
    Logger.d(commandContent);
    if (commandContent == null) {
      throw new IllegalArgumentException();
    }
    commandContent += "\r\n";
    return commandContent.getBytes();
  }

  /**
   * 收发BLE命令（单条回复模式）
   *
   * @param timeout 回复超时时间（秒）
   */
  private void sendWithTimeout(final byte[] commandBytes, int timeout,
      ResponseCallback responseCallback) {
    // Single-reply mode: the count is fixed at 1 and timeoutArray holds the one timeout, but
    // completion is decided by reply content in subscribeResponses rather than by the count.
    this.callback = responseCallback;
    this.receiveCountLeft = 1;
    this.timeoutArray = new int[]{timeout};
    this.singleReply = true;
    this.responses = new ArrayList<>();
    // Must follow the field assignments, because it subscribes with currentTimeout(), and must
    // precede writeData so a fast reply finds a subscriber.
    ensureNotifyRegistered();
    // 发送命令
    BleConnectionManager.getInstance(this.context).writeData(commandBytes, new BleWriteCallback() {
      @Override
      public void onWriteFailure(BleException exception) {
        // Write failures go to onError with the replies gathered so far, an empty list for a fresh
        // command.
        notifyError(exception, null, true);
      }

      @Override
      public void onWriteSuccess(int current, int total, byte[] justWrite) {

      }
    });
  }

  /**
   * 收发BLE命令
   *
   * @param receiveCount 回复个数
   * @param timeoutArray 多个回复超时时间（秒） 长度小于receiveCount时使用默认值
   */
  private void sendRaw(final byte[] commandBytes, int receiveCount, int[] timeoutArray,
      ResponseCallback responseCallback) {
    // Multi-reply mode: the command completes after receiveCount replies, each waited for with its
    // own entry from timeoutArray.
    this.callback = responseCallback;
    this.receiveCountLeft = receiveCount;
    this.timeoutArray = timeoutArray;
    this.singleReply = false;
    this.responses = new ArrayList<>();
    ensureNotifyRegistered();
    // 发送命令
    BleConnectionManager.getInstance(this.context).writeData(commandBytes, new BleWriteCallback() {
      @Override
      public void onWriteFailure(BleException exception) {
        notifyError(exception, null, true);
      }

      @Override
      public void onWriteSuccess(int current, int total, byte[] justWrite) {

      }
    });
  }

  /**
   * The context from the first caller is kept for the life of the process; later arguments are
   * ignored.
   */
  public static BleCommandSender getInstance(Context context) {
    if (instance == null) {
      synchronized (BleConnectionManager.class) {
        if (instance == null) {
          instance = new BleCommandSender(context);
        }
      }
    }
    return instance;
  }

  /**
   * Picks the timeout for the next expected reply counting from the front of timeoutArray.
   * Example: {5,10,15} with 3 left gives index 0 (5 s); with 2 left, index 1 (10 s). A null array,
   * one shorter than the replies left, or nothing left gives the default 5 s.
   */
  private int currentTimeout() {
    int timeout = 5;
    if (receiveCountLeft > 0 && timeoutArray != null
        && timeoutArray.length >= receiveCountLeft) {
      int position = timeoutArray.length - receiveCountLeft;
      if (position >= 0 && position < timeoutArray.length) {
        timeout = timeoutArray[position];
      }
    }
    return timeout;
  }

  /**
   * A BLE exception is reported without adding an entry; any other throwable first records a
   * type-2 reply with empty text. With both null nothing is reported.
   */
  private void notifyError(BleException bleException, Throwable throwable, boolean autoTerminate) {
    if (bleException != null) {
      if (callback != null) {
        callback.onError(this.responses,
            new Exception(bleException.getCode() + "\n" + bleException.getDescription()));
      }
    } else if (throwable != null) {
      addResult(new CommandReply(2, DateUtil.getCurrentTime(), ""));
      if (callback != null) {
        callback.onError(this.responses, throwable);
      }
    }
  }

  /**
   * Records a type-1 reply; onFinished fires only for the final reply, and in single-reply mode
   * onResult fires for every reply, after onFinished when it is the last.
   */
  private void notifyResponse(String responseString, boolean isFinished) {
    CommandReply commandReply =
        new CommandReply(1, DateUtil.getCurrentTime(), responseString);
    addResult(commandReply);
    if (isFinished) {
      if (callback != null) {
        callback.onFinished(responses);
      }
    }
    if (singleReply) {
      if (callback != null) {
        callback.onResult(commandReply);
      }
    }
  }

  /**
   * The type-3 entry is added first, so the list given to onTimeout includes it.
   */
  private void notifyTimeout(boolean isFinished) {
    CommandReply commandReply =
        new CommandReply(3, DateUtil.getCurrentTime(), "");
    addResult(commandReply);
    if (isFinished) {
      if (callback != null) {
        callback.onTimeout(responses);
      }
    }
  }

  /**
   * Rebuilds the reply subscription on every send, but registers the notify listener only once
   * until release clears it.
   */
  private void ensureNotifyRegistered() {
    subscribeResponses(currentTimeout());
    if (notifyListener == null) {
      notifyListener = new BleNotifyCallback() {
        @Override
        public void onNotifySuccess() {
        }

        @Override
        public void onNotifyFailure(BleException exception) {
          notifyError(exception, null, true);
        }

        @Override
        public void onCharacteristicChanged(byte[] data) {
          responseSubject.onNext(data);
        }
      };
      BleConnectionManager.getInstance(context).registerNotify(notifyListener);
      try {
        // Blocks the sending thread for 200 ms after registering, before the caller goes on to
        // write the command.
        Thread.sleep(200L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Chunks arriving in the same 200 ms window form one reply; first() takes the first non-empty
   * window and completes, and timeout fails the chain if no reply arrives in time. A reply that
   * still needs more data calls this method again with the next timeout.
   */
  private void subscribeResponses(int timeout) {
    if (timeoutSubscription != null && !timeoutSubscription.isUnsubscribed()) {
      timeoutSubscription.unsubscribe();
    }

    // 以200ms为间隔合并分包，取第一组非空数据拼接为字符串
    timeoutSubscription = responseSubject
        .buffer(200L, TimeUnit.MILLISECONDS)
        .filter(new Func1<List<byte[]>, Boolean>() {
          @Override
          public Boolean call(List<byte[]> list) {
            return list != null && !list.isEmpty();
          }
        })
        .first()
        .flatMap(new Func1<List<byte[]>, Observable<String>>() {
          @Override
          public Observable<String> call(List<byte[]> packages) {
            // Two passes: total length first so the buffer is sized exactly, then copy in arrival
            // order. Chunks of 20 and 7 bytes give a 27-byte array, decoded only after joining so
            // multibyte characters split across chunks stay intact.
            int allLength = 0;
            if (packages != null) {
              for (byte[] chunk : packages) {
                if (chunk != null) {
                  allLength += chunk.length;
                }
              }
            }
            ByteBuffer byteBuffer = ByteBuffer.allocate(allLength);
            if (packages != null) {
              for (byte[] chunk : packages) {
                if (chunk != null) {
                  byteBuffer.put(chunk);
                }
              }
            }
            byte[] total = byteBuffer.array();
            return Observable.just(new String(total, Charset.forName("UTF-8")));
          }
        })
        .timeout(timeout, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<String>() {
          @Override
          public void call(String completedStr) {
            // In single-reply mode a reply starting with "+ok=module" is intermediate: it is
            // delivered and the next one awaited; any other non-empty reply ends the command. An
            // empty reply here falls to the counting branch, where the count goes from 1 to 0 and
            // the command finishes.
            if (singleReply && !TextUtils.isEmpty(completedStr)) {
              if (completedStr.startsWith("+ok=module")) {
                notifyResponse(completedStr, false);
                subscribeResponses(currentTimeout());
              } else {
                notifyResponse(completedStr, true);
              }
            } else {
              // Example with receiveCount 3: the first reply leaves 2 and resubscribes, the second
              // leaves 1, the third reaches 0 and calls onFinished.
              receiveCountLeft = receiveCountLeft - 1;
              if (receiveCountLeft > 0) {
                notifyResponse(completedStr, false);
                subscribeResponses(currentTimeout());
              } else {
                notifyResponse(completedStr, true);
              }
            }
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            // Timeouts add a type-3 entry and call onTimeout; other errors add a type-2 entry and
            // call onError. No resubscription happens here, so later notify data is dropped until
            // the next send.
            if (throwable instanceof TimeoutException) {
              notifyTimeout(true);
            } else {
              notifyError(null, throwable, true);
            }
          }
        }, new Action0() {
          @Override
          public void call() {

          }
        }
    );
  }

  private void addResult(CommandReply commandReplyContent) {
    // Creates the list on demand so a reply recorded before any send still has a place.
    if (responses == null) {
      responses = new ArrayList<>();
    }
    responses.add(commandReplyContent);
  }

  /**
   * Stops notify on the device and clears the listener so the next send registers it again; the Rx
   * subscription is left in place.
   */
  public void release() {
    // 取消Notify的回调
    BleConnectionManager.getInstance(context).unregisterNotify();
    notifyListener = null;
  }


  /**
   * 发送带"\r\n"结束符的文本命令
   *
   * @param textCommand 带"\r\n"结束符的文本命令
   */
  public void sendText(String textCommand, int timeout, final ResponseCallback responseCallback) {
    // Null or empty text sends nothing and never calls the callback.
    if (TextUtils.isEmpty(textCommand)) {
      return;
    }
    if (!textCommand.endsWith("\r\n")) {
      textCommand += "\r\n";
    }
    sendWithTimeout(toCommandBytes(textCommand), timeout, responseCallback);
  }

  /**
   * 发送带"\r\n"结束符的文本命令
   *
   * @param textCommand 带"\r\n"结束符的文本命令/
   */
  public void sendTextDefaultTimeout(String textCommand,
      final ResponseCallback responseCallback) {
    if (TextUtils.isEmpty(textCommand)) {
      return;
    }
    textCommand += "\r\n";
    // Single-reply mode with a fixed 30 second reply timeout.
    sendWithTimeout(toCommandBytes(textCommand), 30, responseCallback);
  }

  /**
   * 发送枚举定义的部分命令，自带"\r\n"结束符，不可直接使用于自定义文本命令，自定义文本命令使用sendText
   *
   * @param commandEnum 枚举定义的部分命令
   */
  public void sendCommand(Command commandEnum, final ResponseCallback responseCallback) {
    // Commands without a value are ignored; reply count and timeouts come from the enum entry.
    if (commandEnum == null || TextUtils.isEmpty(commandEnum.getValue())) {
      return;
    }
    sendRaw(toCommandBytes(commandEnum.getValue()), commandEnum.getReceiveCount(),
        commandEnum.getTimeoutArray(), responseCallback);
  }

  /**
   * GET APN名称
   *
   * @param responseCallback 命令回调
   */
  public void sendApn(final ResponseCallback responseCallback) {
    Command commandEnum = Command.APN;
    // Unlike sendCommand, no empty-value check is made before encoding.
    sendRaw(toCommandBytes(commandEnum.getValue()), commandEnum.getReceiveCount(),
        commandEnum.getTimeoutArray(), responseCallback);
  }

  /**
   * SET APN名称
   */
  public void sendApnSet(String mccMnc, String protocol, String apnString,
      final ResponseCallback responseCallback) {
    Command commandEnum = Command.APN_SET;
    // The APN_SET value is a format string filled with the three arguments in order.
    String command = String.format(commandEnum.getValue(), mccMnc, protocol, apnString);
    sendRaw(toCommandBytes(command), commandEnum.getReceiveCount(),
        commandEnum.getTimeoutArray(), responseCallback);
  }
}
