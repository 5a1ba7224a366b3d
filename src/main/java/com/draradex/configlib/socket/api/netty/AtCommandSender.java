/*
 * Sends AT-style commands to a device over one of three transports, fixed when the sender is
 * built, and wraps each exchange in an RxJava 1 Observable. Every send method follows one shape:
 * log the command, get the transport client for the current mode, send, and turn the transport
 * callback into onNext plus onCompleted, or into onError. In mode 0 a codec object goes to
 * NettyClient, so decoding happens inside that client. Modes 1 and 2 get a raw reply string and
 * parse it here with AtResponseParser, and mode 2 also wraps outgoing commands and unwraps replies
 * with ConfigUtils. The mode, the lazily filled client fields and the Wi-Fi lock are the state the
 * methods share, and nothing is sent until an Observable is subscribed.
 */
package com.draradex.configlib.socket.api.netty;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.draradex.configlib.exception.OfflineReqErrorException;
import com.draradex.configlib.help.DebugModeHelper;
import com.draradex.configlib.help.ErrorReporter;
import com.draradex.configlib.socket.api.netty.codec.AtRequestCodec;
import com.draradex.configlib.socket.api.netty.codec.AtResponseCodec;
import com.draradex.configlib.socket.api.netty.codec.AtResponseParser;
import com.draradex.configlib.socket.api.netty.codec.CheckCodec;
import com.draradex.configlib.socket.api.netty.codec.QueryCodec;
import com.draradex.configlib.socket.api.netty.codec.ScanRequestCodec;
import com.draradex.configlib.socket.api.netty.codec.StatusCodec;
import com.draradex.configlib.socket.api.netty.codec.VerifyCodec;
import com.draradex.configlib.socket.tcp.TcpCallback;
import com.draradex.configlib.socket.tcp.TcpClient;
import com.draradex.configlib.socket.udp.UdpCallback;
import com.draradex.configlib.socket.udp.UdpClient;
import com.draradex.configlib.utils.ConfigUtils;

import callback.AbsCallback;
import request.AtRequest;
import request.KeyedAtRequest;
import model.AtResponse;
import model.ConfigResult;
import model.ScanInfo;
import model.WanIpInfo;
import model.WifiStatusInfo;

import rx.Observable;
import rx.Subscriber;

/**
 * One instance can serve many requests in turn. Each send method reads mode again on every
 * subscription, and any subscription may fill a client field that is still null, so later sends
 * reuse whichever client is already stored.
 */
public class AtCommandSender {

    /**
     * Read only by the mode-2 branch of sendCheckCommand, which passes it to ErrorReporter.
     */
    private Context context;

    //模式0，局域网；模式1，UDP直连模式；模式2，TCP直连模式
    private int mode;

    //局域网模式
    private NettyClient nettyClient;
    //UDP直连模式
    private UdpClient udpClient;
    /**
     * Built in the constructor only for mode 1 and passed to UdpClient.getInstance when the UDP
     * client is first needed. This class itself never acquires or releases the lock.
     */
    private WifiManager.WifiLock wifiLock;
    //TCP直连模式
    private TcpClient tcpClient;

