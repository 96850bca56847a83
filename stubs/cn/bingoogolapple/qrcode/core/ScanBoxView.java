// Stands in for BGAQRCode's ScanBoxView (cn.bingoogolapple.qrcode, not served): the scan frame, here only its tip text.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

public class ScanBoxView extends View {
    private String tipText = "";

    public ScanBoxView(Context context) { super(context); }

    public String getTipText() { return tipText; }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        setContentDescription(tipText);
    }
}
