/*
 * Measure and layout apply the same wrapping rule on their own. A child starts a new row when the
 * row already holds something and the child's width plus horizontal margins would pass the space
 * inside the padding. onMeasure adds up row heights and takes the widest row. onLayout gathers
 * each row into a list and hands it to placeRow, which positions it and returns its height. Both
 * passes skip gone children. Children carry MarginLayoutParams, supplied by the
 * generateLayoutParams overrides.
 */
package com.jf.commonlibs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right, wrapping to a new row when one no longer fits. Rows are
 * left-aligned, or centred after setAlignByCenter(1). setAdapter builds one child per item.
 */
public class FlowLayout extends ViewGroup {

    public interface ItemView<T> {
        /**
         * setAdapter calls this once per item, with the item's index, before the view is added.
         */
        void bindItem(T item, ViewHolder holder, View view, int position);
    }

    public static class ViewHolder {
        private final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * Looks the view up by id on every call; nothing is cached.
         */
        public <V extends View> V getView(int id) {
            return itemView.findViewById(id);
        }

        public ViewHolder setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
            // Returns the holder so calls can be chained.
            return this;
        }
    }

    private boolean alignCenter;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 1 centres each row; any other value aligns rows to the left. */
    public void setAlignByCenter(int align) {
        alignCenter = align == 1;
        requestLayout();
    }

    public <T> void setAdapter(List<T> list, int layoutId, ItemView<T> itemView) {
        // Existing children are dropped first, so repeated calls replace the items instead of
        // appending.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < list.size(); i++) {
            // Inflated against this layout but not attached, so the item's XML layout attributes
            // become its LayoutParams.
            View view = inflater.inflate(layoutId, this, false);
            itemView.bindItem(list.get(i), new ViewHolder(view), view, i);
            addView(view);
        }
    }

    /**
     * Width including horizontal margins; both passes use it, so they agree on where rows break.
     */
    private static int widthOf(View c) {
        MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
        return c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified width nothing wraps, and all children go on one row.
        int max = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowH = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            // No used space is passed, so each child is measured against the full row width.
            measureChildWithMargins(c, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int cw = widthOf(c), ch = c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 test puts a child wider than the row on a row of its own, with no empty
            // row before it. Example: max 100, children 60 and 50: the 60 fits at x = 0, then 60 +
            // 50 > 100, so the 50 starts row 2.
            if (x > 0 && x + cw > max) {
                y += rowH;
                x = rowH = 0;
            }
            x += cw;
            rowH = Math.max(rowH, ch);
            width = Math.max(width, x);
        }
        // Height is all completed rows plus the last row's height.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowH + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // avail comes from the final bounds, which may differ from the measured width if the
        // parent did not accept it.
        int avail = r - l - getPaddingLeft() - getPaddingRight(), rowW = 0, y = getPaddingTop();
        List<View> row = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            // Same break test as onMeasure, applied to the final available width.
            if (!row.isEmpty() && rowW + widthOf(c) > avail) {
                y += placeRow(row, rowW, avail, y);
                rowW = 0;
            }
            row.add(c);
            rowW += widthOf(c);
        }
        // Places the last row, which the loop never flushes; with no visible children the list is
        // empty and nothing is placed.
        placeRow(row, rowW, avail, y);
    }

    /** Lays out one row at y and empties the list; returns the row's height. */
    private int placeRow(List<View> row, int rowW, int avail, int y) {
        // Centring shifts the row by half the leftover space: avail 300 and rowW 200 start at
        // paddingLeft + 50. A row wider than avail is not shifted left.
        int x = getPaddingLeft() + (alignCenter ? Math.max(0, avail - rowW) / 2 : 0), h = 0;
        for (View c : row) {
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int left = x + lp.leftMargin, top = y + lp.topMargin;
            c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
            x += widthOf(c);
            // Row height is the tallest child including vertical margins, as in onMeasure.
            h = Math.max(h, c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        // Cleared here so onLayout can reuse the same list for the next row.
        row.clear();
        return h;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Anything else is converted through generateLayoutParams(LayoutParams), which keeps the
        // MarginLayoutParams casts in this class valid.
        return p instanceof MarginLayoutParams;
    }
}
