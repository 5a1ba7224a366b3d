// Stand-in for the Udesk SDK's chat screen (see UdeskSDKManager): a plain screen naming the user and the chat's
// language (udesk.core.LocalManageUtil).
package cn.udesk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import udesk.core.LocalManageUtil;

public class UdeskChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Customer service chat (" + LocalManageUtil.getSelectLanguage(this) + ")\n"
                + getIntent().getStringExtra("nick_name") + "\n" + getIntent().getStringExtra("description"));
        setContentView(text);
    }
}
