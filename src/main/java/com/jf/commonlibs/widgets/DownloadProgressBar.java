/*
 * Keeps the status, the percentage, the label and three colours in fields. Each setter stores its
 * value and redraws, and onDraw rebuilds the whole picture from these fields. The fill is a second
 * rounded rect cut to the progress width, with a gradient shader spanning only the filled part.
 * The constructor's click listener forwards to progressListener, which may be set or replaced at
 * any time.
 */
package com.jf.commonlibs.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download button: a rounded bar in the background colour, filled to the current percentage with
 * a start-to-end colour gradient while the download is paused (0) or running (1), and its text
 * on top. Status -1 (not started) and 2 (done) show the background only. A tap, while enabled,
 * goes to the listener.
 */
public class DownloadProgressBar extends View {

    public interface DownloadProgressListener {
        void onProgressClick();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Status starts at -1, so only the background shows until setDownloadStatus(0 or 1). The start
     * and end colours default to the same value, so the gradient looks flat until one of them
     * changes.
     */
    private int downloadStatus = -1, currentProgress, mBgColor = 0xFFEE3030, mStartColor = 0xFFFFB600, mEndColor = 0xFFFFB600;
    private String content = "";
    private DownloadProgressListener progressListener;

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        // With no listener set, taps do nothing, so the listener need not be set before the view
        // is shown.
        setOnClickListener(v -> {
            if (progressListener != null) progressListener.onProgressClick();
        });
    }

    public void setProgressListener(DownloadProgressListener listener) {
        progressListener = listener;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int status) {
        downloadStatus = status;
        invalidate();
    }

    public void setCurrentProgress(int progress) {
        // Clamped to 0..100; the fill is drawn only while the status is 0 or 1.
        currentProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setContent(String content) {
        // Null becomes an empty string, so drawText never receives null.
        this.content = content == null ? "" : content;
        invalidate();
    }

    public void setmBgColor(int color) {
        mBgColor = color;
        invalidate();
    }

    public void setmStartColor(int color) {
        mStartColor = color;
        invalidate();
    }

    public void setmEndColor(int color) {
        mEndColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height gives fully round ends.
        float r = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        // The shader is cleared first because a leftover gradient would take the place of the
        // background colour.
        paint.setShader(null);
        paint.setColor(mBgColor);
        canvas.drawRoundRect(rect, r, r, paint);
        // At progress 0 the fill is skipped.
        if ((downloadStatus == 0 || downloadStatus == 1) && currentProgress > 0) {
            rect.right = getWidth() * currentProgress / 100f;
            // The gradient runs from x = 0 to the fill's right edge, so the whole start-to-end
            // range shows at any progress: at 40% of a 200 px bar it spans 0 to 80.
            paint.setShader(new LinearGradient(0, 0, rect.right, 0, mStartColor, mEndColor, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(rect, r, r, paint);
            // Cleared so the white text below is not painted with the gradient.
            paint.setShader(null);
        }
        paint.setColor(0xFFFFFFFF);
        canvas.drawText(content, getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
