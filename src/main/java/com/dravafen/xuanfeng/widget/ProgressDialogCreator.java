/*
 * Builds the loading dialog for the dyhdyh loading-widget library: onCreateDialog makes a styled
 * Dialog with the progress layout, and setMessage writes into its message TextView.
 */
package com.dravafen.xuanfeng.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dravafen.xuanfeng.R;

public class ProgressDialogCreator implements com.dyhdyh.widget.loading.factory.DialogFactory {

    @Override
    public Dialog onCreateDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.loadstyle);
        dialog.setContentView(R.layout.dialog_progress);
        return dialog;
    }

    @Override
    public void setMessage(Dialog dialog, CharSequence message) {
        // Null when the dialog's content lacks this view, and the message is then dropped without
        // error.
        TextView messageTextView = dialog.findViewById(R.id.tv_progress_msg);
        if (messageTextView != null) {
            messageTextView.setText(message);
        }
    }

    @Override
    public int getAnimateStyleId() {
        return 0;
    }
}
