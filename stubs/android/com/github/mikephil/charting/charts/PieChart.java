/*
 * Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts.PieChart), which is not
 * served here. A small stand-in written for this project: a plain View that keeps the data and centre
 * text it is given and draws flat slices, the hole and the centre text. No description, legend,
 * transparent circle or animation is drawn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {

    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private CharSequence centerText;
    private float centerTextSizeDp = 12f;
    private float holeRadius = 50f; // percent of the chart radius
    private float rotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here, whereas MPAndroidChart stores the text and draws it in a corner of the chart.
     */
    public void setDescription(String description) {
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterTextSize(float sizeDp) {
        centerTextSizeDp = sizeDp;
        invalidate();
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Only redraws, at once and at the final angles; MPAndroidChart animates the slices over the
     * given durations, which this stub ignores.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        if (radius <= 0) {
            return;
        }
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.FILL);

        PieDataSet set = data == null ? null : data.getDataSet();
        if (set != null) {
            List<PieEntry> values = set.getValues();
            List<Integer> colors = set.getColors();
            float total = 0f;
            for (PieEntry entry : values) {
                total += entry.getValue();
            }
            float start = rotationAngle;
            for (int i = 0; total > 0f && i < values.size(); i++) {
                float sweep = 360f * values.get(i).getValue() / total;
                paint.setColor(colors.isEmpty() ? Color.LTGRAY : colors.get(i % colors.size()));
                canvas.drawArc(oval, start, sweep, true, paint);
                start += sweep;
            }
        }

        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);

        if (centerText != null) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, centerTextSizeDp,
                    getResources().getDisplayMetrics()));
            String[] lines = centerText.toString().split("\n");
            float lineHeight = paint.getFontSpacing();
            float y = cy - lineHeight * (lines.length - 1) / 2f - (paint.ascent() + paint.descent()) / 2f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, paint);
                y += lineHeight;
            }
        }
    }
}
