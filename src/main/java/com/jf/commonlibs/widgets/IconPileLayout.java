/*
 * onMeasure and onLayout share one overlap rule: every child after the first moves left by a third
 * of its own measured width. Children keep their measured size and align to the top padding.
 */
package com.jf.commonlibs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children (avatars) in one row, each overlapping the one before it by a third of its
 * width; later children are drawn on top.
 */
public class IconPileLayout extends ViewGroup {

    public IconPileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            // measureChild ignores margins, and onLayout does not add them either.
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            // Example: three 30 px avatars make 30 + 20 + 20 = 70 px. The division is integer, so
            // a 32 px child overlaps by 10.
            width += i == 0 ? c.getMeasuredWidth() : c.getMeasuredWidth() - c.getMeasuredWidth() / 3;
            height = Math.max(height, c.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft(), y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            // The overlap uses the current child's width, not the previous child's, matching the
            // sum in onMeasure.
            if (i > 0) x -= c.getMeasuredWidth() / 3;
            // Shorter children are not centred vertically; they sit at the top.
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
            x += c.getMeasuredWidth();
        }
    }
}
