/*
 * Yes/no prompt whose title comes from the arguments and whose confirm action the caller supplies
 * through setCallback. OK runs the callback, if one is set, and then dismisses; cancel only
 * dismisses. The callback lives in a plain field rather than the arguments, so a fragment
 * recreated by the system has none. Back key and outside touches are ignored.
 */
package com.dravafen.xuanfeng.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.widget.SafeDialogFragment;

public class OkCancelDialog extends SafeDialogFragment implements DialogInterface.OnKeyListener {
    private ConfirmCallback callback;
    /**
     * Overwritten in onCreateDialog from the "title" argument.
     */
    private String title = "";

    /**
     * Runs the callback before dismissing; with no callback set, OK behaves like cancel.
     */
    private void onOkClick(View view) {
        if (callback != null) {
            callback.onConfirm();
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public static OkCancelDialog newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        OkCancelDialog fragment = new OkCancelDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be called before the user taps OK; passing null makes OK just close the dialog.
     */
    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog noticeDialog;
        noticeDialog = new Dialog(getActivity(), R.style.Dialog);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view;
        // getString with a default returns "" when the key is missing or holds null, e.g.
        // newInstance(null) shows an empty title.
        title = getArguments().getString("title", "");
        view = inflater.inflate(R.layout.dialog_ok_cancel, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        view.findViewById(R.id.tv_ok).setOnClickListener(view1 -> {
            onOkClick(view1);
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> {
            onCancelClick(view1);
        });
        noticeDialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        noticeDialog.setContentView(view);
        noticeDialog.setOnKeyListener(this);
        noticeDialog.setCanceledOnTouchOutside(false);
        ButterKnife.bind(this, view);
        return noticeDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Consumes back key events so the prompt can only be answered with OK or cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * Called on the UI thread from the OK click, before the dialog is dismissed.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }
}
