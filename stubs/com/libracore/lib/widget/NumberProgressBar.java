// Stands in for com.libracore.lib.widget.NumberProgressBar (not served): a horizontal progress bar.
package com.libracore.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class NumberProgressBar extends ProgressBar {
    public NumberProgressBar(Context context, AttributeSet attrs) { super(context, attrs, android.R.attr.progressBarStyleHorizontal); }
}
