// Stand-in for BGAQRCode-Android's scanner view (JitPack only, not served; no camera here): shows the scan frame,
// and the run hands it the text the camera would read (scan), which reaches the delegate while spotting.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** The preview; there is no camera here. */
    public void startCamera() {
    }

    /**
     * Here this only stops spotting, whereas the library's stopCamera also stops and releases the
     * camera preview.
     */
    public void stopCamera() {
        spotting = false;
    }

    /** Starts the camera if need be and spots codes in the frame. */
    public void startSpotAndShowRect() {
        startCamera();
        spotting = true;
    }

    /** The phone here has no torch. */
    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** The camera reads this text: while spotting, the delegate gets it once and spotting stops, as the library does. */
    public boolean scan(String text) {
        if (!spotting || delegate == null) return false;
        spotting = false;
        delegate.onScanQRCodeSuccess(text);
        return true;
    }
}
