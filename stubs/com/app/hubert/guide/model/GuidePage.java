// Stands in for NewbieGuide's GuidePage (com.app.hubert.guide, not served): one page of a guide, its layout and the views it points at.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    public final List<View> highLights = new ArrayList<>();
    public boolean everywhereCancelable = true;
    public int layoutResId;
    public int[] clickToDismissIds = new int[0];

    public static GuidePage newInstance() { return new GuidePage(); }

    public GuidePage addHighLight(View view) { highLights.add(view); return this; }

    public GuidePage setEverywhereCancelable(boolean cancelable) { everywhereCancelable = cancelable; return this; }

    public GuidePage setLayoutRes(int layoutResId, int... clickToDismissIds) {
        this.layoutResId = layoutResId;
        this.clickToDismissIds = clickToDismissIds;
        return this;
    }
}
