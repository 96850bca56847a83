/*
 * Shows a VIP purchase prompt that can be left only by tapping its image, which opens the
 * pay-package profile page; the back key and outside touches are blocked.
 */
package com.dravafen.xuanfeng.ui.main.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.navigation.ProfilePage;
import com.dravafen.xuanfeng.widget.SafeDialogFragment;

public class VipBuyTipDialog extends SafeDialogFragment implements DialogInterface.OnKeyListener {
    /**
     * Attaches an empty argument Bundle, so the fragment always has arguments.
     */
    public static VipBuyTipDialog newInstance() {
        VipBuyTipDialog dialog = new VipBuyTipDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_vip_buy_tip, null);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        dialog.setContentView(view);
        dialog.setOnKeyListener(this);
        dialog.setCanceledOnTouchOutside(false);

        view.findViewById(R.id.iv_vip_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the PAY_PACKAGE page with the arguments "" and "2", then closes the
                // prompt.
                AppNavigator.startProfilePageWithArgs(getActivity(), ProfilePage.PAY_PACKAGE, "", "2");
                dismiss();
            }
        });

        return dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
