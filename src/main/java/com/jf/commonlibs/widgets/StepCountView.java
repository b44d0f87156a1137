/*
 * Draws the day's step count as a gauge. The setters store their values and call invalidate.
 * onDraw rebuilds the whole picture from realTimeValue, the fixed goal, tips and sweep each time
 * it runs. startRotateAnim drives sweep from 0 to 1 over one second, so the filled arc grows from
 * empty to its real length. Detaching cancels that animation and puts sweep back to 1, so a later
 * draw shows the full fill at once.
 */
package com.jf.commonlibs.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The day's steps against the goal: a 270-degree track with an arc filled to steps / goal, the step
 * count in the middle and the reward tip below it. startRotateAnim sweeps the arc up from empty.
 */
public class StepCountView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Pixels per dp and per sp, read once from the display metrics; onDraw multiplies its sizes by
     * these.
     */
    private final float dp = getResources().getDisplayMetrics().density, sp = getResources().getDisplayMetrics().scaledDensity;
    private int realTimeValue;
    /**
     * Fixed goal of 6000 steps; the fill ratio is capped at 1, so 3000 steps fill 135 of the 270
     * degrees and 9000 steps fill all of them.
     */
    private final int goal = 6000;
    private String tips = "";
    /**
     * Multiplier on the fill, 0 to 1 while animating; it starts at 1 so the arc is full before any
     * animation runs.
     */
    private float sweep = 1f;
    private ValueAnimator animator;

    public StepCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows the day's steps as the server counted them. */
    public void setStepViewParams(int steps) {
        setRealTimeValue(steps);
    }

    public void setStepTips(String tips) {
        this.tips = tips == null ? "" : tips;
        invalidate();
    }

    public float getRealTimeValue() {
        return realTimeValue;
    }

    public void setRealTimeValue(int steps) {
        // Negative counts are stored as 0, which keeps the fill ratio from going below zero.
        realTimeValue = Math.max(0, steps);
        invalidate();
    }

    public void startRotateAnim() {
        // Cancels a running sweep first, so two animators never write to sweep at the same time.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        animator.addUpdateListener(a -> {
            sweep = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        sweep = 1f;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius leaves a full stroke width of margin inside the smaller side, so the stroke,
        // which is centred on the path, is not clipped by the view's edges.
        float stroke = 10 * dp, r = Math.min(getWidth(), getHeight()) / 2f - stroke, cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFEEEEEE);
        // The grey track starts at 135 degrees, the lower left, and runs clockwise through 270
        // degrees to the lower right, leaving a gap at the bottom.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(0xFFEE3030);
        // Worked example: 4500 steps at sweep 0.5 gives min(1, 0.75) * 0.5 = 0.375, an arc of
        // about 101 degrees.
        float done = Math.min(1f, realTimeValue / (float) goal) * sweep;
        // The red arc is drawn only when there is something to fill, which skips it at zero steps
        // and at the very start of a sweep.
        if (done > 0) canvas.drawArc(oval, 135, 270 * done, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF333333);
        paint.setTextSize(32 * sp);
        // Text is centred on cx by the CENTER alignment set in the constructor; the offsets in sp
        // put the count just below the centre and the tip below the count.
        canvas.drawText(String.valueOf(realTimeValue), cx, cy + 10 * sp, paint);
        paint.setColor(0xFF999999);
        paint.setTextSize(12 * sp);
        canvas.drawText(tips, cx, cy + 34 * sp, paint);
    }
}
