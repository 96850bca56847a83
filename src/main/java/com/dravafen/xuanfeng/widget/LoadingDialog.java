/*
 * Each factory call makes one dialog through ProgressDialogCreator over the activity on top at
 * that moment. The with… and set… methods are the same operations under two names and return this
 * so they chain, and show and cancel act on that one dialog.
 */
package com.dravafen.xuanfeng.widget;

import android.app.Dialog;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * The progress dialog (ProgressDialogCreator's) over the top activity, set up in a chain:
 * create().withMessage().withCancelable().withOutsideCancelable(), or
 * builder().setMessage().setCancelable().create(outsideCancelable).
 */
public class LoadingDialog {
    private final ProgressDialogCreator factory = new ProgressDialogCreator();
    /**
     * Field initializers run in declaration order, so factory exists before it builds the dialog.
     * The top activity is read only once, so the dialog stays tied to the activity that was on top
     * when create or builder ran.
     */
    private final Dialog dialog = factory.onCreateDialog(ActivityUtils.getTopActivity());

    public static LoadingDialog create() {
        return new LoadingDialog();
    }

    public static LoadingDialog builder() {
        return new LoadingDialog();
    }

    public LoadingDialog withMessage(String message) {
        factory.setMessage(dialog, message);
        return this;
    }

    public LoadingDialog setMessage(String message) {
        return withMessage(message);
    }

    public LoadingDialog withCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public LoadingDialog setCancelable(boolean cancelable) {
        return withCancelable(cancelable);
    }

    public LoadingDialog withOutsideCancelable(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Builds nothing new: it only sets cancel-on-outside-touch and returns this same instance,
     * ready for show.
     */
    public LoadingDialog create(boolean outsideCancelable) {
        return withOutsideCancelable(outsideCancelable);
    }

    public void show() {
        dialog.show();
    }

    public void cancel() {
        dialog.cancel();
    }
}
