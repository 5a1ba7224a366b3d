/*
 * Tests the configuration screens reached from the connect screen. These are the pre screen that
 * hands SN and model to ConfigMainActivity, the APN page's read and set, and the AT console with
 * its timeout and stored history. configMain walks the taps from the connect screen to the main
 * configuration screen. rows flattens the console list so it can be compared whole.
 */
package com.draradex.bledccomponent;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.bledccomponent.activity.ConfigMainActivity;
import com.draradex.bledccomponent.adapter.CustomCommandRecyclerAdapter;
import com.draradex.bledccomponent.blueservice.BleConnectionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import jsside.HostActivity;
import model.CommandLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfigScreensTest extends BledcTestBase {

    /**
     * Connect screen, Configuration, pre screen, its text2 button, then 2 s for
     * ConfigMainActivity's opening reads.
     */
    private Activity configMain() throws Exception {
        Activity connect = connectScreen();
        HostActivity.tap(connect, "Configuration");
        Activity pre = opened(connect);
        HostActivity.tap(pre, pre.getString(R.string.bledc_config_pre_text2));
        Activity main = opened(pre);
        idle(2000);
        return main;
    }

    @Test
    public void preScreenLeadsToTheConfigurationOfTheCollector() throws Exception {
        Activity connect = connectScreen();
        HostActivity.tap(connect, "Configuration");
        Activity pre = opened(connect);
        assertEquals("SN: " + SN, ((TextView) pre.findViewById(R.id.tvSn)).getText().toString());
        HostActivity.tap(pre, pre.getString(R.string.bledc_config_pre_text2));
        Intent next = shadowOf(pre).getNextStartedActivity();
        assertEquals(ConfigMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SN, next.getStringExtra("collectorSn"));
        assertEquals("LS4G-5", next.getStringExtra("productModel"));
        // The pre screen finishes itself once it has started the main screen.
        assertTrue(pre.isFinishing());
    }

    @Test
    public void apnPageReadsAndSetsTheApn() throws Exception {
        collector.apn = "cmnet";
        collector.apnUser = "u";
        collector.apnPassword = "p";
        Activity main = configMain();
        EditText apn = main.findViewById(R.id.etApn);
        assertEquals("cmnet", apn.getText().toString());
        assertEquals("p", ((EditText) main.findViewById(R.id.etPsw)).getText().toString());

        // A blank APN is not sent, so the collector keeps cmnet.
        apn.setText(" ");
        HostActivity.tap(main, "Set");
        idle(1000);
        assertEquals("cmnet", collector.apn);
        // The emptied username is saved empty while the password read on opening, p, is kept, and
        // tips4 is toasted.
        apn.setText("internet");
        ((EditText) main.findViewById(R.id.etUserName)).setText("");
        HostActivity.tap(main, "Set");
        idle(1000);
        assertEquals("internet,,p", collector.apn + "," + collector.apnUser + "," + collector.apnPassword);
        assertEquals(main.getString(R.string.bledc_parameter_config_fragment_tips4), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void atConsoleSendsWaitsAndKeepsItsHistory() throws Exception {
        Activity main = configMain();
        HostActivity.tap(main, "AT commands");
        EditText command = main.findViewById(R.id.etCommand);
        command.setText("AT +VER");
        HostActivity.tap(main, "Send");
        command.setText("at+yzrdserver=1");
        HostActivity.tap(main, "Send");
        idle(1000);
        // Only the second command reached the collector, upper-cased; AT +VER with its space was
        // not sent, and the list begins with AT+YZAPN from before the console was used.
        assertEquals(List.of("AT+YZAPN", "AT+YZRDSERVER=1"), collector.commands);
        command.setText("AT+CSQ");
        HostActivity.tap(main, "Send");
        idle(1000);

        HostActivity.tap(main, "Timeout");
        ((EditText) dialog().findViewById(R.id.etTime)).setText("60");
        HostActivity.tap(main, "OK");
        BleConnectionManager.getInstance(main).unregisterNotify();
        command.setText("AT+VER");
        HostActivity.tap(main, "Send");
        idle(59000);
        List<String> rows = rows(main);
        // One command can log several response rows, as AT+CSQ gives two; at 59 s AT+VER still has
        // only its command row.
        assertEquals(List.of("1 AT+YZRDSERVER=1", "2 +ok=TCP,data.example.com,10000,1", "1 AT+CSQ", "2 +ok=module",
                "2 +CSQ: 20,99\r\nOK", "1 AT+VER"), rows);
        idle(2000);
        // By 61 s the timeout message is appended as a response row, at index 6.
        assertEquals("2 " + main.getString(R.string.bledc_custom_command_fragment_tips1), rows(main).get(6));

        Intent again = new Intent(main, ConfigMainActivity.class).putExtra("collectorSn", SN).putExtra("productModel", "LS4G-5");
        Activity reopened = Robolectric.buildActivity(ConfigMainActivity.class, again).setup().get();
        idle(1000);
        // A new ConfigMainActivity shows the same rows, so the history outlives the screen that
        // made it.
        assertEquals(rows(main), rows(reopened));
    }

    @Test
    public void aConsoleLeftBeforeTheTimeoutStillLogsIt() throws Exception {
        Activity connect = connectScreen();
        Intent intent = new Intent(connect, ConfigMainActivity.class).putExtra("collectorSn", SN).putExtra("productModel", "LS4G-5");
        ActivityController<ConfigMainActivity> main = Robolectric.buildActivity(ConfigMainActivity.class, intent).setup();
        idle(2000);
        HostActivity.tap(main.get(), "AT commands");
        // With notifications off and the timeout left at its default, the command gets no reply,
        // and the screen is destroyed right after sending.
        BleConnectionManager.getInstance(connect).unregisterNotify();
        ((EditText) main.get().findViewById(R.id.etCommand)).setText("AT+VER");
        HostActivity.tap(main.get(), "Send");
        main.pause().stop().destroy();
        idle(31000);
        // After 31 s a reopened screen shows the command and its timeout message, so the timeout
        // was logged though its screen was gone.
        Activity reopened = Robolectric.buildActivity(ConfigMainActivity.class, intent).setup().get();
        idle(1000);
        assertEquals(List.of("1 AT+VER", "2 " + connect.getString(R.string.bledc_custom_command_fragment_tips1)), rows(reopened));
    }

    private static List<String> rows(Activity main) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.rcvInfo);
        for (CommandLog log : ((CustomCommandRecyclerAdapter) list.getAdapter()).getDatas()) {
            // Type 1 rows show the command and every other type shows the response, each prefixed
            // with its type.
            rows.add(log.getType() + " " + (log.getType() == 1 ? log.getCommand() : log.getResponse()));
        }
        return rows;
    }
}
