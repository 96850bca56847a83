// Stands in for NewbieGuide's Builder: collects a guide's label, pages and listener.
package com.app.hubert.guide.core;

import android.support.v4.app.Fragment;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    final Fragment fragment;
    final List<GuidePage> pages = new ArrayList<>();
    String label;
    boolean alwaysShow;
    OnGuideChangedListener listener;

    public Builder(Fragment fragment) { this.fragment = fragment; }

    public Builder setLabel(String label) { this.label = label; return this; }

    public Builder alwaysShow(boolean alwaysShow) { this.alwaysShow = alwaysShow; return this; }

    public Builder addGuidePage(GuidePage page) { pages.add(page); return this; }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) { this.listener = listener; return this; }

    /**
     * There is no check that a label was set: the library throws IllegalArgumentException here
     * when the label is missing, while this stub goes on to show the guide.
     */
    public Controller show() {
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
