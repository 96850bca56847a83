// Stands in for the dyhdyh loading library's DialogFactory (com.dyhdyh.widget.loading, not served): makes the loading dialog.
package com.dyhdyh.widget.loading.factory;

import android.app.Dialog;
import android.content.Context;

public interface DialogFactory {
    Dialog onCreateDialog(Context context);

    void setMessage(Dialog dialog, CharSequence message);

    int getAnimateStyleId();
}
