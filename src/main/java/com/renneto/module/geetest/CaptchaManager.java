/*
 * Wraps the GeeTest captcha client behind a process-wide singleton. A host component supplies a
 * Context through setContext. verify then builds or updates a cached config for the requested
 * language, opens the captcha, and turns the JSON success or failure string into a React map or an
 * error code and message for the callback. The client from the last verify receives configuration
 * changes and destroy calls. setContext must come before verify, and destroy clears the context
 * until it is set again.
 */
package com.renneto.module.geetest;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.geetest.captcha.GTCaptcha4Client;
import com.geetest.captcha.GTCaptcha4Config;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptchaManager {
    private static final String TAG = "CaptchaManager";
    private GTCaptcha4Config.Builder configBuilder;
    private static CaptchaManager instance;

    interface CaptchaCallback {
        void onSuccess(WritableMap captchaResult);
        void onError(String errorCode, String errorMessage);
    }
    private GTCaptcha4Client client;
    private Context context;
    /**
     * Double-checked locking creates the instance lazily on first call; every later call returns
     * the same object.
     */
    public static CaptchaManager getInstance() {
        if (instance == null) {
            synchronized (CaptchaManager.class) {
                if (instance == null) {
                    instance = new CaptchaManager();
                }
            }
        }
        return instance;
    }

    private GTCaptcha4Config buildConfig(String language) {
        // The builder is created once with fixed timeout, dialog and parameter settings; later
        // calls only change its language before building.
        if (configBuilder == null) {
            Map<String, Object> params = new HashMap<>();
            params.put("loading", "");
            configBuilder = new GTCaptcha4Config.Builder()
                    .setDebug(false)
                    .setLanguage(language)
                    .setTimeOut(10000)
                    .setCanceledOnTouchOutside(true)
                    .setParams(params)
                    .setDialogStyle("captcha_dialog_style");
        } else {
            configBuilder.setLanguage(language);
        }
        return configBuilder.build();
    }


    public void setContext(Context context){
        this.context=context;
    }

    public void onConfigurationChanged(Configuration newConfig){
        if(client!=null) {
            client.configurationChanged(newConfig);
        }
    }

    /**
     * The context is cleared only when a client exists, so calling destroy before any verify keeps
     * the context.
     */
    public void destroy(){
        if(client!=null) {
            client.destroy();
            this.context=null;
        }
    }

    public void verify(String captchaId,String language, CaptchaCallback callback){
        // With no context nothing starts and neither callback method is called.
        if(this.context==null) {
            return;
        }
        // Each verify replaces the stored client with a new one initialised with this captcha id
        // and config.
        client = GTCaptcha4Client.getClient(this.context).init(captchaId, buildConfig(language))
                .addOnSuccessListener((b, s) -> {
                    // When the success flag is false, nothing is reported to the callback.
                    if (b) {
                        try {
                            WritableMap captchaResult = Arguments.createMap();
                            // Copies five fields as strings; if any is missing, a JSONException is
                            // thrown and reported as code -1.
                            JSONObject jsonObj=new JSONObject(s);
                            captchaResult.putString("captcha_id", jsonObj.getString("captcha_id"));
                            captchaResult.putString("lot_number", jsonObj.getString("lot_number"));
                            captchaResult.putString("pass_token", jsonObj.getString("pass_token"));
                            captchaResult.putString("gen_time", jsonObj.getString("gen_time"));
                            captchaResult.putString("captcha_output", jsonObj.getString("captcha_output"));
                            if (callback != null) {
                                callback.onSuccess(captchaResult);
                            }
                        } catch (JSONException e) {
                            if (callback != null) {
                                callback.onError("-1", "JSON parse error");
                            }
                        };

                    }
                })
                .addOnFailureListener(s -> {
                    Log.e(TAG,"onFailure: error => "+s);
                    try {
                        WritableMap captchaError = Arguments.createMap();
                        JSONObject jsonObj=new JSONObject(s);
                        // The failure payload must be JSON with code and msg; otherwise the error
                        // becomes code -1 with a parse message.
                        String code=jsonObj.getString("code");
                        String msg=jsonObj.getString("msg");
                        if (callback != null) {
                            callback.onError(code, msg);
                        }
                    } catch (JSONException e) {
                        if (callback != null) {
                            callback.onError("-1", "JSON parse error");
                        }
                    };

                });
        // Opens the captcha; results arrive later through the listeners registered above.
        client.verifyWithCaptcha();
    }
}
