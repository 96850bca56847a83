/*
 * Asks the user to confirm deleting their account. Cancel closes the dialog, and the agreement
 * link opens the logoff policy page whose URL comes from AppConfig settings. The confirm button
 * checks a debounce window, then requires the agreement checkbox, and only then calls
 * AccountApi.logOff. A successful response shows a toast, sends the user to login through
 * AppNavigator.logoutToLogin and dismisses. The back key and outside touches are ignored.
 */
package com.dravafen.xuanfeng.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.AppConfig;
import com.dravafen.xuanfeng.api.AccountApi;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.net.model.BaseResponse;
import com.dravafen.xuanfeng.widget.SafeDialogFragment;

/**
 * 注销帐号
 */
public class DestroyAccountDialog extends SafeDialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Uses dismissAllowingStateLoss, which does not throw when the host's state has already been
     * saved.
     */
    private void dismissDialog(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * The policy URL is looked up through the AppConfig settings chain at click time, not when the
     * dialog is built.
     */
    private void showPolicy(View view) {
        AppNavigator.openWebUrlWithSession(getActivity(), "帐号注销", AppConfig.getInstance().getSettings().getLogoff().getPolicy());
    }


    /**
     * Takes no extras; the empty Bundle only gives the fragment arguments.
     */
    public static DestroyAccountDialog newInstance() {
        Bundle args = new Bundle();
        DestroyAccountDialog fragment = new DestroyAccountDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog noticeDialog;
        noticeDialog = new Dialog(getActivity(), R.style.Dialog);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view;

        view = inflater.inflate(R.layout.dialog_destroy_account, null);
        view.findViewById(R.id.tv_destroy_cancel).setOnClickListener(view1 -> {
            dismissDialog(view1);
        });
        // The checkbox state is read inside the confirm listener, so whatever is checked at tap
        // time counts.
        CheckBox agreeCheckBox = view.findViewById(R.id.cb_destroy_xieyi);
        view.findViewById(R.id.tv_destroy_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DebouncingUtils.isValid rejects a tap on the same view within 1000 ms of the
                // last accepted one. For example, a tap at 0 ms passes and one at 400 ms returns
                // early, so a double tap sends one request.
                if (!DebouncingUtils.isValid(view, 1000)) {
                    return;
                }
                if (!agreeCheckBox.isChecked()) {
                    ToastUtils.showShort("请先确认并同意《帐号注销协议》");
                    return;
                }
                // The toast, the navigation to login and the dismissal happen only inside
                // onSuccess.
                AccountApi.logOff(new ApiCallback<BaseResponse<Void>>() {
                    @Override
                    public void onSuccess(BaseResponse<Void> response) {
                        ToastUtils.showShort("您的帐号已注销，请重新注册登录");
                        // Navigates before dismissing, and dismisses with state loss allowed
                        // because the host may already be leaving the screen.
                        AppNavigator.logoutToLogin(getActivity());
                        dismissAllowingStateLoss();
                    }
                }, this);
            }
        });
        view.findViewById(R.id.tv_destroy_agreement).setOnClickListener(view1 -> {
            showPolicy(view1);
        });
        noticeDialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        noticeDialog.setContentView(view);
        noticeDialog.setOnKeyListener(this);
        // Outside touches do not cancel; combined with onKey, only cancel, confirm or success can
        // close it.
        noticeDialog.setCanceledOnTouchOutside(false);
        ButterKnife.bind(this, view);
        return noticeDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Consumes back key events so the user cannot back out of the dialog; other keys fall
        // through with false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

}
