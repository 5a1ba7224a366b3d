/*
 * Screen for reading and writing a device's APN, user name and password over BLE through
 * BleCommandSender. As soon as the view is built, it sends a read with sendApn. A reply starting
 * with "+ok=" is split into the three input fields; anything else shows a failure tip. Pressing
 * Set checks that the trimmed APN is not empty, then sends all three values with sendApnSet and
 * treats a reply starting with "+ok" as success. Each request shows a progress dialog, which the
 * timeout, error and finished callbacks close.
 */
package com.draradex.bledccomponent.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.draradex.basecomponent.fragment.AbstractFragment;
import com.draradex.bledccomponent.R;
import com.draradex.bledccomponent.activity.ConfigMainActivity;
import com.draradex.bledccomponent.blueservice.BleCommandSender;
import com.draradex.bledccomponent.dialog.ProgressFragDialog;
import com.draradex.bledccomponent.helper.CommandResultHelper;
import com.draradex.bledccomponent.widget.SubEditText;
import com.draradex.commonwidget.widget.SubTextView;

import java.util.List;

import message.MessageUtil;
import model.CommandReply;
import app.util.StringUtils;

public class ParameterConfigFragment extends AbstractFragment<ConfigMainActivity> {
    private ImageView tipsIcon;
    private SubEditText apnInput;
    private SubEditText userNameInput;
    private SubEditText passwordInput;
    private SubTextView readButton;
    private SubTextView setButton;
    private ProgressFragDialog progressDialog;
    private String deviceId;
    private String deviceKey;

