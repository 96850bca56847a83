/*
 * Shows a confirmation dialog from dialog_cancel with two buttons. One button simply closes the
 * dialog. The other reports a confirm to a ConfirmListener and then closes. The back key is
 * consumed and outside touches are disabled, so only the buttons act. Callers build the dialog
 * with newInstance and must call setListener before showing it, or the confirm button has no
 * effect.
 */
package com.dravafen.xuanfeng.module.pay.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.widget.SafeDialogFragment;

public class CancelPayDialog extends SafeDialogFragment implements DialogInterface.OnKeyListener {

    private ConfirmListener listener;

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * With no listener set, the click does nothing and the dialog stays open. When a listener is
     * set, it is notified before dismiss runs.
     */
    private void onGoPayClick(View view) {
        if (listener != null) {
            listener.onConfirm();
            dismiss();
        }
    }

    /**
     * An empty Bundle is still attached, so getArguments returns non-null on this instance.
     */
    public static CancelPayDialog newInstance() {
        Bundle args = new Bundle();
        CancelPayDialog fragment = new CancelPayDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener is kept only in a field, not in the arguments, so a fragment the system
     * recreates starts without one.
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_cancel, null);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        dialog.setContentView(view);
        dialog.setOnKeyListener(this);
        dialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelClick(v));
        view.findViewById(R.id.tv_go_pay).setOnClickListener(v -> onGoPayClick(v));
        return dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the back key. All other keys return false and get default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
