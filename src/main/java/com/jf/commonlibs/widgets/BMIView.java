/*
 * Maps a BMI value linearly onto the view's width, less a 12 dp inset at each side, and draws the
 * four bands as one 8 dp strip. It labels edges under the strip and points a triangle down at the
 * current value. setCurrVal clamps the value and redraws. onDraw recomputes every position from
 * getWidth, so a resize needs no extra bookkeeping.
 */
package com.jf.commonlibs.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * BMI scale from 10 to 40 in four bands (under 18.5, 18.5 to 24, 24 to 27, 27 and up) with a
 * marker above the value set; values off the scale sit at its ends.
 */
public class BMIView extends View {
    /**
     * Band boundaries: EDGES[i] to EDGES[i+1] is the span of COLORS[i], so this array holds one
     * more entry than COLORS.
     */
    private static final float[] EDGES = {10f, 18.5f, 24f, 27f, 40f};
    private static final int[] COLORS = {0xFF4FA8F5, 0xFF4BBC20, 0xFFFFB600, 0xFFEE3030};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path marker = new Path();
    private final float dp = getResources().getDisplayMetrics().density;
    /**
     * Starts at the scale's low end, so the marker sits at the left until a value is set.
     */
    private float currVal = EDGES[0];

    public BMIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCurrVal(float val) {
        // Clamped to 10..40: setCurrVal(45) stores 40, and the marker sits at the right end.
        currVal = Math.max(EDGES[0], Math.min(EDGES[4], val));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to 44 dp unless the parent imposes one; width follows the parent.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize((int) (44 * dp), heightMeasureSpec));
    }

    private float xOf(float val) {
        float pad = 12 * dp;
        // Example: on a 324 px wide view with dp = 1, the track is 300 px wide, and BMI 25 lands
        // at 12 + 15/30 * 300 = 162.
        return pad + (val - EDGES[0]) / (EDGES[4] - EDGES[0]) * (getWidth() - 2 * pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = 12 * dp, bottom = top + 8 * dp;
        for (int i = 0; i < COLORS.length; i++) {
            paint.setColor(COLORS[i]);
            canvas.drawRect(xOf(EDGES[i]), top, xOf(EDGES[i + 1]), bottom, paint);
        }
        paint.setColor(0xFF999999);
        // Labels only EDGES[1..3]. Stripping ".0" turns 24.0 into "24", while 18.5 keeps its
        // decimal.
        for (int i = 1; i < COLORS.length; i++) canvas.drawText(String.valueOf(EDGES[i]).replace(".0", ""), xOf(EDGES[i]), bottom + 16 * dp, paint);
        float x = xOf(currVal);
        marker.reset();
        marker.moveTo(x - 5 * dp, 2 * dp);
        marker.lineTo(x + 5 * dp, 2 * dp);
        // The apex ends 2 dp above the strip, so the triangle points down at the value.
        marker.lineTo(x, top - 2 * dp);
        marker.close();
        paint.setColor(0xFF333333);
        canvas.drawPath(marker, paint);
    }
}
