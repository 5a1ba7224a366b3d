/*
 * Wraps a connected BluetoothSocket. A background thread reads the input stream into a bounded
 * queue, and shared Rx streams drain that queue as byte chunks, single bytes or delimiter-split
 * strings. Writes go straight to the output stream, either synchronously or through an Observable.
 * The connected flag is shared by the reader thread, the send methods and closeConnection. A read
 * or write failure clears it and closes the socket, after which sends fail and an error entry is
 * queued if there is room.
 */
package com.github.ivbaranov.rxbluetooth;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.github.ivbaranov.rxbluetooth.exceptions.ConnectionClosedException;
import com.github.ivbaranov.rxbluetooth.utils.RecvBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class BluetoothConnection {
  private static final String TAG = BluetoothConnection.class.getName();

  private BluetoothSocket socket;

  private InputStream inputStream;
  private OutputStream outputStream;

  /**
   * Cleared by read or write failures and by closeConnection; the reader loop and the send methods
   * check it.
   */
  private boolean connected = false;

  private Thread recvThread;
  // Received chunks; status 1 carries data, status 0 carries the failure
  private ArrayBlockingQueue<RecvBean> mBlockQRecv = new ArrayBlockingQueue<>(100);

  /**
   * Fetches both streams and starts the reader before returning; if the streams cannot be
   * obtained, the socket is closed and a generic Exception is thrown.
   */
  public BluetoothConnection(BluetoothSocket socket) throws Exception {
    if (socket == null) {
      throw new InvalidParameterException("Bluetooth socket can't be null");
    }
    this.socket = socket;


    try {
      this.inputStream = socket.getInputStream();
      this.outputStream = socket.getOutputStream();
      connected = true;

      recvThread = new Thread(new Runnable() {
        @Override public void run() {
          while (connected) {
            try {
              // Reads at most 1024 bytes per call and copies out only the bytes read, so each
              // queued chunk matches one read.
              byte[] buf = new byte[1024];
              Arrays.fill(buf, (byte) 0);
              int length = inputStream.read(buf);
              // End of stream means the remote side closed the connection
              if (length < 0) {
                throw new IOException("End of stream");
              }
              byte[] realbuf = Arrays.copyOfRange(buf, 0, length);
              // put blocks the reader while 100 chunks sit unconsumed, pausing reads until a
              // subscriber drains the queue.
              mBlockQRecv.put(new RecvBean(1, realbuf));
            } catch (InterruptedException e) {
              connected = false;
              // offer never blocks, unlike put, so the failure entry is dropped if the queue is
              // full.
              mBlockQRecv.offer(new RecvBean(0, e));
            } catch (IOException e) {
              connected = false;
              mBlockQRecv.offer(new RecvBean(0, new ConnectionClosedException()));
            } finally {
              if (!connected) closeConnection();
            }
          }
        }
      }, "ble-input-recv");
      recvThread.start();
    } catch (IOException e) {
      throw new Exception("Can't get stream from bluetooth socket");
    } finally {
      if (!connected) {
        closeConnection();
      }
    }
  }

  private Observable<byte[]> mObserveInputStreanBytes;

  /**
   * Built once and shared, so a single loop drains the queue for all subscribers; it blocks the
   * subscribing thread on take() until a chunk or failure entry arrives.
   */
  public Observable<byte[]> observeBytesStream() {
    if (mObserveInputStreanBytes == null) {
      mObserveInputStreanBytes = Observable.create(new Observable.OnSubscribe<byte[]>() {
        @Override public void call(Subscriber<? super byte[]> subscriber) {
          while (!subscriber.isUnsubscribed()) {
            try {
              RecvBean res = mBlockQRecv.take();
              if (res.getStatus() == 1) {
                subscriber.onNext(res.getRecvBytes());
              } else {
                subscriber.onError(res.getE());
              }
            } catch (InterruptedException e) {
              subscriber.onError(e);
            }
          }
        }
      }).onBackpressureBuffer().share();
    }
    return mObserveInputStreanBytes;
  }

  private Observable<Byte> mObserveInputStream;

  public Observable<Byte> observeByteStream() {
    if (mObserveInputStream == null) {
      // Flattens each chunk into its bytes; concatMap keeps chunk order intact.
      mObserveInputStream = observeBytesStream().concatMap(new Func1<byte[], Observable<Byte>>() {
        @Override public Observable<Byte> call(byte[] bytes) {
          Byte[] boxed = new Byte[bytes.length];
          for (int i = 0; i < bytes.length; i++) {
            boxed[i] = bytes[i];
          }
          return Observable.from(boxed);
        }
      }).share();
    }
    return mObserveInputStream;
  }

  public Observable<String> observeStringStream() {
    return observeStringStream('\r', '\n');
  }

  /**
   * Splits the byte stream at any delimiter value, emitting the text before each delimiter. With
   * the default CR and LF, "OK" followed by CR LF yields "OK" and then an empty string, because
   * the LF arrives with an empty buffer.
   */
  public Observable<String> observeStringStream(final int... delimiter) {
    return observeByteStream().lift(new Observable.Operator<String, Byte>() {
      @Override public Subscriber<? super Byte> call(final Subscriber<? super String> subscriber) {
        return new Subscriber<Byte>(subscriber) {
          ArrayList<Byte> buffer = new ArrayList<>();

          @Override public void onCompleted() {
            if (!buffer.isEmpty()) {
              emit();
            }
            if (!subscriber.isUnsubscribed()) {
              subscriber.onCompleted();
            }
          }

          // Leftover bytes are flushed before the error or completion passes on, so a partial line
          // still reaches the subscriber.
          @Override public void onError(Throwable e) {
            if (!buffer.isEmpty()) {
              emit();
            }
            if (!subscriber.isUnsubscribed()) {
              subscriber.onError(e);
            }
          }

          @Override public void onNext(Byte b) {
            boolean foundDelimiter = false;
            for (int delim : delimiter) {
              if (b == delim) {
                foundDelimiter = true;
                break;
              }
            }

            if (foundDelimiter) {
              emit();
            } else {
              buffer.add(b);
            }
          }

          private void emit() {
            if (buffer.isEmpty()) {
              if (!subscriber.isUnsubscribed()) {
                subscriber.onNext("");
              }
              return;
            }

            byte[] bytes = new byte[buffer.size()];
            for (int i = 0; i < buffer.size(); i++) {
              bytes[i] = buffer.get(i);
            }

            if (!subscriber.isUnsubscribed()) {
              // Decoded with the platform default charset.
              subscriber.onNext(new String(bytes));
            }

            buffer.clear();
          }
        };
      }
    }).onBackpressureBuffer();
  }

  public boolean send(byte data) {
    return send(new byte[] { data });
  }

  /**
   * Returns false without writing when disconnected; a write failure also returns false and closes
   * the connection.
   */
  public boolean send(byte[] data) {
    if (!connected) return false;

    try {
      outputStream.write(data);
      outputStream.flush();
    } catch (IOException e) {
      connected = false;
      Log.e(TAG, "Fail to send data");
      return false;
    } finally {
      if (!connected) closeConnection();
    }
    return true;
  }

  /**
   * Does nothing until subscribed. On success it emits this connection and completes; otherwise it
   * fails with ConnectionClosedException, and a write failure also closes the connection.
   */
  public Observable<BluetoothConnection> ObservSend(final byte[] data) {
    return Observable.create(new Observable.OnSubscribe<BluetoothConnection>() {
      @Override public void call(Subscriber<? super BluetoothConnection> subscriber) {
        if (!connected) {
          subscriber.onError(new ConnectionClosedException());
        } else {
          try {
            outputStream.write(data);
            outputStream.flush();
            subscriber.onNext(BluetoothConnection.this);
            subscriber.onCompleted();
          } catch (Exception e) {
            connected = false;
            Log.e(TAG, "Fail to send data");
            subscriber.onError(new ConnectionClosedException());
          } finally {
            if (!connected) closeConnection();
          }
        }
      }
    });
  }

  public boolean send(String data) {
    return send(data.getBytes());
  }

  /**
   * Clearing connected first makes the reader loop stop once its current read returns.
   */
  public void closeConnection() {
    try {
      connected = false;
      if (inputStream != null) inputStream.close();
      if (outputStream != null) outputStream.close();
      if (socket != null) socket.close();
    } catch (IOException e) { /* Do nothing */ }
  }
}
