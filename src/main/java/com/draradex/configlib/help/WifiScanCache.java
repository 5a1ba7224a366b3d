/*
 * Tracks the start times of fresh Wi-Fi scans in a queue, oldest first, to decide whether another
 * scan may start and whether the last one is recent enough to reuse. It also keeps the last scan
 * results for band lookups. The timing methods are synchronized; the results list is not, so it is
 * set and read as a plain reference.
 */
package com.draradex.configlib.help;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * The phone's last Wi-Fi scan: fresh scans are kept for the cache window and limited as Android limits an app in
 * the foreground (four in two minutes); the bands a router has; networks the collector can't join (5 GHz).
 */
public class WifiScanCache {
    private static final WifiScanCache INSTANCE = new WifiScanCache();
    private static final long THROTTLE_MILLIS = 120_000;
    /**
     * Start times of fresh scans, oldest at the head; isScanAllowed trims old entries only when it
     * is called.
     */
    private final Deque<Long> freshScans = new ArrayDeque<>();
    /**
     * Zero until setScanConfig is called, and while it is zero isInCacheMillis is always false.
     */
    private long cacheMillis;
    private List<ScanResult> scanResults;

    public static WifiScanCache getInstance() {
        return INSTANCE;
    }

    public void setScanConfig(long cacheMillis) {
        this.cacheMillis = cacheMillis;
    }

    public synchronized boolean isScanAllowed() {
        long now = System.currentTimeMillis();
        while (!freshScans.isEmpty() && now - freshScans.peekFirst() > THROTTLE_MILLIS) freshScans.removeFirst();
        return freshScans.size() < 4;
    }

    /** Whether the last fresh scan is within the cache window. */
    public synchronized boolean isInCacheMillis() {
        return !freshScans.isEmpty() && System.currentTimeMillis() - freshScans.peekLast() < cacheMillis;
    }

    /** true: a fresh scan starts now. */
    public synchronized void setInCacheMillis(boolean fresh) {
        if (fresh) freshScans.addLast(System.currentTimeMillis());
        else freshScans.clear();
    }

    public List<ScanResult> getScanResults() {
        return scanResults;
    }

    public void setScanResults(List<ScanResult> scanResults) {
        this.scanResults = scanResults;
    }

    /** 1 if the router is seen on 2.4 GHz, 0 if it is seen only elsewhere, -1 if it isn't seen. */
    public int has24GhzBand(String ssid) {
        return hasBand(ssid, false);
    }

    public int has5GhzBand(String ssid) {
        return hasBand(ssid, true);
    }

    public boolean isFiltered(ScanResult scanResult) {
        return is5Ghz(scanResult.frequency);
    }

    public boolean isFiltered(WifiInfo wifiInfo) {
        return is5Ghz(wifiInfo.getFrequency());
    }

    private int hasBand(String ssid, boolean fiveGhz) {
        int found = -1;
        if (scanResults != null) {
            for (ScanResult r : scanResults) {
                if (r.SSID == null || !r.SSID.equals(ssid)) continue;
                // Any match on the wanted band returns at once; a router seen at 2412 and at 5180
                // MHz gives 1 for both bands.
                if (is5Ghz(r.frequency) == fiveGhz) return 1;
                found = 0;
            }
        }
        return found;
    }

    private static boolean is5Ghz(int frequency) {
        // Frequencies are in MHz and anything above 4900 counts as 5 GHz, so 2437 counts as 2.4
        // GHz and 5180 as 5 GHz.
        return frequency > 4900;
    }
}
