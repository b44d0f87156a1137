/*
 * Draws a grey full-width rounded track, then cuts the same rect to the percentage for the red
 * fill. setPercentage clamps the value and redraws.
 */
package com.jf.commonlibs.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Flat rounded bar filled from the left to a percentage.
 */
public class LineProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float percentage;

    public LineProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Percentage, 0 to 100. */
    public void setPercentage(float percentage) {
        this.percentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as corner radius makes the ends semicircular.
        float r = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xFFEEEEEE);
        canvas.drawRoundRect(rect, r, r, paint);
        // Example: 40% of a 200 px bar fills to x = 80.
        rect.right = getWidth() * percentage / 100f;
        paint.setColor(0xFFEE3030);
        // Skipped at 0, so no zero-width shape is drawn.
        if (rect.right > 0) canvas.drawRoundRect(rect, r, r, paint);
    }
}
