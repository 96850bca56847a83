// Stands in for ViewPagerIndicator's TextWidthColorBar: a coloured underline as wide as the selected tab's text.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class TextWidthColorBar implements Indicator.ScrollBar {
    private final int color;
    private final int height;

    public TextWidthColorBar(Context context, Indicator indicator, int color, int height) {
        this.color = color;
        this.height = height;
    }

    @Override
    public int getColor() { return color; }

    @Override
    public int getHeight() { return height; }

    @Override
    public int getWidth(View tab) {
        TextView text = TextFinder.find(tab);
        return text == null ? tab.getWidth() : (int) text.getPaint().measureText(text.getText().toString());
    }

    /** Finds the tab's TextView: the tab itself or its first TextView child. */
    public static final class TextFinder {
        public static TextView find(View view) {
            if (view instanceof TextView) return (TextView) view;
            if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    TextView found = find(group.getChildAt(i));
                    if (found != null) return found;
                }
            }
            return null;
        }
    }
}
