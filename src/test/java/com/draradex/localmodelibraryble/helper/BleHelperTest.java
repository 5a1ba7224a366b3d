package com.draradex.localmodelibraryble.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import bluetooth.BleConstants;
import callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import standin.ble.BleCollector;

@RunWith(RobolectricTestRunner.class)
public class BleHelperTest {
    private final BleHelper helper = BleHelper.getInstance();
    private final List<String> replies = new ArrayList<>();
    private final BleNotifyCallback record = new BleNotifyCallback() {
        public void onWriteSuccess(byte[] data) {
        }

        public void onWriteFailed(int code) {
            replies.add("failed " + code);
        }

        public void onNotifySuccess(byte[] data) {
            replies.add(new String(data));
        }

        public void onNotifyTimeout() {
            replies.add("timeout");
        }
    };

    @Before
    public void setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleCollector.clear();
        BleCollector collector = BleCollector.add("2301234567", "AF12345678");
        collector.chunkSize = 4;
        helper.init(RuntimeEnvironment.getApplication(), 10000, 10000);
        helper.setUuidTable(BleConstants.SERVICE_UUID_TABLE_F, 0xE9, 0);
        helper.connect(new BleDevice(collector.address, collector.name));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(helper.getConnectedDevice());
    }

    @After
    public void tearDown() {
        helper.release();
    }

    private void write(String text, int window) {
        helper.writeWithNotify(text.getBytes(), record, 0, 3000, window);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    @Test
    public void aReplyIsTheChunksUntilAQuietWindow() {
        write("AT+VER\r\n", 200);
        write("AT+VER\r\n", 5);
        write("\u0005 not a command", 200);
        helper.disconnect();
        write("AT+VER\r\n", 200);
        assertEquals("[+ok=AF12345678\r\n, +ok=, timeout, failed 2030]", replies.toString());
    }

    @Test
    public void aWriteWhileAReplyIsAwaitedWaitsForIt() {
        helper.writeWithNotify("AT+VER\r\n".getBytes(), record, 0, 3000, 200);
        write("AT+VER\r\n", 200);
        assertEquals("[+ok=AF12345678\r\n, +ok=AF12345678\r\n]", replies.toString());
    }
}
