package uk.co.senab.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/*
 * 双击放大,单击回调
 */
public class c_2 implements GestureDetector.OnDoubleTapListener {

    private e_2 a;

    public c_2(e_2 attacher) {
        a(attacher);
    }

    public void a(e_2 attacher) {
        a = attacher;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        if (null == a) return false;

        try {
            final float scale = a.getScale();
            final float x = ev.getX();
            final float y = ev.getY();

            // Double tap cycles the zoom. Below medium goes to medium, from medium up to maximum
            // goes to maximum, and anything else goes to minimum. For example, with 1, 2 and 3 the
            // steps are 1→2, 2→3, 3→1.
            if (scale < a.getMediumScale()) {
                a.d(a.getMediumScale(), x, y, true);
            } else if (scale >= a.getMediumScale() && scale < a.getMaximumScale()) {
                a.d(a.getMaximumScale(), x, y, true);
            } else {
                a.d(a.getMinimumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // ignored
        }

        // Reports the tap as handled even when the zoom threw and was skipped.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent ev) {
        if (null == a)
            return false;

        ImageView imageView = a.u();

        if (null != a.getOnPhotoTapListener()) {
            final RectF displayRect = a.getDisplayRect();

            if (null != displayRect) {
                final float x = ev.getX(), y = ev.getY();

                // Check to see if the user tapped on the photo
                if (displayRect.contains(x, y)) {
                    // Converts the tap into fractions of the displayed image. With left 100 and
                    // width 400, x 300 gives 0.5.
                    float xResult = (x - displayRect.left)
                            / displayRect.width();
                    float yResult = (y - displayRect.top)
                            / displayRect.height();

                    a.getOnPhotoTapListener().a(imageView,
                            xResult, yResult);
                    // Returning here means the view-tap listener is not called for taps on the
                    // image.
                    return true;
                }
            }
        }
        // Reached when there is no photo listener, no display rect, or the tap fell outside the
        // image. This listener gets raw view coordinates.
        if (null != a.getOnViewTapListener()) {
            a.getOnViewTapListener().a(imageView, ev.getX(),
                    ev.getY());
        }

        return false;
    }

}
