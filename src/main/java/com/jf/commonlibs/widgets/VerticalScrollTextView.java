/*
 * Cycles a list of strings through a TextSwitcher. The class makes its own two TextViews as the
 * switcher's factory, and the style setters change those two children. The caller loads texts with
 * setTextList, sets timing with setAnimTime and setTextStillTime, then calls startAutoScroll. That
 * shows the current text with no animation and posts the next runnable. The runnable advances the
 * index with wrap-around, shows the next text with the in and out animations, and reposts itself
 * until stopAutoScroll or detachment removes it. The tap listener reports whichever index is
 * current.
 */
package com.jf.commonlibs.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of texts one at a time, each staying for the still time and then sliding up out
 * as the next slides in from below; a tap reports the position of the text showing.
 */
public class VerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<String> textList = new ArrayList<>();
    private int index;
    /**
     * Milliseconds each text stays before the next one; it is read whenever the runnable is
     * posted, so a change applies from the next post.
     */
    private long stillTime = 3000;
    private OnItemClickListener onItemClickListener;
    /**
     * Advances with wrap-around: with 3 texts the index goes 0, 1, 2, 0. setText plays the
     * configured animations, and the runnable then reposts itself for the next step.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            index = (index + 1) % textList.size();
            setText(textList.get(index));
            postDelayed(this, stillTime);
        }
    };

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory makes the switcher call makeView for its two children right away, so the
        // child loops in setMaxLines and setTextStyle have views to work on from construction
        // onward.
        setFactory(this);
        setOnClickListener(v -> {
            // The bound check keeps a tap from reporting a position that is outside the current
            // list.
            if (onItemClickListener != null && index < textList.size()) onItemClickListener.onItemClick(index);
        });
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(getContext());
        // Each child fills the switcher, so the text is centred vertically, and long text is cut
        // with an ellipsis at the end.
        tv.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    public void setTextList(List<String> texts) {
        textList.clear();
        textList.addAll(texts);
        // Resets the index to the first text but does not show it or restart the timer; call
        // startAutoScroll afterwards.
        index = 0;
    }

    public void setAnimTime(long millis) {
        // The incoming text slides from one own height below into place, while the outgoing text
        // slides from place to one own height above.
        setInAnimation(slide(1f, 0f, millis));
        setOutAnimation(slide(0f, -1f, millis));
    }

    private static Animation slide(float fromY, float toY, long millis) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(millis);
        return a;
    }

    public void setTextStillTime(long millis) {
        stillTime = millis;
    }

    public void setMaxLines(int lines) {
        for (int i = 0; i < getChildCount(); i++) ((TextView) getChildAt(i)).setMaxLines(lines);
    }

    /** Text size in sp, padding in px on every side, and text colour. */
    public void setTextStyle(float textSize, int padding, int textColor) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextColor(textColor);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Shows the current text at once, then moves on every still time. */
    public void startAutoScroll() {
        // Removing any pending runnable first means repeated calls never post it twice, which
        // would double the pace.
        removeCallbacks(next);
        if (textList.isEmpty()) return;
        // Brings an index left over from a longer list back into range.
        index %= textList.size();
        // setCurrentText replaces the text without running the slide animations.
        setCurrentText(textList.get(index));
        postDelayed(next, stillTime);
    }

    public void stopAutoScroll() {
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending runnable so it stops reposting itself once the view is off screen.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
