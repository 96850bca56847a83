/*
 * Modal dialog that makes the user accept or refuse the agreements before going on. Back and
 * outside touches don't close it, so one of the two buttons has to be pressed. Accepting stores
 * the choice in AppConfig and posts AgreementEvent(true). Refusing posts AgreementEvent(false) and
 * finishes the host activity. The two links open the agreement pages, with titles taken from
 * string resources.
 */
package com.dravafen.xuanfeng.module.main.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.AppConfig;
import com.dravafen.xuanfeng.entity.AgreementEvent;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.widget.SafeDialogFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户协议与隐私政策弹窗。同意后记下并发出 AgreementEvent(true)，启动页据此继续；不同意则退出。
 */
public class AgreementDialogFragment extends SafeDialogFragment implements DialogInterface.OnKeyListener {

    public static AgreementDialogFragment newInstance() {
        AgreementDialogFragment fragment = new AgreementDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_agreement, null);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        dialog.setContentView(view);
        dialog.setOnKeyListener(this);
        dialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.tv_agreement_user).setOnClickListener(v -> AppNavigator.openWebShare(getActivity(),
                getString(R.string.agreement_user), "https://docs.example/agreement/user.html"));
        view.findViewById(R.id.tv_agreement_privacy).setOnClickListener(v -> AppNavigator.openWebShare(getActivity(),
                getString(R.string.agreement_privacy), "https://docs.example/agreement/privacy.html"));
        view.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // The flag is saved before the event goes out, so a subscriber that reads AppConfig
            // already sees the agreements accepted.
            AppConfig.getInstance().setAgreementAccepted(true);
            EventBus.getDefault().post(new AgreementEvent(true));
            dismiss();
        });
        view.findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            EventBus.getDefault().post(new AgreementEvent(false));
            dismiss();
            // Refusing closes the whole host activity, not just the dialog.
            getActivity().finish();
        });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The dialog is 85% of the screen width, with its height set by the content; on a 1080
            // px wide screen that is 918 px.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the back key, both press and release; any other key is left to
        // the dialog.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
