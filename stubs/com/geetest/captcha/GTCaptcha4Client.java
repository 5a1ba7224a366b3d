// Stand-in for Geetest's captcha v4 SDK (vendor, not served). verifyWithCaptcha shows the challenge in a dialog:
// "Verify" passes it (success with a new lot number, pass token and output for the captcha id), "Close" or a touch
// outside fails it with {"code","msg"}; a captcha id that is not 32 hex digits fails at once.
package com.geetest.captcha;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Base64;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

public class GTCaptcha4Client {
    public interface OnSuccessListener {
        void onSuccess(boolean status, String response);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private final Context context;
    private String captchaId;
    private GTCaptcha4Config config;
    private OnSuccessListener onSuccess;
    private OnFailureListener onFailure;
    private Dialog dialog;

    private GTCaptcha4Client(Context context) {
        this.context = context;
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client(context);
    }

    public GTCaptcha4Client init(String captchaId, GTCaptcha4Config config) {
        this.captchaId = captchaId;
        this.config = config;
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        onSuccess = listener;
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        onFailure = listener;
        return this;
    }

    public void verifyWithCaptcha() {
        if (captchaId == null || !captchaId.matches("[0-9a-fA-F]{32}")) {
            fail("-50", "captcha_id is invalid");
            return;
        }
        dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView prompt = new TextView(context);
        prompt.setText("Security check (" + config.language + ")");
        Button verify = new Button(context);
        verify.setText("Verify");
        verify.setOnClickListener(v -> pass());
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.cancel());
        layout.addView(prompt);
        layout.addView(verify);
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        dialog.setOnCancelListener(d -> fail("-1460", "captcha closed by the user"));
        dialog.show();
    }

    /**
     * Passes with no round trip to the captcha service: the lot number, pass token and output are
     * random bytes made here, not values the service issued.
     */
    private void pass() {
        dialog.setOnCancelListener(null);
        dialog.dismiss();
        JSONObject result = new JSONObject();
        try {
            result.put("captcha_id", captchaId);
            result.put("lot_number", hex(16));
            result.put("pass_token", hex(32));
            result.put("gen_time", String.valueOf(System.currentTimeMillis() / 1000));
            byte[] output = new byte[48];
            RANDOM.nextBytes(output);
            result.put("captcha_output", Base64.encodeToString(output, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (onSuccess != null) onSuccess.onSuccess(true, result.toString());
    }

    private void fail(String code, String msg) {
        if (onFailure == null) return;
        try {
            onFailure.onFailure(new JSONObject().put("code", code).put("msg", msg).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /**
     * Ignores the new configuration, which the SDK uses to lay out its open challenge again.
     */
    public void configurationChanged(Configuration newConfig) {
    }

    public void destroy() {
        if (dialog != null) {
            dialog.setOnCancelListener(null);
            dialog.dismiss();
        }
        onSuccess = null;
        onFailure = null;
    }
}
