/*
 * Shows the text DebugModeHelper has collected in a single view. The log is read once in onCreate,
 * so entries added afterwards do not appear; back leaves through onExit().
 */
package com.draradex.configlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.draradex.configlib.R;
import com.draradex.configlib.base.AbstractActivity;
import com.draradex.configlib.help.DebugModeHelper;

/** The configuration's debug log. */
public class DebugLogActivity extends AbstractActivity {
    /** fromResult: opened from a result page. */
    public static void start(Activity activity, boolean fromResult) {
        // The flag travels to the screen as the intent extra "fromResult".
        activity.startActivity(new Intent(activity, DebugLogActivity.class).putExtra("fromResult", fromResult));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configlib_debug_log_activity);
        findViewById(R.id.btnBack).setOnClickListener(v -> onExit());
        ((TextView) findViewById(R.id.tvLog)).setText(DebugModeHelper.getInstance().getLog());
    }
}
