package com.dravafen.xuanfeng.util;

import android.content.Context;

public class DisplayUtil {

    /** dp to pixels at the display's density. */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
