/*
 * Runs the diagnosis screen against a collector given a communication status, SIM state, signal,
 * APN and sensor values. It then checks the queries sent in order, the eleven items listed and the
 * log copied to the clipboard.
 */
package com.draradex.bledccomponent;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.bledccomponent.adapter.DiagnosisRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import jsside.HostActivity;
import model.DiagnosisItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DiagnosisMainActivityTest extends BledcTestBase {

    @Test
    public void runsTheQueriesInTurnAndListsTheirResults() throws Exception {
        collector.commStatus = 8;
        collector.simReady = false;
        collector.csq = 12;
        collector.apn = "cmnet";
        collector.sensor = "770,16";
        Activity connect = connectScreen();
        HostActivity.tap(connect, "Diagnosis");
        Activity activity = opened(connect);
        // 20 s lets all eleven queries, sent in turn, finish.
        idle(20000);

        assertEquals(Arrays.asList("AT+SIMINFO", "AT+VER", "AT+CCID", "AT+MTYPE", "AT+YZRDSERVER=1", "AT+YZRDSERVER=2",
                "AT+CPIN?", "AT+CREG?", "AT+CGREG?", "AT+CSQ", "AT+YZAPN"), collector.commands);
        List<DiagnosisItem> items = ((DiagnosisRecyclerAdapter) ((RecyclerView) activity.findViewById(R.id.rcvInfo)).getAdapter()).getItems();
        // One item per query, with types 1 to 11 in query order.
        assertEquals(11, items.size());
        for (int i = 0; i < 11; i++) assertEquals(i + 1, items.get(i).getType());
        // commStatus 8 shows as value 8 with status 2.
        assertEquals(2, items.get(0).getStatus());
        assertEquals("8", items.get(0).getValue());
        assertEquals("LSW5_01_E030_SS", items.get(1).getValue());
        assertEquals("89860012345678901234", items.get(2).getValue());
        assertEquals("302,10", items.get(3).getValue());
        assertEquals(activity.getString(R.string.bledc_diagnosis_station_connect_card_status2), items.get(6).getValue());
        assertEquals(activity.getString(R.string.bledc_diagnosis_station_connect_cs_status1), items.get(7).getValue());
        // csq 12 is shown as value 3, with 12 kept as the fault detail.
        assertEquals("3", items.get(9).getValue());
        assertEquals("12", items.get(9).getFaultDetail());
        assertEquals("cmnet", items.get(10).getDetails().get(0).getInfo());
        // The reason text equals reason4 once its text6 prefix is removed.
        assertEquals(activity.getString(R.string.bledc_diagnosis_comm_status_abnormal_reason4),
                ((android.widget.TextView) activity.findViewById(R.id.tvReason)).getText().toString().replace(activity.getString(R.string.bledc_diagnosis_main_text6), ""));

        HostActivity.tap(activity, activity.getString(R.string.bledc_diagnosis_main_text4));
        String log = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // In the copied log the line break inside the CSQ reply becomes a space.
        assertTrue(log, log.contains("AT+CSQ\n+ok=module\n+CSQ: 12,99 OK\n"));
    }
}
