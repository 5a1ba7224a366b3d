/*
 * Checks how the BLE command senders wait for a command's replies: BleCommandSender through its
 * callback, and the older BleService through its listener. Each test connects through the connect
 * screen, sends commands, moves the main looper's clock with idle, and cuts replies off by
 * stopping notifications, so that a timer decides what is reported and when.
 */
package com.draradex.bledccomponent;

import android.app.Activity;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.draradex.bledccomponent.blueservice.BleCommandSender;
import com.draradex.bledccomponent.blueservice.BleConnectionManager;
import com.draradex.bledccomponent.blueservice.BleService;
import com.draradex.bledccomponent.blueservice.MainBleManger;
import com.draradex.bledccomponent.constant.Command;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import model.CommandReply;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BleCommandSenderTest extends BledcTestBase {

    /** What the callback got: "finished", "result", "timeout" or "error", with the records (type:data) then held. */
    private static class Calls implements BleCommandSender.ResponseCallback {
        final List<String> calls = new ArrayList<>();

        /**
         * One line per call: the name, then each reply's trimmed data followed by '#', so an empty
         * record shows as " #".
         */
        private void add(String name, List<CommandReply> replies) {
            StringBuilder s = new StringBuilder(name);
            for (CommandReply r : replies) s.append(' ').append(r.getData().isEmpty() ? "" : r.getData().trim()).append('#');
            calls.add(s.toString());
        }

        @Override
        public void onFinished(List<CommandReply> replies) {
            add("finished", replies);
        }

        @Override
        public void onResult(CommandReply reply) {
            calls.add("result " + reply.getData().trim());
        }

        @Override
        public void onError(List<CommandReply> replies, Throwable throwable) {
            add("error", replies);
        }

        @Override
        public void onTimeout(List<CommandReply> replies) {
            add("timeout", replies);
        }
    }

    @Test
    public void repliesAreCountedAndEachAwaitedWithItsOwnTimeout() {
        Activity activity = connectScreen();
        BleCommandSender sender = BleCommandSender.getInstance(activity);

        Calls counted = new Calls();
        // SIM_ICCID gets two replies, so onFinished receives both and no onResult is recorded.
        sender.sendCommand(Command.SIM_ICCID, counted);
        idle(2000);
        assertEquals(List.of("finished +ok=module# +CCID: 89860012345678901234\r\nOK#"), counted.calls);

        Calls single = new Calls();
        // Sent as text with a timeout of 30, each reply also goes to onResult, and onFinished
        // comes before the second reply's onResult.
        sender.sendText("AT+CCID", 30, single);
        idle(2000);
        assertEquals(List.of("result +ok=module", "finished +ok=module# +CCID: 89860012345678901234\r\nOK#",
                "result +CCID: 89860012345678901234\r\nOK"), single.calls);

        Calls secondLost = new Calls();
        sender.sendCommand(Command.BASE_STATION_SIGNAL, secondLost);
        idle(300);
        // Cutting notifications after 300 ms keeps only the first reply; nothing is reported 29.8
        // s after sending, and by 30.8 s the timeout lists the first reply and an empty second
        // record.
        BleConnectionManager.getInstance(activity).unregisterNotify();
        idle(29500);
        assertEquals(List.of(), secondLost.calls);
        idle(1000);
        assertEquals(List.of("timeout +ok=module# #"), secondLost.calls);

        Calls firstLost = new Calls();
        // With notifications still off not even the first reply comes; the timeout lands between
        // 29 s and 30.5 s and holds just one empty record.
        sender.sendApnSet("cmnet", "", "", firstLost);
        idle(29000);
        assertEquals(List.of(), firstLost.calls);
        idle(1500);
        assertEquals(List.of("timeout #"), firstLost.calls);
    }

    @Test
    public void theOlderServiceAwaitsACommandsFirstReplyWithThatCommandsTimeout() {
        Activity activity = connectScreen();
        MainBleManger manager = MainBleManger.getInstance(activity);
        // The older service sends through the device in MainBleManger's mBleDevice field, set here
        // to the device the connect screen connected.
        ReflectionHelpers.setField(manager, "mBleDevice", BleManager.getInstance().getAllConnectedDevice().get(0));
        BleService service = BleService.getInstance(activity);
        List<String> calls = new ArrayList<>();
        BleService.BleResponseListener listener = new BleService.BleResponseListener() {
            @Override
            public void onResponse(CommandReply reply) {
                calls.add("result " + reply.getData().trim());
            }

            @Override
            public void onResponse(List<CommandReply> replies) {
                calls.add("finished");
            }

            @Override
            public void onTimeOut(List<CommandReply> replies) {
                calls.add("timeout");
            }

            @Override
            public void onError(List<CommandReply> replies, Throwable throwable) {
                calls.add("error");
            }
        };
        service.sendCommonCommand(Command.FIRMWARE_VERSION, listener);
        idle(1000);
        // The custom command waits with a timeout of 30, and notifications stop at once, so its
        // reply has to be handed in directly.
        service.sendCustomCommand("AT+VER", 30, listener);
        manager.stopNotify();
        idle(10000);
        // Ten seconds without a reply bring no timeout; feeding the reply into the service's
        // notify callback finishes the command and passes the reply to onResponse.
        BleNotifyCallback notify = ReflectionHelpers.getField(service, "mBleNotifyCallback");
        notify.onCharacteristicChanged("+ok=LSW5_01_E030_SS\r\n".getBytes(StandardCharsets.UTF_8));
        idle(1000);
        assertEquals(List.of("finished", "finished", "result +ok=LSW5_01_E030_SS"), calls);

        // With notifications still stopped, the common firmware command times out within 6 s, well
        // short of the custom command's 30.
        service.sendCommonCommand(Command.FIRMWARE_VERSION, listener);
        idle(6000);
        assertEquals("timeout", calls.get(calls.size() - 1));
    }
}
