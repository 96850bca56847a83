// Stands in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode, not served). The camera scanner is a device: this
// stand-in has no camera; a scanned text comes in through deliverScan and reaches the delegate while spotting is on,
// which (as with the real view) stops spotting until startSpot is called again.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();

        void onCameraAmbientBrightnessChanged(boolean isDark);
    }

    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private boolean cameraOpen, spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) { this.delegate = delegate; }

    public ScanBoxView getScanBoxView() { return scanBoxView; }

    public void startCamera() { cameraOpen = true; }

    public void stopCamera() { cameraOpen = false; spotting = false; }

    public void startSpot() { if (cameraOpen) spotting = true; }

    public void startSpotAndShowRect() { startSpot(); scanBoxView.setVisibility(VISIBLE); }

    public void onDestroy() { stopCamera(); delegate = null; }

    /** The stand-in's camera input: a text read from a code. */
    public void deliverScan(String result) {
        if (!spotting || delegate == null) return;
        spotting = false;
        delegate.onScanQRCodeSuccess(result);
    }
}
