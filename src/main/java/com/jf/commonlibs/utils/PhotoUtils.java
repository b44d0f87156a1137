package com.jf.commonlibs.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class PhotoUtils {
    /** Opens the gallery to pick one image; the result comes to onActivityResult with requestCode. */
    public static void openPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
