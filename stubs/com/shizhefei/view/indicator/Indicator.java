// Stands in for ViewPagerIndicator's Indicator (com.shizhefei.view.indicator, not served): a row of tabs that follows a ViewPager.
package com.shizhefei.view.indicator;

import android.view.View;

public interface Indicator {
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }

    interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    interface ScrollBar {
        /** The bar's colour and height, and its width for the given tab view. */
        int getColor();

        int getHeight();

        int getWidth(View tab);
    }

    void setCurrentItem(int item);

    int getCurrentItem();
}
