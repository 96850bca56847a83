/*
 * Warning-style yes/no prompt, the same flow as the plain OK/cancel dialog with its own layout and
 * a narrower window. The title comes from the arguments and the confirm action from setCallback.
 * OK runs the callback, if any, and then dismisses; cancel only dismisses. onStart centers the
 * window at 73% of the screen width, and the back key and outside touches are ignored.
 */
package com.dravafen.xuanfeng.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.widget.SafeDialogFragment;

public class OkCancelWarningDialog extends SafeDialogFragment implements DialogInterface.OnKeyListener {
    /**
     * Held only in this field, not in the arguments, so it is null again after system recreation
     * until setCallback is called.
     */
    private ConfirmCallback callback;
    private String title = "";

    /**
     * Callback first, then dismiss; a null callback turns OK into a plain close.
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

    /**
     * The title goes into the arguments so it survives recreation, unlike the callback.
     */
    public static OkCancelWarningDialog newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        OkCancelWarningDialog fragment = new OkCancelWarningDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set this before showing; it is this class's own ConfirmCallback, not the one from
     * OkCancelDialog.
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
        // Returns "" when "title" is absent or null, so a null title shows as an empty text.
        title = getArguments().getString("title", "");
        // Uses the warning layout; the view ids tv_title, tv_ok and tv_cancel must exist in it or
        // findViewById returns null.
        view = inflater.inflate(R.layout.dialog_ok_cancel_warning, null);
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

    /**
     * 将窗口的宽高传入dialog
     */
    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Width is 73% of the display, e.g. a 1080 px screen gives (int)(1080 * 0.73) =
            // (int)788.4 = 788 px, with height wrapping content.
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(dm);

            WindowManager.LayoutParams layoutParams = dialog.getWindow()
                    .getAttributes();
            // Centering is applied through setAttributes before the size is set.
            layoutParams.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(layoutParams);

            // hard code resize view
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.73), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Back presses are consumed so only the two buttons close the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * Invoked once per OK tap, before dismissal.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }
}
