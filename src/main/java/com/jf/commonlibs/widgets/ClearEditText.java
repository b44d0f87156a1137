package com.jf.commonlibs.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon at its right end while it has focus and text; tapping the icon
 * empties it. The icon is the layout's drawableRight, or the platform's clear icon.
 */
@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText {
    private Drawable clear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = getCompoundDrawables()[2];
        if (clear == null) clear = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (getTextSize() * 1.2f);
        if (clear.getBounds().isEmpty()) clear.setBounds(0, 0, size, size);
        updateClear();
    }

    private void updateClear() {
        if (clear == null) return; // onTextChanged runs inside the super constructor
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], hasFocus() && length() > 0 ? clear : null, d[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClear();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
