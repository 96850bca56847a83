// Stand-in for the PhotoView library's attacher (not served by Maven Central): zooms an ImageView
// through its image matrix and hands double and single taps to c_2. Only the members c_2 calls.
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.widget.ImageView;

public class e_2 {

    /** Tap on the image, in fractions of its displayed size. */
    public interface OnPhotoTapListener {
        void a(ImageView view, float x, float y);
    }

    /** Tap outside the image, in view coordinates. */
    public interface OnViewTapListener {
        void a(ImageView view, float x, float y);
    }

    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    private float minimumScale = 1f, mediumScale = 2f, maximumScale = 3f;
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;

    public e_2(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        GestureDetector detector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener());
        detector.setOnDoubleTapListener(new c_2(this));
        imageView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    public ImageView u() {
        return imageView;
    }

    public float getScale() {
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    /** Zooms to scale around (focalX, focalY); the change is applied at once. */
    public void d(float scale, float focalX, float focalY, boolean animate) {
        float factor = scale / getScale();
        matrix.postScale(factor, factor, focalX, focalY);
        imageView.setImageMatrix(matrix);
    }

    public RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) return null;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    public float getMinimumScale() { return minimumScale; }
    public float getMediumScale() { return mediumScale; }
    public float getMaximumScale() { return maximumScale; }

    public OnPhotoTapListener getOnPhotoTapListener() { return photoTapListener; }
    public OnViewTapListener getOnViewTapListener() { return viewTapListener; }
    public void setOnPhotoTapListener(OnPhotoTapListener l) { photoTapListener = l; }
    public void setOnViewTapListener(OnViewTapListener l) { viewTapListener = l; }
}
