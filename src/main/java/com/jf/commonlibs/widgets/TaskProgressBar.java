/*
 * Draws a horizontal progress bar with a centred label. setProgressParams clamps its input, stores
 * it and calls invalidate. onDraw then paints the full rounded track, a red rounded bar over it up
 * to done / max of the width, and the label.
 */
package com.jf.commonlibs.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A task's progress: a rounded bar filled to done / max with a label (such as "3/5") in its middle.
 */
public class TaskProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 1, done;
    private String text = "";

    public TaskProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgressParams(int max, int done, String text) {
        // max is kept at least 1, which keeps the division in onDraw from dividing by zero.
        this.max = Math.max(1, max);
        // done is clamped into 0..max, so setProgressParams(5, 7, "7/5") draws a full bar.
        this.done = Math.max(0, Math.min(this.max, done));
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xFFFFE3E3);
        canvas.drawRoundRect(rect, r, r, paint);
        // Reuses the track rectangle and moves only its right edge; with a 200 px width, 3 done of
        // 5 gives 120 px.
        rect.right = getWidth() * done / (float) max;
        paint.setColor(0xFFEE3030);
        if (done > 0) canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(0xFF333333);
        // ascent is negative and descent is positive, so subtracting half their sum from the bar's
        // middle puts the glyphs vertically centred.
        canvas.drawText(text, getWidth() / 2f, r - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
