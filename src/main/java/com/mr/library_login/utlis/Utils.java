/*
 * Lists image file paths from the media store as ImageModel objects, and tells whether the device
 * runs API level 11 or later.
 */
package com.mr.library_login.utlis;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;

import com.mr.library_login.bean.ImageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the image picker.
 */
public class Utils {

    /**
     * The device's images from the media store, newest first.
     */
    public static List<ImageModel> getImages(Context context) {
        List<ImageModel> images = new ArrayList<>();
        // Only the DATA column, the file path, is fetched, so column 0 below is that path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor gives an empty list rather than null.
        if (cursor == null) {
            return images;
        }
        while (cursor.moveToNext()) {
            images.add(new ImageModel(cursor.getString(0)));
        }
        cursor.close();
        return images;
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
