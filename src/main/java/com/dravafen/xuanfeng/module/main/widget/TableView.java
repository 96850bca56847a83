/*
 * Draws an animated line or area chart over a labelled grid. addSeries stores each series and
 * rescales the vertical axis when a new maximum arrives, and setLabels supplies the bottom axis
 * values and the corner and top captions. onDraw paints the grid first, which computes rowHeight
 * and columnWidth, then the series, which reuse them. A one-second animator started after
 * construction widens a clip region from left to right to reveal the series.
 */
package com.dravafen.xuanfeng.module.main.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TableView extends View {
    private List<DataSeries> series;

    //纵轴刻度数
    private int rowCount = 8;
    /**
     * Largest value seen so far; a new series rescales the axis only if its peak is at least this.
     */
    private float maxValue;
    /**
     * Vertical tick values, rowCount entries rising from zero; only addSeries assigns it, so
     * addSeries must be called before the first draw.
     */
    private float[] rowValues;
    /**
     * Bottom axis values, one per vertical grid line; at least two are needed, since the column
     * width divides by their count minus one.
     */
    private float[] columnValues;
    //表头提示信息
    private String cornerLabel;
    //顶部提示信息
    private String topLabel;
    //上、下、左边距
    private int topMargin, bottomMargin, leftMargin;
    //每格的宽高
    private int rowHeight, columnWidth;
    /**
     * Reveal fraction from 0 to 1 set by the animator; at 0 the clip has zero width, so no series
     * is visible.
     */
    private float animProgress;
    private Paint gridPaint, textPaint, linePaint;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        // Posting queues the animation start on the view's message queue instead of running it
        // inside the constructor.
        post(new Runnable() {
            @Override
            public void run() {
                startAnimation();
            }
        });
    }

    private void init() {
        series = new ArrayList<>();
        leftMargin = dpToPx(40);
        bottomMargin = dpToPx(40);
        topMargin = dpToPx(30);
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        gridPaint.setColor(Color.LTGRAY);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(spToPx(12));
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // The large corner radius rounds every joint of a series path, so the polylines render as
        // smooth curves.
        linePaint.setPathEffect(new CornerPathEffect(200));
    }


    /**
     * dp转px
     */
    private int dpToPx(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    /**
     * sp转px
     */
    private int spToPx(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    //添加数据
    public void addSeries(int color, boolean filled, float... values) {
        series.add(new DataSeries(color, filled, values));
        float maxVal = 0;
        for (float val : values) {
            maxVal = Math.max(maxVal, val);
        }
        // A series whose peak is below the current maximum fits the existing scale, so only a
        // redraw is needed.
        if (maxVal < maxValue) {
            invalidate();
            return;
        }
        maxValue = maxVal;
        //刻度步长向上取整到5的倍数
        float steps = maxValue / (rowCount - 1);
        // Example with rowCount 8: a maximum of 100 gives 100 / 7 ≈ 14.29, remainder 4.29, so the
        // step becomes 15 and the ticks run 0, 15, ..., 105. A maximum of 0 gives step 0, which is
        // raised to 5.
        if (steps % 5 != 0 || steps == 0) {
            steps += 5 - steps % 5;
        }
        rowValues = new float[rowCount];
        for (int i = 0; i < rowCount; i++) {
            rowValues[i] = i * steps;
        }
        invalidate();
    }

    public void setLabels(String cornerLabel, String topLabel, float... columnValues) {
        this.cornerLabel = cornerLabel;
        this.topLabel = topLabel;
        this.columnValues = columnValues;
    }

    //启动绘制
    public void startAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawGrid(canvas);
        drawSeries(canvas);
    }

    private void drawGrid(Canvas canvas) {
        Point startPoint = new Point();
        Point endPoint = new Point();
        int rowLabelCount = rowValues.length;
        // Example: 350 px of usable height over 8 ticks gives 350 / 7 = 50 px per band; integer
        // division drops any remainder.
        rowHeight = (getHeight() - getPaddingTop() - getPaddingBottom() - bottomMargin - topMargin) / (rowLabelCount - 1);//顶部和底部垂直方向不算大格，因此取rowLabelCount-1
        //横线及左侧刻度
        for (int i = 0; i < rowLabelCount; i++) {
            startPoint.x = getPaddingLeft() + leftMargin;
            startPoint.y = getHeight() - getPaddingBottom() - bottomMargin - i * rowHeight;
            endPoint.x = getWidth() - getPaddingRight();
            endPoint.y = startPoint.y;
            //绘制横线
            canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, gridPaint);
            // The zero tick on the bottom axis gets no label; the top tick also places topLabel
            // halfway into the top margin.
            if (i != 0) {
                //绘制左侧文字
                String label = String.valueOf((int) rowValues[i]);
                float baseX = getPaddingLeft() + leftMargin / 2 - textPaint.measureText(label) / 2;
                Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
                int baseLine = (fontMetrics.bottom - fontMetrics.top) / 2 + fontMetrics.bottom;//文字居中
                // Shifts the baseline down by half of (half the text height plus the descent),
                // roughly centring the digits on the grid line.
                float baseY = startPoint.y + (baseLine) / 2;
                canvas.drawText(label, baseX, baseY, textPaint);
                if (i == rowLabelCount - 1) {
                    canvas.drawText(topLabel, baseX, getPaddingTop() + topMargin / 2, textPaint);
                }
            }
        }
        //竖线及底部刻度
        int columnLabelCount = columnValues.length;
        columnWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - leftMargin) / (columnLabelCount - 1);//columnLabelCount条竖线之间共columnLabelCount-1格
        for (int i = 0; i < columnLabelCount; i++) {
            startPoint.x = getPaddingLeft() + leftMargin + i * columnWidth;
            startPoint.y = getPaddingTop() + topMargin;
            endPoint.x = startPoint.x;
            endPoint.y = getHeight() - bottomMargin - getPaddingBottom();
            //绘制竖线
            canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, gridPaint);
            //绘制底部文字
            String label = String.valueOf((int) columnValues[i]);
            Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
            int baseLine = (fontMetrics.bottom - fontMetrics.top) / 2 + fontMetrics.bottom;//文字居中
            float baseY = getHeight() - getPaddingBottom() - bottomMargin / 2 + (baseLine) / 2;//底部追加文字高度
            float baseX = startPoint.x - textPaint.measureText(label) / 2;
            // The first column's position shows cornerLabel instead of its number, centred in the
            // left margin under the row labels.
            if (i == 0) {
                label = cornerLabel;
                baseX = getPaddingLeft() + leftMargin / 2 - textPaint.measureText(label) / 2;
            }
            canvas.drawText(label, baseX, baseY, textPaint);
        }
    }

    private void drawSeries(Canvas canvas) {
        //裁剪，动画效果时使用
        canvas.clipRect(new RectF(leftMargin, getPaddingTop() + topMargin, (getWidth() - getPaddingRight()) * animProgress, getHeight() - getPaddingBottom() - bottomMargin));
        float maxHeight = rowHeight * (rowCount - 1);
        for (DataSeries item : series) {
            Path path = new Path();
            //左下角原点
            path.moveTo(0, getHeight());
            float rowMax = rowValues[rowCount - 1];
            //数轴原点(0,0)
            for (int i = 1; i < item.values.length; i++) {
                float value = item.values[i];//y轴数值
                // Values map linearly onto the axis: with rowMax 105 and a 350 px plot height, a
                // value of 52.5 sits 175 px above the bottom axis.
                path.lineTo(leftMargin + i * columnWidth, getHeight() - getPaddingBottom() - bottomMargin - (value / rowMax) * maxHeight);
            }
            if (item.filled) {
                linePaint.setStyle(Paint.Style.FILL);
                //连接右下角，成封闭图形，以便填充
                path.lineTo(getWidth() - getPaddingRight(), getHeight());
                path.close();
            } else {
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setStrokeWidth(10);
            }
            linePaint.setColor(item.color);
            canvas.drawPath(path, linePaint);
        }
    }

    public static class DataSeries {
        boolean filled;
        int color;
        float[] values;

        public DataSeries(int color, boolean filled, float[] values) {
            this.filled = filled;
            this.color = color;
            this.values = values;
        }
    }
}
