/*
 * Each onDraw sizes the ring from the current bounds and paints a grey full circle as the track.
 * It lays a red arc for the value over it, then switches the same paint to fill for the centred
 * label. setValue clamps the value and redraws.
 */
package com.jf.commonlibs.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring filled clockwise from the top to a percentage, with the percentage written inside.
 */
public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float dp = getResources().getDisplayMetrics().density;
    private int value;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Percentage, 0 to 100. */
    public void setValue(int value) {
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is inset by half the stroke, so the ring's outer edge touches the shorter
        // side instead of being cut off.
        float stroke = 6 * dp, r = Math.min(getWidth(), getHeight()) / 2f - stroke / 2, cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFEEEEEE);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(0xFFEE3030);
        // Sweeps 3.6 degrees per percent, starting at -90 (12 o'clock): 25 gives a 90-degree
        // quarter.
        canvas.drawArc(oval, -90, value * 3.6f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        // Text size scales with the ring, at half its radius.
        paint.setTextSize(r / 2);
        // Shifting the baseline by half of descent plus ascent centres the glyphs vertically on
        // cy.
        canvas.drawText(value + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
