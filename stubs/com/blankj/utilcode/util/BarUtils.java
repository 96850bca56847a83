// Stands in for AndroidUtilCode's BarUtils: pushes a view down by the status bar's height.
package com.blankj.utilcode.util;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public final class BarUtils {
    public static void addMarginTopEqualStatusBarHeight(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) return;
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        ((ViewGroup.MarginLayoutParams) lp).topMargin += id > 0 ? res.getDimensionPixelSize(id) : 0;
        view.setLayoutParams(lp);
    }
}
