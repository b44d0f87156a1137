/*
 * A TextView that can draw a leading icon, read once from the iconSrc attribute and scaled to the
 * text size. onDraw calls RectBitmap first. RectBitmap draws the icon at the left edge and then
 * shifts the canvas right, so the inherited text drawing starts after the icon. onMeasure adds the
 * same width when the width is not exact, so wrap_content leaves room for both.
 */
package com.jf.commonlibs.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jf.commonlibs.R$styleable;

/**
 * 带有前缀Icon
 */
@SuppressLint("AppCompatCustomView")
public class TextViewImage extends TextView {

    /**
     * Stays null when no iconSrc is given, and every icon step checks for null, so without it the
     * view draws and measures as a plain TextView.
     */
    public Bitmap bitmap;

    public TextViewImage(Context context) {
        super(context);
    }

    public TextViewImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);// 获取声明的属性
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R$styleable.icon_textview, defStyleAttr, 0);
        // 0 is returned when the attribute is absent, so the resourceId > 0 test below means no
        // icon is decoded.
        int resourceId = typedArray.getResourceId(R$styleable.icon_textview_iconSrc, 0);
        if (resourceId > 0) {
            bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        }
        typedArray.recycle(); //回收
    }

    //在绘制TextView之前绘制bitmap和定位bitmap的坐标
    public void RectBitmap(Canvas canvas) {
        if (bitmap != null) {
            //计算drawable绘制的左上角坐标（在TextView居中部分）
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect dst = new Rect();
            dst.left = 0;
            // The icon is as tall as the text size and centered vertically: a measured height of
            // 100 and a text size of 40 give top (100 - 40) / 2 + 1 = 31 and bottom 71.
            dst.top = (int) (getMeasuredHeight() - getTextSize()) / 2 + 1; //+1 适当偏移使icon视觉效果上居中。
            // Keeps the bitmap's aspect ratio at the text height. An 80 x 40 bitmap with text size
            // 40 gives right = 40 * 2 = 80, and the canvas is then shifted 82, the same width
            // onMeasure adds.
            dst.right = (int) (getTextSize() * ((float) bitmap.getWidth() / bitmap.getHeight()));
            dst.bottom = (int) (dst.top + getTextSize());
            //画到画布上
            canvas.drawBitmap(bitmap, src, dst, getPaint());
            //根据drawable大小，往右移Canvas以避免文本和drawable重叠
            canvas.translate(dst.right + 2, 0.5f);
        }
    }

    //宽度加上RectBitmap中icon所占的宽度（dst.right + 2），使wrap_content时文本不被截断
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (bitmap != null && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            // Same formula as in RectBitmap plus the 2-pixel gap, so the measured extra space
            // equals the shift applied when drawing; an EXACTLY width is left untouched.
            int iconWidth = (int) (getTextSize() * ((float) bitmap.getWidth() / bitmap.getHeight())) + 2;
            // resolveSize keeps the widened width within an AT_MOST limit and uses it unchanged
            // when the mode is UNSPECIFIED.
            setMeasuredDimension(resolveSize(getMeasuredWidth() + iconWidth, widthMeasureSpec), getMeasuredHeight());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Must run before super.onDraw, because the translate it leaves on the canvas is what
        // moves the text past the icon.
        RectBitmap(canvas);
        super.onDraw(canvas);
    }
}
