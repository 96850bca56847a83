/*
 * Shows a modal dialog where the user types a coupon code and redeems it through PayApi.
 * newInstance packs the title into fragment arguments, and onCreateDialog inflates the layout,
 * wires the cancel and confirm buttons and sets up the window. On confirm, a non-empty trimmed
 * code is sent to the server. Success posts a refresh event on the default EventBus, and both
 * success and error dismiss the dialog. Back presses and outside touches are blocked, so only the
 * buttons close it.
 */
package com.dravafen.xuanfeng.coupon;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.api.PayApi;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.net.model.BaseResponse;
import com.dravafen.xuanfeng.utils.ToastUtil;
import com.dravafen.xuanfeng.widget.SafeDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class AddCouponDialog extends SafeDialogFragment implements DialogInterface.OnKeyListener {

    private String title = "";

    public AddCouponDialog() {

    }

    /**
     * The title goes into the arguments Bundle rather than a constructor parameter, so it survives
     * the framework recreating the fragment through the empty constructor.
     */
    public static AddCouponDialog newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        AddCouponDialog frag = new AddCouponDialog();
        frag.setArguments(bundle);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_coupon, null);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        final EditText etAddCoupon = view.findViewById(R.id.et_add_coupon);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming turns input made only of spaces into an empty code, which gets the
                // empty-code toast instead of a server request.
                String couponCode = etAddCoupon.getText().toString().trim();
                if (ObjectUtils.isNotEmpty(couponCode)) {
                    PayApi.exchangeCoupon(couponCode, new ApiCallback<BaseResponse<Void>>() {
                        @Override
                        public void onSuccess(BaseResponse<Void> baseResponse) {
                            ToastUtil.showToast("兑换成功");
                            // The event is a plain String, so only a subscriber that accepts
                            // String events and matches this exact text reacts to it.
                            EventBus.getDefault().post("REFRESH_COUPONSWITCHFRAGMENT");
                            dismiss();
                        }

                        @Override
                        public void onError(ApiError e) {
                            ToastUtil.showToast(e.getMessage());
                            // On error the server message is shown and the dialog still closes, so
                            // a retry means opening the dialog again.
                            dismiss();
                        }
                    }, this);
                } else {
                    ToastUtil.showToast("兑换码为空");
                }
            }
        });


        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        dialog.setContentView(view);
        dialog.setOnKeyListener(this);
        dialog.setCanceledOnTouchOutside(false);

        ButterKnife.bind(this, view);
        return dialog;
    }

    /**
     * Returning true for the back key consumes both its down and up events, so back never
     * dismisses the dialog, while every other key returns false and is handled as usual.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        //return true 不会关闭dialog，false可以关闭dialog
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

}
