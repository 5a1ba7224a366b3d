package cn.com.heaton.blelibrary.ble.model;

/**
 * Stand-in for the Android-BLE library's device model (fork with the password and encryption fields).
 */
public class BleDevice {
    public static final int DISCONNECTED = 0, CONNECTING = 1, CONNECTED = 2;

    private final String bleAddress;
    private String bleName;
    private int bleRssi;
    private int connectionState = DISCONNECTED;
    private boolean supportEncrypt;
    private int secretKeyUseMode;
    private String devicePassword;

    public BleDevice(String address, String name) {
        this.bleAddress = address;
        this.bleName = name;
    }

    public String getBleAddress() { return bleAddress; }

    public String getBleName() { return bleName; }

    public void setBleName(String bleName) { this.bleName = bleName; }

    public int getBleRssi() { return bleRssi; }

    public void setBleRssi(int bleRssi) { this.bleRssi = bleRssi; }

    public int getConnectionState() { return connectionState; }

    public void setConnectionState(int state) { this.connectionState = state; }

    public boolean isConnected() { return connectionState == CONNECTED; }

    public boolean isConnecting() { return connectionState == CONNECTING; }

    public boolean isSupportEncrypt() { return supportEncrypt; }

    public void setSupportEncrypt(boolean supportEncrypt) { this.supportEncrypt = supportEncrypt; }

    public int getSecretKeyUseMode() { return secretKeyUseMode; }

    public void setSecretKeyUseMode(int mode) { this.secretKeyUseMode = mode; }

    public String getDevicePassword() { return devicePassword; }

    public void setDevicePassword(String devicePassword) { this.devicePassword = devicePassword; }

    @Override
    public String toString() {
        return bleName + " (" + bleAddress + ")";
    }
}
