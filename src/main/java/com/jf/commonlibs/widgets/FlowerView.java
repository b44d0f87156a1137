/*
 * Takes its colour and size from the index given at construction and always measures to that fixed
 * square, whatever the parent asks. onDraw places five petal circles around the centre, then a
 * pale disc over the middle.
 */
package com.jf.commonlibs.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A small five-petal flower; its index picks the petal colour and one of three sizes.
 */
public class FlowerView extends View {
    private static final int[] COLORS = {0xFFEE3030, 0xFFFFB600, 0xFFFF7FAF, 0xFF4BBC20, 0xFF4FA8F5};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color, size;

    public FlowerView(Context context, int index) {
        super(context);
        // Colour cycles through five entries and size through three, so index 7 gives COLORS[2]
        // and 14 + 1 * 5 = 19 dp.
        color = COLORS[index % COLORS.length];
        size = (int) ((14 + index % 3 * 5) * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Petals have radius size/4 and their centres sit size/4 from the middle, so each petal
        // reaches from the centre to the edge.
        float c = size / 2f, r = size / 4f;
        paint.setColor(color);
        for (int i = 0; i < 5; i++) {
            // Petals sit 72 degrees apart, starting straight up.
            double a = Math.toRadians(i * 72 - 90);
            canvas.drawCircle(c + (float) (r * Math.cos(a)), c + (float) (r * Math.sin(a)), r, paint);
        }
        paint.setColor(0xFFFFF3B0);
        canvas.drawCircle(c, c, r * 0.7f, paint);
    }
}
