/*
 * Shows a centered promotional dialog built from an ActivityBean passed in the fragment arguments.
 * newInstance stores the bean as a Serializable argument and onCreate reads it back into the
 * activity field. onCreateDialog then inflates the layout and calls populateViews, which relies on
 * that field already being set. onStart widens the window to 90% of the screen, and onKey swallows
 * the back key, so the dialog closes only through its own buttons.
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
import com.dravafen.xuanfeng.entity.ActivityBean;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.widget.SafeDialogFragment;

/**
 * 活动对话框
 */
public class ActivityDialog extends SafeDialogFragment implements DialogInterface.OnKeyListener {
    /**
     * Bundle key shared by newInstance (write) and onCreate (read); both must use this same
     * constant or the bean is lost.
     */
    private static final String EXTRA_ACTIVITY_KEY = "extra_member_content";
    /**
     * Filled in onCreate from the arguments; read by populateViews and again when the confirm
     * button is tapped.
     */
    private ActivityBean activity;

    /**
     * Binds the bean's name, content and button text into the inflated view and wires the buttons;
     * must run after onCreate has set the activity field.
     */
    private void populateViews(View view) {
        // The close button is shown and wired only when getIsClosed() is not exactly "1". So "1"
        // hides it, while "0", null or any other value shows it.
        if (!"1".equals(activity.getIsClosed())) {
            view.findViewById(R.id.tv_close).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        ((TextView) view.findViewById(R.id.tv_activity_title)).setText(activity.getName());
        ((TextView) view.findViewById(R.id.tv_activity_content)).setText(activity.getContent());
        ((TextView) view.findViewById(R.id.sb_confirm)).setText(activity.getBtn());
        // Dismisses first, then opens the bean's jump target through AppNavigator with fixed event
        // labels; getActivity() is read before the fragment is detached.
        view.findViewById(R.id.sb_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                AppNavigator.openLinkWithEvent(getActivity(), activity.getIsActive(), activity.getJumpTitle(), activity.getJumpUrl(), "active_button", "button");
            }
        });
    }

    /**
     * Packs the bean into a fresh argument Bundle so it survives fragment recreation by the
     * system.
     */
    public static ActivityDialog newInstance(ActivityBean activityBean) {
        ActivityDialog fragment = new ActivityDialog();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_ACTIVITY_KEY, activityBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments a dismiss is requested and the activity field stays null.
        Bundle args = getArguments();
        if (args != null) {
            activity = (ActivityBean) args.getSerializable(EXTRA_ACTIVITY_KEY);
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

        // Inflated with a null parent, so root layout params from the XML are not applied; onStart
        // sets the real window size instead.
        view = inflater.inflate(R.layout.dialog_activity_everyday, null);
        populateViews(view);
        // Sets the window animation style through the window attributes before the content view is
        // attached.
        noticeDialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        noticeDialog.setContentView(view);
        noticeDialog.setOnKeyListener(this);
        // Outside touches do not cancel; together with onKey this leaves only the dialog's buttons
        // able to close it.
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
            // Sizes from the host activity's display, e.g. a 1080 px wide screen gives (int)(1080
            // * 0.9) = 972 px wide, with height wrapping content.
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(dm);

            WindowManager.LayoutParams layoutParams = dialog.getWindow()
                    .getAttributes();
            // Gravity is written back through setAttributes so the window is centered before
            // setLayout resizes it.
            layoutParams.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(layoutParams);

            // hard code resize view
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Returning true consumes every back key event (down and up), so the dialog is never
        // cancelled by back; any other key returns false and gets default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
