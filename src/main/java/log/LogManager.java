/*
 * Process-wide log of device traffic; every method locks the singleton, so adds from any thread
 * keep their order.
 */
package log;

import com.draradex.localmodelibrary.bean.DebuggingItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The commands sent to the device and its replies, in order, while the app runs.
 */
public class LogManager {
    private static final LogManager INSTANCE = new LogManager();
    private final List<DebuggingItem> logs = new ArrayList<>();

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addLog(String content, boolean send) {
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
        // The id is the list size at adding time, so ids restart at 0 after clear; the time is
        // local, to the millisecond.
        DebuggingItem item = new DebuggingItem(logs.size(), time, content);
        item.setSend(send);
        logs.add(item);
    }

    /** A copy, oldest first. */
    public synchronized List<DebuggingItem> getLogs() {
        return new ArrayList<>(logs);
    }

    public synchronized void clear() {
        logs.clear();
    }
}
