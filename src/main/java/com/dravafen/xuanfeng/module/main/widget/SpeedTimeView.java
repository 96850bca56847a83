/*
 * Draws a dashed grid with value labels and two random smooth curves. onSizeChanged stores the
 * size, sets the second curve's baseline and calls recalculate. recalculate generates pointCount
 * points per curve, derives cubic control points around each point and builds the two Paths.
 * onDraw paints the labels, the grid, all of the first curve, and the second curve clipped to the
 * left progress fraction of the width. startAnimation drives progress from 0 to 1 over 5 s and
 * redraws on each frame.
 */
package com.dravafen.xuanfeng.module.main.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @desc 速度折线图
 */
public class SpeedTimeView extends View {

    /**
     * The top label value. Labels step by maxValue / gridCount, so 150 / 5 = 30 gives 150, 120,
     * 90, 60, 30 and 0 from top to bottom.
     */
    private int maxValue = 150;//格子的最大边界
    private int gridCount = 5;//纵向分割格子数量
    private Paint textPaint;//文字画笔
    private float textSize;//文字大小
    private int colorA = 0xFFF536A8;//第一条线颜色
    private int colorB = 0xFF37FFFA;//第二条线颜色
    private int textColor = 0xFF737283;//文字颜色
    private int gridColor = 0xFF303455;//表格颜色
    private Paint gridPaint;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private Paint curvePaint;
    /**
     * The share of the width in which the second curve shows. It stays 0, which hides that curve,
     * until startAnimation runs.
     */
    private float progress;//进度 0 - 1f
    private Path firstCurve;
    private Path secondCurve;
    private int pointCount = 20;//点的数量
    private List<PointF> pointsA = new ArrayList<>();
    private List<PointF> pointsB = new ArrayList<>();
    private List<PointF> ctrlA = null;
    private List<PointF> ctrlB = null;
    /**
     * At 0 the control points sit on their anchors, giving straight segments. Larger values pull
     * them toward the neighbours for rounder joins.
     */
    private float smoothness = 0.45f;//控制点的影响力，范围0 - 1f
    /**
     * The top y, in pixels, of the second curve's random band.
     */
    private float averageY;

    public SpeedTimeView(Context context) {
        super(context);
        initPaints();
    }

    public SpeedTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private float dp(float value) {
        // Adds 0.5 px to the scaled value. At density 3, 40 dp becomes 120.5 px.
        return getResources().getDisplayMetrics().density * value + 0.5f;
    }

    private void drawGrid(Canvas canvas) {
        Path path = new Path();
        // Reserves textSize of the height, half above the first line and half below the last. With
        // height 300 and textSize 36, (300-36)/5 = 52.8 truncates to 52, putting lines at 18, 70 …
        // 278.
        int itemHeight = (int) ((viewHeight - textSize) / gridCount);
        for (int i = 0; i <= gridCount; i++) {
            // Lines start 40 dp in to leave a column for the labels. There are gridCount + 1 lines
            // in total.
            path.moveTo(dp(40), i * itemHeight + textSize / 2);
            path.lineTo(viewWidth, i * itemHeight + textSize / 2);
            canvas.drawPath(path, gridPaint);
        }
    }

    private void drawLabels(Canvas canvas) {
        int itemHeight = (int) ((viewHeight - textSize) / gridCount);
        int tempInt = maxValue / gridCount;
        for (int i = 0; i <= gridCount; i++) {
            // Each baseline sits half a text size below its grid line, which roughly centres the
            // label on that line.
            canvas.drawText(tempInt * (gridCount - i) + "",
                    0, i * itemHeight + textSize,
                    textPaint);
        }
    }

    private void drawCurves(Canvas canvas) {
        curvePaint.setColor(colorA);
        canvas.drawPath(firstCurve, curvePaint);

        canvas.save();
        curvePaint.setColor(colorB);
        // Keeps only the left part of the second curve. At progress 0.5 on a 600 px view, only x 0
        // to 300 is drawn.
        RectF rectF = new RectF(0, 0, viewWidth * progress, viewHeight);
        canvas.clipRect(rectF);
        canvas.drawPath(secondCurve, curvePaint);
        canvas.restore();
    }

    private void initPaints() {
        textSize = dp(12);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(textSize);
        textPaint.setStrokeWidth(1);


        float[] dotPattern = new float[]{6, 2, 6, 5};
        DashPathEffect dotPath = new DashPathEffect(dotPattern, 1);
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(1);
        gridPaint.setAntiAlias(true);
        gridPaint.setPathEffect(dotPath);

        curvePaint = new Paint();
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setAntiAlias(true);
        curvePaint.setStrokeWidth(dp(2));
    }

