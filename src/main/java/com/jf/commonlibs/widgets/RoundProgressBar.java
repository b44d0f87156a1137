/*
 * The constructor sets a stroke-style paint once, and onDraw uses it for both the faint full
 * circle and the red arc. update clamps the progress and redraws, and onDraw turns the progress
 * into a sweep angle. Callers can read back the progress and the fixed maximum, for example to
 * step the ring forward.
 */
package com.jf.commonlibs.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring filled clockwise from the top, one degree per step: the progress runs from 0 to 360.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * A 3 dp stroke, also used to inset the radius.
     */
    private final float stroke = 3 * getResources().getDisplayMetrics().density;
    private final int maxProgress = 360;
    private int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
    }

    public int getProgress() {
        return progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /** Sets the progress, kept within 0 to the maximum, and redraws. */
    public void update(int progress) {
        // Example: update(400) stores 360, a full ring; update(-5) stores 0.
        this.progress = Math.max(0, Math.min(maxProgress, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is inset by half the stroke so the ring fits inside the shorter side.
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke / 2, cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setColor(0x33000000);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(0xFFEE3030);
        // With a maximum of 360 the sweep equals the progress in degrees: progress 90 draws a
        // quarter turn from 12 o'clock.
        canvas.drawArc(oval, -90, 360f * progress / maxProgress, false, paint);
    }
}
