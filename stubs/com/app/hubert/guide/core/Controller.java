// Stands in for NewbieGuide's Controller: lays each page over the activity's content in turn, once per label unless
// always shown (the count is kept in the "NewbieGuide" preferences under the label), and tells the listener.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private final Builder builder;
    private FrameLayout overlay;
    private int index;

    Controller(Builder builder) { this.builder = builder; }

    void show() {
        Activity activity = builder.fragment.getActivity();
        if (activity == null || builder.pages.isEmpty()) return;
        SharedPreferences sp = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        int count = sp.getInt(builder.label, 0);
        if (!builder.alwaysShow && count >= 1) return;
        sp.edit().putInt(builder.label, count + 1).apply();
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.parseColor("#b2000000"));
        overlay.setClickable(true);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(overlay,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        index = 0;
        showPage();
        if (builder.listener != null) builder.listener.onShowed(this);
    }

    /**
     * The pages' highlighted views are never read: the library cuts a clear area around each one
     * in its dimmed overlay, while this stub shows only a flat translucent layer and the page's
     * layout.
     */
    private void showPage() {
        GuidePage page = builder.pages.get(index);
        overlay.removeAllViews();
        LayoutInflater.from(overlay.getContext()).inflate(page.layoutResId, overlay, true);
        View.OnClickListener next = new View.OnClickListener() {
            @Override
            public void onClick(View v) { showNextOrRemove(); }
        };
        overlay.setOnClickListener(page.everywhereCancelable ? next : null);
        for (int id : page.clickToDismissIds) {
            View v = overlay.findViewById(id);
            if (v != null) v.setOnClickListener(next);
        }
    }

    private void showNextOrRemove() {
        if (++index < builder.pages.size()) showPage();
        else remove();
    }

    public void remove() {
        if (overlay == null || overlay.getParent() == null) return;
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        if (builder.listener != null) builder.listener.onRemoved(this);
    }
}
