/*
 * Notice dialog with a title, content, button label and optional close button, all carried in the
 * fragment arguments. newInstance fills in the default button text and shows the close button;
 * newInstanceWithOptions lets the caller set both. onCreate copies the arguments into fields, and
 * onCreateDialog then inflates the layout and has populateViews bind them. The confirm button runs
 * the optional callback and dismisses, while close only dismisses. onStart sizes the window to 90%
 * width, and the back key and outside touches are ignored.
 */
package com.dravafen.xuanfeng.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

/**
 * 提示对话框
 */
public class TipDialog extends SafeDialogFragment implements DialogInterface.OnKeyListener {

    /**
     * These initial values only apply when there are no arguments; onCreate overwrites all four
     * fields otherwise.
     */
    private boolean closeBtnShow = true;   //是否显示关闭按钮
    private String title = "";
    private String content = "";
    private String btnText = "朕知道了";
    /**
     * Not part of the arguments, so it must be set again after recreation.
     */
    private ConfirmCallback callback;

    /**
     * Must run after onCreate has copied the arguments; it reads the fields, not the Bundle.
     */
    private void populateViews(View view) {
        // When closeBtnShow is false the visibility is left as the layout declares it; the click
        // listener below is attached either way.
        if (closeBtnShow) {
            view.findViewById(R.id.tv_close).setVisibility(View.VISIBLE);
        }
        ((TextView) view.findViewById(R.id.tv_activity_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_activity_content)).setText(content);
        ((TextView) view.findViewById(R.id.sb_confirm)).setText(btnText);
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Runs the callback, if set, before dismissing, so the callback still sees the dialog
        // attached.
        view.findViewById(R.id.sb_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dismiss();
            }
        });
    }

    /**
     * Shortcut for newInstanceWithOptions with the default button label and a visible close
     * button.
     */
    public static TipDialog newInstance(String title, String content) {
        return newInstanceWithOptions(title, content, "朕知道了", true);
    }

    /**
     * Every option is stored in the arguments so the dialog can rebuild itself after recreation.
     */
    public static TipDialog newInstanceWithOptions(String title, String content, String btnText, boolean closeBtnShow) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("btnText", btnText);
        args.putBoolean("closeBtnShow", closeBtnShow);
        TipDialog fragment = new TipDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no callback, confirm just closes the dialog.
     */
    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Missing keys read as null strings and false for closeBtnShow, replacing the field
        // defaults.
        if (args != null) {
            title = args.getString("title");
            content = args.getString("content");
            btnText = args.getString("btnText");
            closeBtnShow = args.getBoolean("closeBtnShow");
        } else {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog noticeDialog;
        noticeDialog = new Dialog(getActivity(), R.style.Dialog);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view;

        // Inflated without a parent; onStart supplies the window size.
        view = inflater.inflate(R.layout.dialog_tip, null);
        populateViews(view);
        noticeDialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        noticeDialog.setContentView(view);
        noticeDialog.setOnKeyListener(this);
        noticeDialog.setCanceledOnTouchOutside(false);                           //不可点击外部取消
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
            // For a 1080 px wide display the window becomes (int)(1080 * 0.9) = 972 px wide, with
            // height wrapping content.
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(dm);

            WindowManager.LayoutParams layoutParams = dialog.getWindow()
                    .getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(layoutParams);

            // hard code resize view
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Consumes back key events; only the confirm and close buttons dismiss.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * Separate from the other dialogs' ConfirmCallback types, so the callbacks are not
     * interchangeable.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }
}
