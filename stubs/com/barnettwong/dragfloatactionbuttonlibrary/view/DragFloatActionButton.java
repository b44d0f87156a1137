// Stand-in for DragFloatActionButton (com.barnettwong.dragfloatactionbuttonlibrary.view.DragFloatActionButton), not served by Maven Central.
package com.barnettwong.dragfloatactionbuttonlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image button that can be dragged inside its parent and snaps to the nearer side edge when
 * released. A touch that does not move past the touch slop is a click.
 */
public class DragFloatActionButton extends AppCompatImageView {
    private final int touchSlop;
    private float downRawX, downRawY, startX, startY;
    private boolean dragging;

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX, dy = event.getRawY() - downRawY;
                if (!dragging && Math.hypot(dx, dy) < touchSlop) return true;
                dragging = true;
                setPressed(false);
                if (parent != null) {
                    setX(Math.max(0, Math.min(startX + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(startY + dy, parent.getHeight() - getHeight())));
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!dragging) performClick();
                else if (parent != null)
                    animate().x(getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth()).setDuration(200).start();
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