    /**
     * Returns one control point for each end point and two for each interior point, so n points
     * give 2n-2 controls. Segment j uses entries 2j and 2j+1. Needs at least two points.
     */
    private List<PointF> computeControlPoints(List<PointF> points) {
        List<PointF> controlPoints = new ArrayList<>();
        PointF currentPoint;
        PointF lastPoint;
        PointF nextPoint;
        for (int i = 0; i < points.size(); i++) {
            currentPoint = points.get(i);
            if (i == 0) {
                nextPoint = points.get(i + 1);
                // The end points get a horizontal tangent: their control point moves toward the
                // neighbour along x only.
                controlPoints.add(new PointF(currentPoint.x + (nextPoint.x - currentPoint.x) * smoothness,
                        currentPoint.y + 0 * smoothness));
            } else if (i == points.size() - 1) {
                lastPoint = points.get(i - 1);
                controlPoints.add(new PointF(currentPoint.x + (lastPoint.x - currentPoint.x) * smoothness,
                        currentPoint.y + 0 * smoothness));
            } else {
                nextPoint = points.get(i + 1);
                lastPoint = points.get(i - 1);
                // The slope comes from the line through the two neighbours. Both control points
                // lie on a line of that slope through the current point, so the curve stays smooth
                // across it.
                float k = (nextPoint.y - lastPoint.y) / (nextPoint.x - lastPoint.x);
                float b = currentPoint.y - k * currentPoint.x;
                // With neighbours at x 100 and 140, current point at 120 and smoothness 0.45, this
                // gives x1 = 111 and x2 = 129.
                float x1 = currentPoint.x - (currentPoint.x - lastPoint.x) * smoothness;
                controlPoints.add(new PointF(x1,
                        k * x1 + b));
                float x2 = currentPoint.x + (nextPoint.x - currentPoint.x) * smoothness;
                controlPoints.add(new PointF(x2,
                        k * x2 + b));
            }
        }
        return controlPoints;
    }

    private void generatePoints() {
        // For height 300, itemHeight is 60. Curve A then takes y 12 to 41, because nextInt(30)
        // gives 0 to 29, and curve B takes averageY to averageY+29. nextInt throws when the bound
        // truncates to 0, which happens when the height is under 10 px.
        float itemHeight = viewHeight / 5f;
        final Random random = new Random();
        // Integer division. The points start at 40 dp and are spaced itemWidth apart.
        int itemWidth = viewWidth / pointCount;
        for (int i = 0; i < pointCount; i++) {
            pointsA.add(new PointF(dp(40) + itemWidth * i,
                    itemHeight * 0.2f + random.nextInt((int) (itemHeight * 0.5))));
            pointsB.add(new PointF(dp(40) + itemWidth * i,
                    averageY + random.nextInt((int) (itemHeight * 0.5))));
        }
    }

    /**
     * 生成脉冲贝塞尔路径
     *
     * @param points      传入的点
     * @param ctrlPoints  控制点
     * @return 返回路径
     */
    private Path buildPath(List<PointF> points, List<PointF> ctrlPoints) {
        Path path = new Path();
        PointF pointF = points.get(0);
        path.moveTo(pointF.x, pointF.y);
        PointF ctrlPoint0, ctrlPoint1, targetPoint;
        // Segment i runs from point i to point i+1, using control points 2i (leaving point i) and
        // 2i+1 (entering point i+1).
        for (int i = 0; i < points.size() - 1; i++) {
            ctrlPoint0 = ctrlPoints.get(i * 2);
            ctrlPoint1 = ctrlPoints.get(i * 2 + 1);
            targetPoint = points.get(i + 1);
            path.cubicTo(ctrlPoint0.x,
                    ctrlPoint0.y,
                    ctrlPoint1.x,
                    ctrlPoint1.y,
                    targetPoint.x,
                    targetPoint.y);
        }
        return path;
    }

    /**
     * 重新生成所有点数据
     */
    public void recalculate() {
        // Cleared first because generatePoints appends to these lists.
        pointsA.clear();
        pointsB.clear();
        generatePoints();
        // 计算出跟每对点相关的控制点
        ctrlA = computeControlPoints(pointsA);
        ctrlB = computeControlPoints(pointsB);
        // 生成贝塞尔曲线path
        firstCurve = buildPath(pointsA, ctrlA);
        secondCurve = buildPath(pointsB, ctrlB);
    }

    public void startAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f).setDuration(5000l);
        // Each frame stores the new fraction and invalidates, so onDraw widens the clip for the
        // second curve.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabels(canvas);
        drawGrid(canvas);
        drawCurves(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The default baseline is 1.5 fifths down, which is 90 px on a 300 px view. New random
        // points are made on every size change.
        averageY = viewHeight / 5f * 1.5f;
        recalculate();
    }

    public void setAverage(float f) {
        // Maps a value on the 0–150 scale to a y in pixels: 150 gives the top and 0 gives
        // viewHeight. For example, 90 on 300 px gives 120. It takes effect only at the next
        // recalculate, and a call made before layout is overwritten by onSizeChanged.
        averageY = viewHeight * (1 - f / 150f);
    }
}
