/*
 * Shows a payment-result dialog for the WebEntity passed to newInstance, with money, order id and
 * trading time, each after its label resource. The entity travels in the fragment arguments under
 * "content" and is read back in onCreate, which runs before onCreateDialog calls bindViews. Each
 * of the two buttons posts a PaySuccessEvent on the default EventBus and then dismisses: the ok
 * button posts "1" and the other posts "0". Back presses are consumed and outside touches do not
 * cancel.
 */
package com.dravafen.xuanfeng.module.pay.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.entity.PaySuccessEvent;
import com.dravafen.xuanfeng.entity.WebEntity;
import com.dravafen.xuanfeng.widget.SafeDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessDialog extends SafeDialogFragment implements DialogInterface.OnKeyListener {
    /**
     * Set in onCreate from the arguments. It stays null when no arguments are present.
     */
    private WebEntity entity;

    public static PaySuccessDialog newInstance(WebEntity entity) {
        Bundle args = new Bundle();
        // Keeping the entity in the arguments lets it come back when the fragment is recreated,
        // because Android restores fragment arguments.
        args.putSerializable("content", entity);
        PaySuccessDialog fragment = new PaySuccessDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entity is read only when an arguments bundle is present.
        if (ObjectUtils.isNotEmpty(getArguments())) {
            entity = (WebEntity) getArguments().getSerializable("content");
        }
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_pay_success, null);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        dialog.setContentView(view);
        dialog.setOnKeyListener(this);
        dialog.setCanceledOnTouchOutside(false);
        bindViews(view);
        return dialog;
    }

    private void bindViews(View view) {
        TextView tvPayName = view.findViewById(R.id.tv_pay_name);
        TextView tvPayOrder = view.findViewById(R.id.tv_pay_order);
        TextView tvPayTime = view.findViewById(R.id.tv_pay_time);
        // Each line is a label followed directly by the entity value. For example, a label "金额"
        // and money 10 give "金额10".
        tvPayName.setText(getString(R.string.content_name) + entity.getMoney());
        tvPayOrder.setText(getString(R.string.content_order_number) + entity.getOrderId());
        tvPayTime.setText(getString(R.string.content_trading_time) + entity.getTime());
        view.findViewById(R.id.tv_pay_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" is posted for the ok button. Subscribers tell the two buttons apart by this
                // code.
                EventBus.getDefault().post(new PaySuccessEvent("1"));
                dismiss();
            }
        });
        view.findViewById(R.id.tv_pay_fial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" is posted for this button. The dialog closes the same way as with ok.
                EventBus.getDefault().post(new PaySuccessEvent("0"));
                dismiss();
            }
        });
    }

    /**
     * Returning true for KEYCODE_BACK consumes the event, so the back key cannot close the dialog.
     * Any other key returns false and is handled normally.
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
