// Stands in for the dyhdyh loading library's LoadingDialog: shows and cancels the dialog its factory makes.
package com.dyhdyh.widget.loading.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dyhdyh.widget.loading.factory.DialogFactory;

public class LoadingDialog {
    private final Dialog dialog;

    public LoadingDialog(Context context, DialogFactory factory) {
        dialog = factory.onCreateDialog(context);
        if (factory.getAnimateStyleId() != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(factory.getAnimateStyleId());
        }
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }

    public void cancelDialog() {
        dialog.cancel();
    }
}
