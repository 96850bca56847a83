// Stands in for ViewPagerIndicator's OnTransitionTextListener: colours and sizes a tab's text as selected or not.
package com.shizhefei.view.indicator.transition;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;

public class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private int selectColor, unSelectColor;
    private float selectSize, unSelectSize;
    private boolean hasColor, hasSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        hasColor = true;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        hasSize = true;
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView text = TextWidthColorBar.TextFinder.find(view);
        if (text == null) return;
        // This stub switches colour and size outright at the halfway mark, whereas the library
        // blends them by selectPercent.
        boolean selected = selectPercent >= 0.5f;
        if (hasColor) text.setTextColor(selected ? selectColor : unSelectColor);
        if (hasSize) text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectSize : unSelectSize);
    }
}
