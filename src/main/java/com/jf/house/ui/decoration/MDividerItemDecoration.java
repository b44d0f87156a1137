/*
 * Reserves one pixel below each row in getItemOffsets and paints it in onDraw. Both methods skip a
 * position that is unknown (-1) or the last one, so the two always agree on which rows get a line.
 */
package com.jf.house.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A 1 px light grey line under every row of a vertical list except the last.
 */
public class MDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public MDividerItemDecoration() {
        // Opaque light grey; the same Paint is reused for every line drawn.
        paint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example with 5 items: positions 0 to 3 get a 1 px bottom offset, and position 4 gets 0.
        outRect.set(0, 0, 0, position >= 0 && position < state.getItemCount() - 1 ? 1 : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || position >= state.getItemCount() - 1) continue;
            // Adds translationY so the line follows rows while they animate.
            float bottom = child.getBottom() + child.getTranslationY();
            // Spans the width inside the list's left and right padding, from the row's bottom down
            // to one pixel below it.
            c.drawRect(parent.getPaddingLeft(), bottom, parent.getWidth() - parent.getPaddingRight(), bottom + 1, paint);
        }
    }
}
