package com.jf.commonlibs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import java.util.Random;

/**
 * Layer on which added views fall from above the top edge to below the given height, drifting
 * and spinning; each is removed when it lands, and the end listener runs once all have landed.
 */
public class FlowerAnimation extends FrameLayout {

    public interface FlowerAnimationEnd {
        void animationEnd();
    }

    private final Random random = new Random();
    private FlowerAnimationEnd flowerAnimationEnd;
    private int falling;

    public FlowerAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlowerAnimationEnd(FlowerAnimationEnd end) {
        flowerAnimationEnd = end;
    }

    public void addAnimationView(View view, int width, int height) {
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        int w = Math.max(1, width);
        view.setTranslationX(random.nextInt(w));
        view.setTranslationY(-height / 10f - random.nextInt(Math.max(1, height / 5)));
        falling++;
        view.animate().translationY(height).translationX(random.nextInt(w)).rotation(random.nextInt(721) - 360)
                .setStartDelay(random.nextInt(600)).setDuration(2000 + random.nextInt(1500))
                .setInterpolator(new AccelerateInterpolator()).withEndAction(() -> {
                    removeView(view);
                    if (--falling == 0 && flowerAnimationEnd != null) flowerAnimationEnd.animationEnd();
                });
    }
}
