/*
 * A circular speed gauge. It draws a ring, then either a full inner circle when idle or a rotating
 * 270° arc with a dot when running, plus two filled sine waves. onSizeChanged sizes the ring and
 * allocates an offscreen bitmap. Each onDraw clears that bitmap and draws the ring and spinner
 * straight to the canvas. It then paints a white disc and the waves into the bitmap and copies it
 * over. While running, onDraw schedules another frame about 10 ms later. Rotation advances only
 * while running, and the wave phase advances on every draw.
 */
package com.dravafen.xuanfeng.module.main.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dravafen.xuanfeng.util.DisplayUtil;

public class SpeedView extends View {

    private boolean running;
    private Bitmap buffer;
    private float radius = 0;
    private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF arcBounds;
    /**
     * In degrees. It is reset to 0 once it reaches 360.
     */
    private float rotation;
    /**
     * Degrees per frame for the spinner. It also sets the wave phase step of speed / 100, which is
     * 0.06 radians per wave built.
     */
    private float speed = 6f;
    private Paint dotPaint;
    private float dotRadius;
    private int amplitude;
    private Path wavePath;
    private Paint wavePaint;
    private double waveSpeed;
    private int waveBaseline;
    private Paint backPaint;
    private PorterDuffXfermode multiplyXfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
    private Canvas bufferCanvas;
    /**
     * Radians per pixel, π / width, so the sine covers half a period across the view. It is set in
     * onSizeChanged.
     */
    private double xOffset;
    /**
     * Falls by 0.06 for each buildWave call. drawWaves makes two calls, so the phase moves 0.12
     * per frame.
     */
    private float phase;

    public SpeedView(Context context) {
        this(context, null);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setColor(Color.parseColor("#2ca6ef"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(DisplayUtil.dpToPx(getContext(), 2f));
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.parseColor("#2ca6ef"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotRadius = (int) DisplayUtil.dpToPx(getContext(), 3);
        amplitude = (int) DisplayUtil.dpToPx(getContext(), 50);
        wavePath = new Path();
        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setAntiAlias(true);
        wavePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        wavePaint.setColor(Color.parseColor("#6fbbf5"));
        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backPaint.setColor(Color.WHITE);
    }

    private void advanceRotation() {
        rotation += speed;
        // With speed 6 it reaches exactly 360 and wraps without any lost overshoot.
        if (rotation >= 360) {
            rotation = 0;
        }
    }

    private void drawRing(Canvas canvas) {
        canvas.drawCircle(getMeasuredWidth() / 2f,
                getMeasuredHeight() / 2f,
                radius,
                ringPaint);
    }

    private void drawSpinner(Canvas canvas) {
        canvas.save();
        float inset = DisplayUtil.dpToPx(getContext(), 1);
        if (running) {
            // Rotating the canvas about the centre turns the dot, which is drawn at the right
            // edge, and the arc together.
            canvas.rotate(rotation, getWidth() / 2f, getHeight() / 2f);
            arcBounds = new RectF(inset + dotRadius,
                    dotRadius + inset,
                    getMeasuredWidth() - inset - dotRadius,
                    getMeasuredHeight() - dotRadius - inset
            );
            canvas.drawCircle(getMeasuredWidth() - inset - dotRadius,
                    getMeasuredHeight() / 2f,
                    dotRadius,
                    dotPaint);

            // The arc starts at 90°, the bottom, and sweeps 270° clockwise. It ends at 0°, the
            // right-hand side, where the dot sits.
            canvas.drawArc(arcBounds, 90, 270, false, ringPaint);
            // Advanced after drawing, so the next frame is rotated 6° further.
            advanceRotation();
        } else {
            canvas.drawCircle(getMeasuredWidth() / 2f,
                    getMeasuredHeight() / 2f,
                    getMeasuredWidth() / 2f - inset - dotRadius,
                    ringPaint);
        }
        canvas.restore();
    }

    public void setRunning(boolean running) {
        this.running = running;
        // One invalidate is enough to restart the frame loop, because onDraw re-posts itself while
        // running.
        invalidate();
    }

    private void drawWaves() {

        bufferCanvas.drawCircle(getMeasuredWidth() / 2f,
                getMeasuredHeight() / 2f,
                radius - DisplayUtil.dpToPx(getContext(), 1),
                backPaint);
        // PorterDuff MULTIPLY combines alphas, so the waves keep colour only where the white disc
        // lies. This confines them to the circle.
        wavePaint.setXfermode(multiplyXfermode);
        wavePaint.setColor(Color.parseColor("#86d1fb"));
        // The shifts of 200 and 1.1 offset the two waves from each other. Each call also advances
        // the phase, which separates them further.
        bufferCanvas.drawPath(buildWave(200f), wavePaint);

        wavePaint.setColor(Color.parseColor("#77c7f9"));
        bufferCanvas.drawPath(buildWave(1.1f), wavePaint);

        wavePaint.setXfermode(null);

    }

    private Path buildWave(float waveShift) {
        phase -= speed / 100f;
        wavePath.reset();
        wavePath.moveTo(0, 0);
        // Samples every 20 px. The closing lines to the bottom corners turn the curve into a
        // filled area.
        for (float i = 0; i <= getWidth(); i += 20) {
            float yOffset = (float) (amplitude * Math.sin(xOffset * (i + waveShift) + phase + waveSpeed * Math.PI) + waveBaseline);
            // Puts the wave's centre line two-thirds of the way down. On a 300 px view with 50 px
            // amplitude, it spans y 150 to 250.
            yOffset = getHeight() / 3f * 2 + yOffset;
            wavePath.lineTo(i, yOffset);
        }
        wavePath.lineTo(getWidth(), getHeight());
        wavePath.lineTo(0, getHeight());
        wavePath.close();
        return wavePath;
    }

    private double xPi() {
        return Math.PI / getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cleared every frame so that earlier waves do not build up in the buffer.
        buffer.eraseColor(Color.parseColor("#00000000"));
        drawRing(canvas);
        drawSpinner(canvas);
        drawWaves();
        canvas.drawBitmap(buffer, 0, 0, null);
        if (running) {
            // Stops re-posting once running is false. After that the view redraws only when
            // something invalidates it.
            postInvalidateDelayed(10);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the smaller padded side, minus 11 dp and the dot's diameter. For a 200 px square
        // with no padding at density 1, that is 100 − 11 − 6 = 83.
        radius = Math.min(
                w - getPaddingLeft() - getPaddingRight(),
                h - getPaddingTop() - getPaddingBottom()) / 2f - DisplayUtil.dpToPx(getContext(), 11) - (dotRadius * 2);
        xOffset = xPi();
        // Sized to the view. onDraw needs this bitmap, and createBitmap throws if the width or
        // height is 0.
        buffer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(buffer);
    }
}
