// Stands in for rclayout's RCRelativeLayout (com.gcssloop.widget, not served): a RelativeLayout; the rounded-corner clip is left out.
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RCRelativeLayout extends RelativeLayout {
    public RCRelativeLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