    /**
     * Prepares only what the chosen mode needs. Modes 0 and 2 fetch their client singletons at
     * once, while mode 1 only builds the Wi-Fi lock and leaves the UdpClient until the first send.
     * For a mode other than 0, 1 or 2, no branch in any send method matches, so the returned
     * Observables emit nothing and never terminate.
     */
    public AtCommandSender(Context context, int mode) {
        this.context=context;
        this.mode=mode;
        if (mode == 0) {
            nettyClient = NettyClient.getInstance();
        } else if (mode == 1) {
            // The WifiManager is looked up through the application context rather than the context
            // passed in, so the manager is not bound to the caller's context.
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Requests a high-performance full Wi-Fi lock. The string is only the lock's tag, and
            // the lock is created here but not acquired.
            wifiLock = manager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "udp wifi");
        } else if (mode == 2) {
            tcpClient = TcpClient.getInstance();
        }
    }

    /**
     * Sends a keyed request and emits one ConfigResult produced with the request's parse key. A
     * transport failure or a parse failure ends the stream with onError.
     */
    public Observable<ConfigResult> sendAtCommandParsed( KeyedAtRequest command) {
        // Observable.create defers all work to subscription. Each subscriber triggers a fresh send
        // with its own callback, so subscribing twice sends the command twice.
        return Observable.create(new Observable.OnSubscribe<ConfigResult>() {
            @Override
            public void call(Subscriber<? super ConfigResult> subscriber) {
                // Logged before the mode check, so the send is recorded even when the mode matches
                // no branch and nothing is actually sent.
                DebugModeHelper.getInstance().writeSendLog("发送有返回且通用解析的AT指令：" + command.getCommand());
                if (mode == 0) {
                    // The constructor already set this field for mode 0, so the singleton is
                    // fetched again here only if the field is still null.
                    if (nettyClient == null) {
                        nettyClient = NettyClient.getInstance();
                    }
                    // The codec reports through this callback. On success the decoded ConfigResult
                    // is emitted and the stream completes; on failure onError is raised with no
                    // item emitted.
                    AbsCallback callback = new AbsCallback<ConfigResult>() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执异常：" + e.toString());
                            subscriber.onError(e);
                        }

                        @Override
                        public void onSuccess(ConfigResult result) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执：" + result.getCode());
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                    };
                    // The request, its raw command text and an AtRequestCodec go to NettyClient.
                    // The codec carries the parse key and the same two fixed strings that modes 1
                    // and 2 pass to parseAtResponse, so all three transports parse with the same
                    // arguments.
                    nettyClient.sendCommand(command, command.getCommand(), new AtRequestCodec(callback, command.getParseKey(),"WIFIKIT-214028-READ","HF-A11ASSISTHREAD"));
                } else if (mode == 1) {
                    if (udpClient == null) {
                        // In mode 1 the UDP client is first created on demand like this, with the
                        // lock built in the constructor, and the field is reused by every later
                        // send from this instance.
                        udpClient = UdpClient.getInstance(wifiLock);
                    }
                    udpClient.sendCommand(command.getIp(), command.getPort(), command.getCommand(), new UdpCallback() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执异常UDP：" + e.toString());
                            subscriber.onError(e);
                        }

                        @Override
                        public void onSuccess(String receiveStr) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执UDP：" + receiveStr);
                            try {
                                // The reply is parsed inside the UDP callback. An
                                // OfflineReqErrorException from the parser is caught and turned
                                // into onError, so it does not escape into the UDP client.
                                ConfigResult result = AtResponseParser.parseAtResponse(receiveStr, command.getParseKey(),"WIFIKIT-214028-READ","HF-A11ASSISTHREAD");
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            } catch (OfflineReqErrorException e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }
                        }
                    });
                } else if (mode == 2) {
                    // The frame is wrapped once for this log and once more for the send below.
                    // Both calls receive the same command text.
                    DebugModeHelper.getInstance().writeSendLog("发送包装TCP指令帧：" + ConfigUtils.wrapTcpFrame(command.getCommand()));
                    if (tcpClient == null) {
                        // The constructor normally sets this for mode 2, so it is fetched again
                        // only if the field is still null.
                        tcpClient = TcpClient.getInstance();
                    }
                    tcpClient.sendCommand(command.getIp(), command.getPort(), ConfigUtils.wrapTcpFrame(command.getCommand()), new TcpCallback() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执异常TCP：" + e.toString());

                            subscriber.onError(e);
                        }

                        @Override
                        public void onSuccess(String receiveStr) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执TCP：" + receiveStr);
                            try {
                                // The TCP reply is unwrapped with unwrapTcpFrame before parsing.
                                // The UDP branch, by contrast, parses receiveStr as it arrives.
                                ConfigResult result = AtResponseParser.parseAtResponse(ConfigUtils.unwrapTcpFrame(receiveStr), command.getParseKey(),"WIFIKIT-214028-READ","HF-A11ASSISTHREAD");
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            } catch (OfflineReqErrorException e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Emits true in every outcome. On all three transports, both success and failure produce
     * onNext(true) and then onCompleted, so a subscriber learns only that the exchange ended,
     * never whether it worked. Replies are logged, but this method parses nothing itself.
     */
    public Observable<Boolean> sendAtCommandRaw( AtRequest command) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                DebugModeHelper.getInstance().writeSendLog("发送有返回但不解析的AT指令：" + command.getCommand());
                if (mode == 0) {
                    if (nettyClient == null) {
                        nettyClient = NettyClient.getInstance();
                    }
                    AbsCallback callback = new AbsCallback<AtResponse>() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执异常：" + e.toString());
                            // A transport failure is logged and then handled exactly like a
                            // success, so this method never raises onError.
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onSuccess(AtResponse result) {
                            // The reply decoded by AtResponseCodec is written to the log only; its
                            // code does not change what is emitted.
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执："+ result.getCode()+"具体数据："+ result.toString()
                            );
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }
                    };
                    // This AtResponseCodec is built from the callback alone.
                    // sendAtCommandWithResult builds it with the two fixed strings as well.
                    nettyClient.sendCommand(command, command.getCommand(), new AtResponseCodec(callback));
                } else if (mode == 1) {
                    if (udpClient == null) {
                        udpClient = UdpClient.getInstance(wifiLock);
                    }
                    udpClient.sendCommand(command.getIp(), command.getPort(), command.getCommand(), new UdpCallback() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执异常UDP：" + e.toString());
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onSuccess(String receiveStr) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执UDP：" + receiveStr);
                            // The reply content is not inspected. Any reply, including an empty
                            // string, yields true.
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }
                    });
                } else if (mode == 2) {
                    DebugModeHelper.getInstance().writeSendLog("发送包装TCP指令帧：" + ConfigUtils.wrapTcpFrame(command.getCommand()));
                    if (tcpClient == null) {
                        tcpClient = TcpClient.getInstance();
                    }
                    tcpClient.sendCommand(command.getIp(), command.getPort(), ConfigUtils.wrapTcpFrame(command.getCommand()), new TcpCallback() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执异常TCP：" + e.toString());
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onSuccess(String receiveStr) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执TCP：" + receiveStr);
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }
                    });
                }
            }
        });
    }

    /**
     * Works like sendAtCommandParsed but yields an AtResponse instead of a ConfigResult. The
     * request's parse key is never read, so the KeyedAtRequest supplies only the command text,
     * address and port.
     */
    public Observable<AtResponse> sendAtCommandWithResult( KeyedAtRequest command) {
        return Observable.create(new Observable.OnSubscribe<AtResponse>() {
            @Override
            public void call(Subscriber<? super AtResponse> subscriber) {
                DebugModeHelper.getInstance().writeSendLog("发送需解析返回的AT指令：" + command.getCommand());
                if (mode == 0) {
                    if (nettyClient == null) {
                        nettyClient = NettyClient.getInstance();
                    }
                    AbsCallback callback = new AbsCallback<AtResponse>() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执异常：" + e.toString());
                            // Unlike sendAtCommandRaw, a failure here ends the stream with onError
                            // and emits no item.
                            subscriber.onError(e);
                        }

                        @Override
                        public void onSuccess(AtResponse result) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执："+ result.getCode()+"具体数据："+ result.toString()
                            );
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                    };
                    // Unlike the codec in sendAtCommandRaw, this one also gets the two fixed
                    // strings, matching the arguments parseAtResult receives in the UDP and TCP
                    // branches.
                    nettyClient.sendCommand(command, command.getCommand(), new AtResponseCodec(callback, "WIFIKIT-214028-READ","HF-A11ASSISTHREAD"));
                } else if (mode == 1) {
                    if (udpClient == null) {
                        udpClient =UdpClient. getInstance(wifiLock);
                    }
                    udpClient.sendCommand(command.getIp(), command.getPort(), command.getCommand(), new UdpCallback() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执异常UDP：" + e.toString());
                            subscriber.onError(e);
                        }

                        @Override
                        public void onSuccess(String receiveStr) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执UDP：" + receiveStr);
                            try {
                                // parseAtResult takes no parse key, so the reply is parsed with
                                // the two fixed strings only. A parse failure becomes onError.
                                AtResponse result= AtResponseParser.parseAtResult(receiveStr, "WIFIKIT-214028-READ","HF-A11ASSISTHREAD");
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            } catch (OfflineReqErrorException e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }
                        }
                    });
                } else if (mode == 2) {
                    DebugModeHelper.getInstance().writeSendLog("发送包装TCP指令帧：" + ConfigUtils.wrapTcpFrame(command.getCommand()));
                    if (tcpClient == null) {
                        tcpClient = TcpClient.getInstance();
                    }
                    tcpClient.sendCommand(command.getIp(), command.getPort(), ConfigUtils.wrapTcpFrame(command.getCommand()), new TcpCallback() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执异常TCP：" + e.toString());
                            subscriber.onError(e);
                        }

                        @Override
                        public void onSuccess(String receiveStr) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执TCP：" + receiveStr);
                            try {
                                // The same parse as the UDP branch, applied to the reply after its
                                // TCP frame is removed.
                                AtResponse result =AtResponseParser. parseAtResult(ConfigUtils.unwrapTcpFrame(receiveStr), "WIFIKIT-214028-READ","HF-A11ASSISTHREAD");
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            } catch (OfflineReqErrorException e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Fire-and-forget. Every branch emits true and completes right after handing the command to
     * the transport, without waiting for delivery or a reply, so a later send failure can never
     * reach the subscriber.
     */
    public Observable<Boolean> sendAtCommandNoReply(AtRequest command) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                DebugModeHelper.getInstance().writeSendLog("发送无返回的AT指令：" + command.getCommand());
                if (mode == 0) {
                    if (nettyClient == null) {
                        nettyClient = NettyClient.getInstance();
                    }
                    // No codec is passed, so no reply to this command is ever reported back to
                    // this class.
                    nettyClient.sendCommand(command, command.getCommand(), null);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } else if (mode == 1) {
                    if (udpClient == null) {
                        udpClient = UdpClient.getInstance(wifiLock);
                    }
                    // A timeout of 0 and a null callback are passed. True is emitted immediately
                    // afterwards, whatever the UDP client then does with the send.
                    udpClient.sendCommandWithTimeout(command.getIp(), command.getPort(), command.getCommand(), 0, null);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } else if (mode == 2) {
                    DebugModeHelper.getInstance().writeSendLog("发送包装TCP指令帧：" + ConfigUtils.wrapTcpFrame(command.getCommand()));
                    if (tcpClient == null) {
                        tcpClient = TcpClient.getInstance();
                    }
                    // The TCP counterpart of the UDP call above: the wrapped frame is sent with
                    // timeout 0 and no callback, and true follows at once.
                    tcpClient.sendCommandWithTimeout(command.getIp(), command.getPort(), ConfigUtils.wrapTcpFrame(command.getCommand()), 0, null);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });

    }

    /**
     * 扫描指令
     */
    public Observable<ScanInfo> sendScanCommand(AtRequest command) {
        // Unlike the plain sends, every branch passes command.getTimeout() to the transport. The
        // reply becomes a ScanInfo through ScanRequestCodec in mode 0, or through
        // parseScanResponse in modes 1 and 2.
        return Observable.create(new Observable.OnSubscribe<ScanInfo>() {
            @Override
            public void call(Subscriber<? super ScanInfo> subscriber) {
                DebugModeHelper.getInstance().writeSendLog("发送扫描采集器指令：" + command.getCommand());
                if (mode == 0) {
                    if (nettyClient == null) {
                        nettyClient = NettyClient.getInstance();
                    }
                    AbsCallback callback = new AbsCallback<ScanInfo>() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收扫描指令回执异常：" + e.toString());
                            subscriber.onError(e);
                        }

                        @Override
                        public void onSuccess(ScanInfo result) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收扫描指令回执："+result.toString());
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                    };
                    // The request's own timeout goes to NettyClient together with the codec. A
                    // decoded ScanInfo is emitted once, and then the stream completes.
                    nettyClient.sendCommandWithTimeout(command, command.getCommand(), new ScanRequestCodec(callback), command.getTimeout());
                } else if (mode == 1) {
                    if (udpClient == null) {
                        udpClient = UdpClient.getInstance(wifiLock);
                    }
                    // The timeout is the same value the other branches use. A timeout or other
                    // transport error reaches onFailure and becomes onError.
                    udpClient.sendCommandWithTimeout(command.getIp(), command.getPort(), command.getCommand(), command.getTimeout(), new UdpCallback() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执异常UDP：" + e.toString());
                            subscriber.onError(e);
                        }

                        @Override
                        public void onSuccess(String receiveStr) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执UDP：" + receiveStr);
                            try {
                                // A parse failure of the scan reply surfaces as onError carrying
                                // the OfflineReqErrorException.
                                ScanInfo result = AtResponseParser.parseScanResponse(receiveStr);
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            } catch (OfflineReqErrorException e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }
                        }
                    });
                } else if (mode == 2) {
                    DebugModeHelper.getInstance().writeSendLog("发送包装TCP指令帧：" + ConfigUtils.wrapTcpFrame(command.getCommand()));
                    if (tcpClient == null) {
                        tcpClient = TcpClient.getInstance();
                    }
                    tcpClient.sendCommandWithTimeout(command.getIp(), command.getPort(), ConfigUtils.wrapTcpFrame(command.getCommand()), command.getTimeout(), new TcpCallback() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执异常TCP：" + e.toString());
                            subscriber.onError(e);
                        }

                        @Override
                        public void onSuccess(String receiveStr) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执TCP：" + receiveStr);
                            try {
                                // The unwrapped frame is logged before parsing, so the log shows
                                // exactly what parseScanResponse receives, even when that parse
                                // then fails.
                                DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执TCP解析值：" + ConfigUtils.unwrapTcpFrame(receiveStr));
                                ScanInfo result = AtResponseParser.parseScanResponse(ConfigUtils.unwrapTcpFrame(receiveStr));
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            } catch (OfflineReqErrorException e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * 验证指令
     */
    public Observable<ConfigResult> sendVerifyCommand(KeyedAtRequest command, String checkMax) {
        // Mode 0 hands the whole exchange to NettyClient.sendVerifyCommand, with the timeout and
        // checkMax. Modes 1 and 2 use sendCommandRepeatedly instead and decide completion here: a
        // reply is emitted only when its parsed code is 1, and the repetition is stopped just
        // before that.
        return Observable.create(new Observable.OnSubscribe<ConfigResult>() {
            @Override
            public void call(Subscriber<? super ConfigResult> subscriber) {
                DebugModeHelper.getInstance().writeSendLog("发送验证指令：" + command.getCommand());
                if (mode == 0) {
                    if (nettyClient == null) {
                        nettyClient = NettyClient.getInstance();
                    }
                    AbsCallback callback = new AbsCallback<ConfigResult>() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收指令回执异常：" + e.toString());
                            subscriber.onError(e);
                        }

                        @Override
                        public void onSuccess(ConfigResult result) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收指令回执："+result.getCode());
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                    };
                    // VerifyCodec gets the parse key, and the acceptance rule for mode 0 lives in
                    // NettyClient and that codec rather than in this class.
                    nettyClient.sendVerifyCommand(command, command.getCommand(), new VerifyCodec(callback, command.getParseKey()), command.getTimeout(), checkMax);
                } else if (mode == 1) {
                    if (udpClient == null) {
                        udpClient = UdpClient.getInstance(wifiLock);
                    }
                    // The command goes to sendCommandRepeatedly with the request's timeout and the
                    // trailing true. Each reply that arrives is checked in onSuccess below.
                    udpClient.sendCommandRepeatedly(command.getIp(), command.getPort(), command.getCommand(), command.getTimeout(), new UdpCallback() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执异常UDP：" + e.toString());
                            subscriber.onError(e);
                        }

                        @Override
                        public void onSuccess(String receiveStr) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执UDP：" + receiveStr);
                            ConfigResult result = AtResponseParser.parseVerifyResponse(receiveStr, command.getParseKey());
                            // Only code 1 ends the stream. A reply with any other code emits
                            // nothing and leaves the subscriber waiting for a later onSuccess or
                            // an onFailure.
                            if (result.getCode() == 1) {
                                if (udpClient != null) {
                                    // Repetition is stopped before onNext, so it ends as soon as a
                                    // code-1 reply is accepted. The null check guards the shared
                                    // field, which this method only reads at this point.
                                    udpClient.stopRepeating();
                                }
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            }
                        }

                    }, true);
                } else if (mode == 2) {
                    DebugModeHelper.getInstance().writeSendLog("发送包装TCP指令帧：" + ConfigUtils.wrapTcpFrame(command.getCommand()));
                    if (tcpClient == null) {
                        tcpClient = TcpClient.getInstance();
                    }
                    // The wrapped frame is what gets repeated. Each reply is unwrapped below
                    // before its code is checked.
                    tcpClient.sendCommandRepeatedly(command.getIp(), command.getPort(), ConfigUtils.wrapTcpFrame(command.getCommand()), command.getTimeout(), new TcpCallback() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执异常TCP：" + e.toString());
                            subscriber.onError(e);
                        }

                        @Override
                        public void onSuccess(String receiveStr) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执TCP：" + receiveStr);
                            ConfigResult result = AtResponseParser.parseVerifyResponse(ConfigUtils.unwrapTcpFrame(receiveStr), command.getParseKey());
                            // The same acceptance rule as the UDP branch: code 1 stops the
                            // repetition and completes the stream, and any other code is ignored.
                            if (result.getCode() == 1) {
                                if (tcpClient != null) {
                                    tcpClient.stopRepeating();
                                }
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            }
                        }
                    }, true);
                }
            }
        });
    }


    /**
     * Emits one Boolean. In mode 2, transport and parse failures are also reported through
     * ErrorReporter before onError.
     */
    public Observable<Boolean> sendCheckCommand(AtRequest command) {
        // Mode 0 decodes the reply with CheckCodec. Modes 1 and 2 call parseCheckResponse on the
        // raw or unwrapped reply, and an OfflineReqErrorException from it becomes onError.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                DebugModeHelper.getInstance().writeSendLog("发送验证指令：" + command.getCommand());
                if (mode == 0) {
                    if (nettyClient == null) {
                        nettyClient = NettyClient.getInstance();
                    }
                    AbsCallback callback = new AbsCallback<Boolean>() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收验证指令回执异常：" + e.toString());
                            subscriber.onError(e);
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收验证指令回执："
                                    + result);
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                    };
                    // CheckCodec is given only the callback, so the Boolean the callback receives
                    // comes entirely from that codec.
                    nettyClient.sendCommand(command, command.getCommand(), new CheckCodec(callback));
                } else if (mode == 1) {
                    if (udpClient == null) {
                        udpClient = UdpClient.getInstance(wifiLock);
                    }
                    udpClient.sendCommand(command.getIp(), command.getPort(), command.getCommand(), new UdpCallback() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执异常UDP：" + e.toString());
                            subscriber.onError(e);
                        }

                        @Override
                        public void onSuccess(String receiveStr) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执UDP：" + receiveStr);
                            try {
                                // The Boolean from parseCheckResponse is emitted as it is. A false
                                // result still completes normally, not through onError.
                                Boolean result = AtResponseParser.parseCheckResponse(receiveStr);
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            } catch (OfflineReqErrorException e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }
                        }

                    });
                } else if (mode == 2) {
                    DebugModeHelper.getInstance().writeSendLog("发送包装TCP指令帧：" + ConfigUtils.wrapTcpFrame(command.getCommand()));
                    if (tcpClient == null) {
                        tcpClient = TcpClient.getInstance();
                    }
                    tcpClient.sendCommand(command.getIp(), command.getPort(), ConfigUtils.wrapTcpFrame(command.getCommand()), new TcpCallback() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执异常TCP：" + e.toString());
                            // Only this TCP branch reports a transport failure, with the numbers
                            // 1103 and 3 and the exception text. The mode-0 and UDP branches only
                            // log before raising onError.
                            ErrorReporter.report(context, 1103, 3, e.toString());
                            subscriber.onError(e);
                        }

                        @Override
                        public void onSuccess(String receiveStr) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执TCP：" + receiveStr);
                            try {
                                // The unwrapped text is logged before parsing, so a reply that
                                // then fails to parse can still be seen in the log.
                                DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执TCP解析值：" + ConfigUtils.unwrapTcpFrame(receiveStr));
                                Boolean result = AtResponseParser.parseCheckResponse(ConfigUtils.unwrapTcpFrame(receiveStr));
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            } catch (OfflineReqErrorException e) {
                                e.printStackTrace();
                                // A parse failure is reported with 1105 instead of 1103 and
                                // carries the raw reply. TextUtils.isEmpty is true for both null
                                // and "", so either case is reported as an empty string.
                                ErrorReporter.report(context, 1105, 3, TextUtils.isEmpty(receiveStr)?"":receiveStr);
                                subscriber.onError(e);
                            }
                        }

                    });
                }
            }
        });
    }

    /**
     * Emits one WanIpInfo parsed with parseQueryResponse. Like the other parsed requests, a
     * transport error or OfflineReqErrorException ends the stream with onError.
     */
    public Observable<WanIpInfo> sendQueryCommand(AtRequest command) {
        // Mode 0 decodes the reply with QueryCodec. The UDP and TCP branches parse the reply
        // string themselves, and the TCP branch removes the frame first.
        return Observable.create(new Observable.OnSubscribe<WanIpInfo>() {
            @Override
            public void call(Subscriber<? super WanIpInfo> subscriber) {
                DebugModeHelper.getInstance().writeSendLog("发送验证指令：" + command.getCommand());
                if (mode == 0) {
                    if (nettyClient == null) {
                        nettyClient = NettyClient.getInstance();
                    }
                    AbsCallback callback = new AbsCallback<WanIpInfo>() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收验证指令回执异常：" + e.toString());
                            subscriber.onError(e);
                        }

                        @Override
                        public void onSuccess(WanIpInfo result) {
                            // On success the log records the result code together with the full
                            // toString of the decoded WanIpInfo.
                            DebugModeHelper.getInstance().writeReceiveLog("接收验证指令回执："
                                    + result.getCode() +
                                    "具体数据："
                                    + result.toString()
                            );
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                    };
                    // QueryCodec gets only the callback, so the WanIpInfo it delivers comes
                    // entirely from the codec.
                    nettyClient.sendCommand(command, command.getCommand(), new QueryCodec(callback));
                } else if (mode == 1) {
                    if (udpClient == null) {
                        udpClient = UdpClient.getInstance(wifiLock);
                    }
                    udpClient.sendCommand(command.getIp(), command.getPort(), command.getCommand(), new UdpCallback() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执异常UDP：" + e.toString());
                            subscriber.onError(e);
                        }

                        @Override
                        public void onSuccess(String receiveStr) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执UDP：" + receiveStr);
                            try {
                                // The UDP reply is parsed as it arrives. A parse failure ends the
                                // stream with onError and emits nothing.
                                WanIpInfo result = AtResponseParser.parseQueryResponse(receiveStr);
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            } catch (OfflineReqErrorException e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }
                        }

                    });
                } else if (mode == 2) {
                    DebugModeHelper.getInstance().writeSendLog("发送包装TCP指令帧：" + ConfigUtils.wrapTcpFrame(command.getCommand()));
                    if (tcpClient == null) {
                        tcpClient = TcpClient.getInstance();
                    }
                    tcpClient.sendCommand(command.getIp(), command.getPort(), ConfigUtils.wrapTcpFrame(command.getCommand()), new TcpCallback() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执异常TCP：" + e.toString());
                            subscriber.onError(e);
                        }

                        @Override
                        public void onSuccess(String receiveStr) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执TCP：" + receiveStr);
                            try {
                                // The TCP reply is unwrapped before parsing, as in the other TCP
                                // branches.
                                WanIpInfo result = AtResponseParser.parseQueryResponse(ConfigUtils.unwrapTcpFrame(receiveStr));
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            } catch (OfflineReqErrorException e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }
                        }

                    });
                }
            }
        });
    }

    /**
     * Emits the collector's station link (AT+WSLK) as sendQueryCommand emits its address.
     */
    public Observable<WifiStatusInfo> sendStatusCommand(AtRequest command) {
        // Mode 0 decodes the reply with StatusCodec, and modes 1 and 2 use parseStatusResponse.
        // Failures follow the same rule as the other parsed requests: transport and parse errors
        // both end the stream with onError.
        return Observable.create(new Observable.OnSubscribe<WifiStatusInfo>() {
            @Override
            public void call(Subscriber<? super WifiStatusInfo> subscriber) {
                DebugModeHelper.getInstance().writeSendLog("发送验证指令：" + command.getCommand());
                if (mode == 0) {
                    if (nettyClient == null) {
                        nettyClient = NettyClient.getInstance();
                    }
                    AbsCallback callback = new AbsCallback<WifiStatusInfo>() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收验证指令回执异常：" + e.toString());
                            subscriber.onError(e);
                        }

                        @Override
                        public void onSuccess(WifiStatusInfo result) {
                            // Only getState() is logged on success, not the whole WifiStatusInfo.
                            DebugModeHelper.getInstance().writeReceiveLog("接收验证指令回执：" + result.getState());
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                    };
                    // StatusCodec gets only the callback, and the WifiStatusInfo it passes to
                    // onSuccess is emitted once before completion.
                    nettyClient.sendCommand(command, command.getCommand(), new StatusCodec(callback));
                } else if (mode == 1) {
                    if (udpClient == null) {
                        udpClient = UdpClient.getInstance(wifiLock);
                    }
                    udpClient.sendCommand(command.getIp(), command.getPort(), command.getCommand(), new UdpCallback() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执异常UDP：" + e.toString());
                            subscriber.onError(e);
                        }

                        @Override
                        public void onSuccess(String receiveStr) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执UDP：" + receiveStr);
                            try {
                                // The UDP reply is parsed as it arrives. An
                                // OfflineReqErrorException becomes onError.
                                WifiStatusInfo result = AtResponseParser.parseStatusResponse(receiveStr);
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            } catch (OfflineReqErrorException e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }
                        }

                    });
                } else if (mode == 2) {
                    DebugModeHelper.getInstance().writeSendLog("发送包装TCP指令帧：" + ConfigUtils.wrapTcpFrame(command.getCommand()));
                    if (tcpClient == null) {
                        tcpClient = TcpClient.getInstance();
                    }
                    tcpClient.sendCommand(command.getIp(), command.getPort(), ConfigUtils.wrapTcpFrame(command.getCommand()), new TcpCallback() {
                        @Override
                        public void onFailure(Throwable e) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执异常TCP：" + e.toString());
                            subscriber.onError(e);
                        }

                        @Override
                        public void onSuccess(String receiveStr) {
                            DebugModeHelper.getInstance().writeReceiveLog("接收AT指令回执TCP：" + receiveStr);
                            try {
                                // The TCP frame is unwrapped before parsing. A parse failure ends
                                // the stream with onError, and unlike sendCheckCommand nothing is
                                // reported through ErrorReporter.
                                WifiStatusInfo result = AtResponseParser.parseStatusResponse(ConfigUtils.unwrapTcpFrame(receiveStr));
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            } catch (OfflineReqErrorException e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }
                        }

                    });
                }
            }
        });
    }
}
