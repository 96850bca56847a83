/*
 * Scans QR codes with the camera and acts on the decoded text. onStart starts the camera and
 * scanning. The delegate set in initListeners receives each decoded string, vibrates, and passes
 * the string to handleScanResult. handleScanResult either submits a login code through
 * AccountApi.scanLoginCode or shows the text in a dialog. startSpot is called again on an empty
 * result, on a failed login call, or when the dialog button is pressed.
 */
package com.dravafen.xuanfeng.module.general.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.blankj.utilcode.util.LogUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.base.BaseAppActivity;
import com.dravafen.xuanfeng.api.AccountApi;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.net.model.BaseResponse;
import com.dravafen.xuanfeng.utils.ToastUtil;

public class QrGetActivity extends BaseAppActivity {

    /**
     * Filled by QrGetActivity_ViewBinding when ButterKnife.bind runs in onCreate, and set to null
     * again by its unbind.
     */
    @BindView(R.id.zbarview)
    ZBarView mZbarview;
    @BindView(R.id.top_bar)
    Toolbar mTopBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_get;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up R.id.zbarview and R.id.top_bar in the window's decor view, so the
        // layout from getLayoutId must already be inflated here.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTopBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QrGetActivity.this.finish();
            }
        });
        mZbarview.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                LogUtils.d("result:" + result);
                // Feedback comes before handling, so the device vibrates even for an empty result
                // that handleScanResult then ignores.
                vibrate();
                handleScanResult(result);
            }

            @Override
            public void onScanQRCodeOpenCameraError() {

            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {
                // The hint is appended to and removed from whatever text the scan box currently
                // shows, so the box's own tip text is kept.
                String tipText = mZbarview.getScanBoxView().getTipText();
                String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
                if (isDark) {
                    // The contains check keeps repeated dark callbacks from appending the hint
                    // more than once.
                    if (!tipText.contains(ambientBrightnessTip)) {
                        mZbarview.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
                    }
                } else {
                    if (tipText.contains(ambientBrightnessTip)) {
                        // Cuts at the first occurrence of the hint, so anything after it is
                        // dropped too; for example "Scan code" + hint becomes "Scan code" again.
                        tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                        mZbarview.getScanBoxView().setTipText(tipText);
                    }
                }
            }
        });
    }

    /**
     * Empty or null results just call mZbarview.startSpot() and return. The same call follows the dialog,
     * so it looks like the step that resumes scanning.
     */
    private void handleScanResult(String scanResult) {
        if (scanResult == null || scanResult.length() == 0) {
            mZbarview.startSpot();
            return;
        }
        // Only results containing the login path are treated as login codes; any other non-empty
        // text, web links included, is shown in the dialog.
        if (scanResult.contains("/api/account/login_qrcode?qrcode=")) {
            // The contains check guarantees index 1 exists. With limit -1 a result ending right
            // after "qrcode=" gives an empty code, and any text after the code, such as "&x=1",
            // stays part of it.
            String qrCode = scanResult.split("qrcode=", -1)[1];
            LogUtils.d(qrCode);
            // Success closes the screen. On failure the screen stays open and scanning resumes, so
            // the user can scan again.
            AccountApi.scanLoginCode(qrCode, new ApiCallback<BaseResponse<Void>>() {

                @Override
                public void onSuccess(BaseResponse<Void> data) {
                    ToastUtil.show("登录成功！");
                    QrGetActivity.this.finish();
                }

                @Override
                public void onError(ApiError error) {
                    mZbarview.startSpot();
                }
            }, this);
        } else {
            showMessageDialog(scanResult);
        }
    }

    private void showMessageDialog(String message) {
        // Only the button resumes scanning. Dismissing the dialog another way, such as the back
        // key or an outside touch, leaves startSpot uncalled.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                mZbarview.startSpot();
            }
        });
        builder.create().show();
    }

    /**
     * The startCamera()/startSpotAndShowRect() calls in onStart are paired with stopCamera() in onStop, and onDestroy() closes out
     * the view.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mZbarview.startCamera();
        mZbarview.startSpotAndShowRect();
    }


    @Override
    protected void onStop() {
        // The camera is stopped before super.onStop() runs.
        mZbarview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZbarview.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        // Uses the system vibrator for a fixed 200 ms; Vibrator.vibrate(long) requires the VIBRATE
        // permission.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }
}
