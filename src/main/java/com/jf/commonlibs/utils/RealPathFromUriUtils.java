/*
 * Resolves an image uri to a filesystem path by reading the DATA column of the matching provider
 * row. getRealPathFromUri chooses the uri and selection from the uri's form and passes them to
 * query, which reads only the first row; every unresolved case gives "".
 */
package com.jf.commonlibs.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class RealPathFromUriUtils {
    /** The file path behind a picked image's uri (file:, MediaStore content: or a media/downloads document); "" if unknown. */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) return "";
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String id = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id has the form "type:number", for example "image:42"; the part
                // after the colon is used as the MediaStore _ID.
                return query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", id.split(":")[1]);
            }
            // Only all-digit download ids are appended to the public downloads uri; any other
            // document gives "".
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority()) && id.matches("\\d+")) {
                return query(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id)), null, null);
            }
            return "";
        }
        return query(context, uri, null, null);
    }

    private static String query(Context context, Uri uri, String selection, String arg) {
        String[] args = arg == null ? null : new String[]{arg};
        // A thrown exception, a null cursor, an empty result or a null column all fall through to
        // "".
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, args, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) return c.getString(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
