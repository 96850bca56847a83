// Stands in for com.libracore.lib.widget.StateButton (not served): a Button whose look follows its enabled state.
package com.libracore.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class StateButton extends Button {
    public StateButton(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