    @Override
    public void initData() {
        super.initData();
        // The device serial and model are taken from the activity only when one is attached.
        if(activity!=null){
            deviceId = ((ConfigMainActivity)activity).getCollectorSn();
            deviceKey = activity.getProductModel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bledc_parameter_config_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        progressDialog = new ProgressFragDialog();
        tipsIcon = view.findViewById(R.id.ivTips);
        apnInput = view.findViewById(R.id.etApn);
        userNameInput = view.findViewById(R.id.etUserName);
        passwordInput = view.findViewById(R.id.etPsw);
        readButton = view.findViewById(R.id.tvRead);
        setButton = view.findViewById(R.id.tvSet);
        tipsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the help text through MessageUtil; the screen does not change.
                MessageUtil.show(context, getResources().getString(R.string.bledc_parameter_config_fragment_tips1));
            }
        });
        apnInput.setSubEditTextWatcher(new SubEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(int start, String s) {
                // Only the APN field changes its styling while typing. The user name and password
                // listeners do nothing, so those fields are never marked invalid.
                updateApnState(start > 0);
            }
        });
        userNameInput.setSubEditTextWatcher(new SubEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(int start, String s) {
            }
        });
        passwordInput.setSubEditTextWatcher(new SubEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(int start, String s) {
            }
        });
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readParameters();
            }
        });
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSetClicked();
            }
        });
        // The read starts when the view is built, so the fields fill from the device without the
        // user pressing Read.
        readParameters();
    }

    private void readParameters() {
        showProgress();
        // Individual replies in onResult are ignored. The answer is handled once in onFinished,
        // and only its first reply is used.
        BleCommandSender.getInstance(context).sendApn(new BleCommandSender.ResponseCallback() {
            @Override
            public void onResult(CommandReply result) {
            }

            @Override
            public void onTimeout(List<CommandReply> commandReplies) {
                dismissProgress();
                // A timeout and an error both show the same tip as a malformed reply.
                MessageUtil.show(context, context.getResources().getString(R.string.bledc_parameter_config_fragment_tips2));
            }

            @Override
            public void onError(List<CommandReply> commandReplies, Throwable e) {
                dismissProgress();
                MessageUtil.show(context, context.getResources().getString(R.string.bledc_parameter_config_fragment_tips2));
            }

            @Override
            public void onFinished(List<CommandReply> commandReplies) {
                dismissProgress();
                if (commandReplies != null && !commandReplies.isEmpty()) {
                    CommandReply reply = commandReplies.get(0);
                    if (reply != null && !TextUtils.isEmpty(reply.getData())) {
                        String replyText = CommandResultHelper.trimCrlf(reply.getData());
                        // The "=" is required because fillFields removes the first four
                        // characters, which are exactly "+ok=".
                        if (replyText.startsWith("+ok=")) {
                            fillFields(replyText);
                            return;
                        }
                    }
                }
                MessageUtil.show(context, context.getResources().getString(R.string.bledc_parameter_config_fragment_tips2));
            }
        });
    }

    private void writeParameters() {
        showProgress();
        String apnText = apnInput.getText().toString().trim();
        // The APN is trimmed but the user name and password are sent as typed, and both may be
        // empty.
        String username = userNameInput.getText().toString();
        String password = passwordInput.getText().toString();
        BleCommandSender.getInstance(context).sendApnSet(apnText, username, password, new BleCommandSender.ResponseCallback() {
            @Override
            public void onResult(CommandReply result) {
            }

            @Override
            public void onTimeout(List<CommandReply> commandReplies) {
                dismissProgress();
                MessageUtil.show(context, context.getResources().getString(R.string.bledc_parameter_config_fragment_tips3));
            }

            @Override
            public void onError(List<CommandReply> commandReplies, Throwable e) {
                dismissProgress();
                MessageUtil.show(context, context.getResources().getString(R.string.bledc_parameter_config_fragment_tips3));
            }

            @Override
            public void onFinished(List<CommandReply> commandReplies) {
                dismissProgress();
                if (commandReplies != null && !commandReplies.isEmpty()) {
                    CommandReply reply = commandReplies.get(0);
                    if (reply != null && !TextUtils.isEmpty(reply.getData())) {
                        String replyText = CommandResultHelper.trimCrlf(reply.getData());
                        // Success needs only the "+ok" prefix, with no "=" after it; any other
                        // data, or no reply, shows the failure tip.
                        if (replyText.startsWith("+ok")) {
                            MessageUtil.show(context, context.getResources().getString(R.string.bledc_parameter_config_fragment_tips4));
                            return;
                        }
                    }
                }
                MessageUtil.show(context, context.getResources().getString(R.string.bledc_parameter_config_fragment_tips3));
            }
        });
    }

    private void showProgress() {
        // Closes any progress dialog already showing first, so each request has at most one dialog
        // open.
        dismissProgress();
        if (progressDialog == null) {
            progressDialog = new ProgressFragDialog();
        }
        progressDialog.showDialogSafely(activity.getSupportFragmentManager(),"FragmentDialog");
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isDialogShowing()) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Takes the text after "+ok=" and splits it on commas into APN, user name and password.
     * Missing parts leave the field empty. For example, "+ok=internet,u1,pw" fills all three
     * fields, while "+ok=internet" fills only the APN and clears the other two. A comma inside a
     * value shifts the parts: "+ok=a,b,c,d" sets the password to "c".
     */
    private void fillFields(String replyText) {
        String apn = "";
        String username = "";
        String password = "";
        if (!TextUtils.isEmpty(replyText)) {
            // reply has the form "+ok=apn,user,password"
            String[] parts = replyText.substring(4).split(",");
            if (parts.length > 0) {
                apn = parts[0];
            }
            if (parts.length > 1) {
                username = parts[1];
            }
            if (parts.length > 2) {
                password = parts[2];
            }
        }
        apnInput.setText(StringUtils.defaultIfEmpty(apn, ""));
        userNameInput.setText(StringUtils.defaultIfEmpty(username, ""));
        passwordInput.setText(StringUtils.defaultIfEmpty(password, ""));
    }

    /**
     * Updates the APN styling from the trimmed text before deciding whether to write, so a blank
     * APN both shows the error style and blocks the write.
     */
    private void onSetClicked() {
        String apnText = apnInput.getText().toString().trim();
        updateApnState(!TextUtils.isEmpty(apnText));
        if (TextUtils.isEmpty(apnText)) {
            return;
        }
        writeParameters();
    }

    /**
     * Switches the APN field's colours and background between normal styling and error styling.
     */
    private void updateApnState(boolean valid) {
        if (valid) {
            apnInput.setTextColor(ContextCompat.getColor(context, R.color.bledc_edit_input_color));
            apnInput.setHintTextColor(ContextCompat.getColor(context, R.color.bledc_edit_hint_color));
            apnInput.setBackgroundResource(R.drawable.bledc_shape_bg_corner_edit_bg_color);
        } else {
            apnInput.setTextColor(ContextCompat.getColor(context, R.color.bledc_error_color));
            apnInput.setHintTextColor(ContextCompat.getColor(context, R.color.bledc_error_color));
            apnInput.setBackgroundResource(R.drawable.bledc_shape_bg_corner_edit_bg_stroke_error_color);
        }
    }

}
