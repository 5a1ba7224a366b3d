/*
 * Lets the user pick a router authentication type from a fixed single-choice list and returns it
 * to the caller as a capability string under the extra "capablity". start launches it for a result
 * with request code 1, and the back button finishes without setting a result.
 */
package com.draradex.configlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renneto.util.AppUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.configlib.R;
import com.draradex.configlib.base.AbstractActivity;

public class ChooseRouterAuthActivity extends AbstractActivity {

    ListView routerListView;
    SubImageButton backButton;
    SubTextView titleView;

    /**
     * Position 0 and any value outside 1 to 4 fall through to the empty string, so choosing the
     * first row returns "".
     */
    private String getAuthCapability(int authType) {
        String result = "";

        switch (authType) {
            case 0:
                break;
            case 1:
                result = "WEP";
                break;
            case 2:
                result = "[WPA-PSK-TKIP]";
                break;
            case 3:
                result = "[WPA2-PSK-CCMP+TKIP]";
                break;
            case 4:
                result = "[WPA2-PSK-CCMP]";
                break;
        }

        return result;
    }

    /**
     * The bundle is empty; callers match the result by request code 1.
     */
    public static void start(Activity activity) {
        Bundle b = new Bundle();
        AppUtil.startActivityForResult_(activity, ChooseRouterAuthActivity.class, b, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configlib_choose_router_auth_activity);

        backButton = (SubImageButton) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExit();
            }
        });

        titleView = (SubTextView) findViewById(R.id.tvTitle);

        routerListView = (ListView) findViewById(R.id.lv);
        routerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only acts when the tapped row reads as checked, then returns RESULT_OK with the
                // mapped capability and finishes.
                if (routerListView.isItemChecked(position)) {
                    Intent intent = new Intent();
                    intent.putExtra("capablity", getAuthCapability(position));
                    setResult(RESULT_OK, intent);
                    AppUtil.finish_(activity);
                }
            }
        });

        // Row order must match the cases in getAuthCapability: row 2, "WPAPSK", maps to
        // "[WPA-PSK-TKIP]" and row 4, "WPA2PSK-AES", to "[WPA2-PSK-CCMP]"; reordering rows would
        // return the wrong capability.
        String[] routerAuthData = new String[]{
                getResources().getString(R.string.configlib_chooserouterauthactivity_1),
                "WEP",
                "WPAPSK",
                "WPA2PSK-TKIP",
                "WPA2PSK-AES",
        };
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, routerAuthData);
        routerListView.setAdapter(adapter);
    }

    @Override
    public void onExit() {
        super.onExit();
        AppUtil.finish_(activity);
    }
}
