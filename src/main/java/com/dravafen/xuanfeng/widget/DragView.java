/*
 * Moves itself by translation while a finger drags it, but only after the move passes the system
 * touch slop. DOWN always reaches ImageView, MOVE never does, and UP reaches it only when no drag
 * happened, so a click listener fires only for a touch that stayed within the slop.
 */
package com.dravafen.xuanfeng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Floating image button that the user can drag around; a touch that does not move is a click.
 */
public class DragView extends ImageView {
    private float downX, downY;
    private boolean dragging;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw finger position minus the current translation is the offset. On each MOVE,
                // raw minus this offset gives the new translation directly, so a second drag
                // continues from where the last one left the view.
                downX = event.getRawX() - getTranslationX();
                downY = event.getRawY() - getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX() - downX, y = event.getRawY() - downY;
                // Compares the candidate translation with the current one. For example, from 0 the
                // candidate (6, 8) is 10 px away, which starts a drag if the slop is under 10.
                // Once set, dragging stays true until the next DOWN.
                if (Math.hypot(x - getTranslationX(), y - getTranslationY()) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    setTranslationX(x);
                    setTranslationY(y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Consuming UP after a drag keeps ImageView from performing a click.
                if (dragging) {
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
