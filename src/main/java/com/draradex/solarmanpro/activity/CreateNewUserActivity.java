/*
 * Opens a plain screen with a fixed title and the given plant id as its only text. The id travels
 * as the plantId extra. If the screen is started without that extra, getStringExtra gives null and
 * the text view shows nothing. The body is read in onCreate only, so it keeps the value the screen
 * was started with.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;

import com.renneto.util.AppUtil;

/**
 * Relating a user to a plant: the plant it was opened for.
 */
public class CreateNewUserActivity extends AbstractAppCompatActivity {

    public static void startFrom(Activity activity, String plantId) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        AppUtil.startActivity_(activity, CreateNewUserActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.solarmanpro_plain_activity);
        ((TextView) findViewById(R.id.tvPlainTitle)).setText(R.string.solarmanpro_create_user_title);
        // Both back routes end in onBackKey, which hands off to AppUtil.finish_.
        findViewById(R.id.btnPlainBack).setOnClickListener(v -> onBackKey());
        ((TextView) findViewById(R.id.tvPlainText)).setText(getIntent().getStringExtra("plantId"));
    }
}
