// Stands in for AndroidUtilCode's KeyboardUtils: reports the soft keyboard's height as the visible frame changes.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import java.util.WeakHashMap;

public final class KeyboardUtils {
    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    private static final WeakHashMap<Window, ViewTreeObserver.OnGlobalLayoutListener> LISTENERS = new WeakHashMap<>();

    public static void registerSoftInputChangedListener(Activity activity, final OnSoftInputChangedListener listener) {
        final View decor = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener l = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int last = -1;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decor.getWindowVisibleDisplayFrame(r);
                // This stub reports the raw gap under the visible frame, so a visible navigation
                // bar counts as keyboard height. The library treats a gap no bigger than the
                // system bars as zero and subtracts it from later heights.
                int height = Math.max(0, decor.getRootView().getHeight() - r.bottom);
                if (height != last) {
                    last = height;
                    listener.onSoftInputChanged(height);
                }
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(l);
        LISTENERS.put(activity.getWindow(), l);
    }

    public static void unregisterSoftInputChangedListener(Window window) {
        ViewTreeObserver.OnGlobalLayoutListener l = LISTENERS.remove(window);
        if (l != null) window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(l);
    }
}
