/*
 * Replaces only smoothScrollToPosition. Each call builds a new LinearSmoothScroller whose speed
 * comes from screen density, targets the position and passes it to startSmoothScroll. All other
 * layout behaviour is LinearLayoutManager's.
 */
package com.jf.commonlibs.widgets;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager whose smoothScrollToPosition glides slowly (150 ms per inch), for
 * lists that scroll by themselves.
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: 150 over dots per inch makes one inch take 150 ms on any
                // density, e.g. 150/480 = 0.3125 ms per pixel at 480 dpi.
                return 150f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
