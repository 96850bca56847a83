/*
 * Handles tap gestures for an image managed by a PhotoViewAttacher. A double tap steps the zoom
 * through medium, maximum and minimum scale around the tap point. A confirmed single tap is
 * reported as a photo tap in relative coordinates when it lands inside the displayed image, and
 * otherwise as a view tap in raw pixels. With no attacher set, every handler returns false.
 */
package uk.co.senab.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/*
 * 双击放大,单击回调
 */
public class DoubleTapZoomListener implements GestureDetector.OnDoubleTapListener {

    private PhotoViewAttacher photoViewAttacher;

    public DoubleTapZoomListener(PhotoViewAttacher photoViewAttacher) {
        setPhotoViewAttacher(photoViewAttacher);
    }

    /**
     * Replaces the attacher the handlers act on; passing null makes every handler return false.
     */
    public void setPhotoViewAttacher(PhotoViewAttacher newPhotoViewAttacher) {
        photoViewAttacher = newPhotoViewAttacher;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        if (null == photoViewAttacher) return false;

        try {
            final float scale = photoViewAttacher.getScale();
            final float x = ev.getX();
            final float y = ev.getY();

            // Cycles the zoom: with minimum 1, medium 2 and maximum 3, a scale of 1.4 goes to 2, a
            // scale of 2.5 goes to 3, and a scale of 3 goes back to 1.
            if (scale < photoViewAttacher.getMediumScale()) {
                photoViewAttacher.setScale(photoViewAttacher.getMediumScale(), x, y, true);
            } else if (scale >= photoViewAttacher.getMediumScale() && scale < photoViewAttacher.getMaximumScale()) {
                photoViewAttacher.setScale(photoViewAttacher.getMaximumScale(), x, y, true);
            } else {
                photoViewAttacher.setScale(photoViewAttacher.getMinimumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // ignored
        }

        // Reports the double tap as handled even when the scale change threw and was ignored.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Returns false, so the move and up events inside a double tap are not consumed here.
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent ev) {
        if (null == photoViewAttacher)
            return false;

        ImageView imageView = photoViewAttacher.getImageView();

        if (null != photoViewAttacher.getOnPhotoTapListener()) {
            final RectF displayRect = photoViewAttacher.getDisplayRect();

            // With no display rectangle, the tap is reported only as a view tap.
            if (null != displayRect) {
                final float x = ev.getX(), y = ev.getY();

                // Check to see if the user tapped on the photo
                if (displayRect.contains(x, y)) {
                    // Converts to a fraction of the image: with left 100 and width 400, a tap at x
                    // 300 gives 0.5.
                    float xResult = (x - displayRect.left)
                            / displayRect.width();
                    float yResult = (y - displayRect.top)
                            / displayRect.height();

                    photoViewAttacher.getOnPhotoTapListener().onPhotoTap(imageView,
                            xResult, yResult);
                    // Returns as soon as the photo tap is delivered, so the view tap listener is
                    // not also called.
                    return true;
                }
            }
        }
        // A tap outside the image, or one made with no photo listener, reaches here and is passed
        // on with raw view coordinates.
        if (null != photoViewAttacher.getOnViewTapListener()) {
            photoViewAttacher.getOnViewTapListener().onViewTap(imageView, ev.getX(),
                    ev.getY());
        }

        return false;
    }

}
