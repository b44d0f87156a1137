/*
 * Turns a view into a bitmap, rounds a bitmap's corners and publishes a bitmap to the shared
 * gallery. getViewBitmap and getRoundBitmap each return a newly allocated ARGB_8888 bitmap and
 * never change their input, so their results can be chained: render a view, round it, then save
 * it. saveBitmapToGallery first inserts a MediaStore row, then writes the JPEG through the uri
 * that comes back, and reports any failure as false.
 */
package com.jf.commonlibs.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.OutputStream;

public class ImageUtils {
    /** Draws the (laid out) view into a bitmap of its size. */
    public static Bitmap getViewBitmap(View view) {
        // createBitmap throws when the width or height is 0, so calling this before layout fails.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A copy with rounded corners (radius 1/20 of the shorter side). */
    public static Bitmap getRoundBitmap(Bitmap src) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader fills the rounded rectangle with the source pixels; the rectangle matches the
        // source size, so the CLAMP edges never show.
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Float division keeps fractions; for example, a 400x300 source gets a radius of 300/20 =
        // 15px.
        float r = Math.min(src.getWidth(), src.getHeight()) / 20f;
        new Canvas(out).drawRoundRect(new RectF(0, 0, src.getWidth(), src.getHeight()), r, r, paint);
        return out;
    }

    /** Saves the bitmap as a JPEG named fileName in the shared Pictures folder, through MediaStore so the gallery lists it. */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap, String fileName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // From Android 10, MediaStore places the file from a relative folder. Earlier versions
        // take an absolute path in DATA, and that directory has to exist, so mkdirs is called
        // first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            values.put(MediaStore.Images.Media.DATA, new File(dir, fileName).getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        // insert returns null when the provider refuses the row; nothing is written in that case.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return false;
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // The JPEG is written at quality 100; a null stream or a failed compress both give
            // false.
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
