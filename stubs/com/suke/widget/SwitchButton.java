// Stands in for suke's SwitchButton (com.suke.widget, not served): an on/off switch that flips when tapped.
package com.suke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchButton extends Switch {
    public SwitchButton(Context context, AttributeSet attrs) { super(context, attrs); }
}
