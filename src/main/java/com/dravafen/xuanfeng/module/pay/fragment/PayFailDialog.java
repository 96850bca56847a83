/*
 * Shows a payment-failure dialog whose text is a string resource followed by the pay content from
 * AppConfig. Its one button shows a failure toast, finishes the host activity and dismisses the
 * dialog. The back key is consumed in onKey and outside touches do not cancel, so that button is
 * the only way to close it.
 */
package com.dravafen.xuanfeng.module.pay.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.AppConfig;
import com.dravafen.xuanfeng.utils.ToastUtil;
import com.dravafen.xuanfeng.widget.SafeDialogFragment;

public class PayFailDialog extends SafeDialogFragment implements DialogInterface.OnKeyListener{

    public static PayFailDialog newInstance() {
        // The bundle is empty; nothing is read back from the arguments.
        Bundle args = new Bundle();
        PayFailDialog fragment = new PayFailDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog is built on the activity. Inflation, the key listener and the
        // outside-touch setting all happen here, before it is returned.
        Dialog dialog = new Dialog(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_pay_fial,null);
        // The window animation style is set on the window attributes before the content view is
        // attached.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        dialog.setContentView(view);
        dialog.setOnKeyListener(this);
        dialog.setCanceledOnTouchOutside(false);
        bindViews(view);
        return dialog;
    }

    private void bindViews(View view) {
        TextView tvPayTime =view.findViewById(R.id.tv_pay_time);
        // The resource text and the pay content are joined with no separator between them.
        String payContent=getText(R.string.tv_pay_content)+ AppConfig.getInstance().getPayContent();
        LogUtils.d(payContent);
        tvPayTime.setText(payContent);
        view.findViewById(R.id.tv_pay_fial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(getString(R.string.t_failure_to_pay));
                // The host activity is finished together with the dialog, so the user leaves the
                // screen that opened it.
                getActivity().finish();
                dismiss();
            }
        });
    }

    /**
     * For KEYCODE_BACK this returns true, which consumes both the down and up events, so back
     * never cancels the dialog. Any other key returns false and gets default handling.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 监听到返回按钮点击事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return false;
    }
}
