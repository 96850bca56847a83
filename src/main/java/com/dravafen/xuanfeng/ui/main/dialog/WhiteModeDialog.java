/*
 * Shows a full-screen dialog, anchored to the bottom, whose background image is the only way to
 * close it. A tap first notifies the optional ClickListener, then dismisses the dialog.
 */
package com.dravafen.xuanfeng.ui.main.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.widget.SafeDialogFragment;

public class WhiteModeDialog extends SafeDialogFragment {
    /**
     * Optional: when it is null, a tap on the background only dismisses the dialog.
     */
    private ClickListener listener;

    public static WhiteModeDialog newInstance() {
        WhiteModeDialog dialog = new WhiteModeDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_white_mode, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.iv_bg).setOnClickListener(v -> onBgClicked(v));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(lp);

            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * The listener runs before dismiss, while the dialog is still attached.
     */
    private void onBgClicked(View v) {
        if (listener != null) listener.onClick();
        dismiss();
    }

    /**
     * Implemented by the host to react when the user taps the background.
     */
    public interface ClickListener {
        void onClick();
    }
}
