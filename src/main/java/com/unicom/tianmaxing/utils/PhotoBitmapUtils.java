/*
 * Straightens camera photos. readPictureDegree turns the EXIF orientation tag into 0, 90, 180 or
 * 270 degrees. amendRotatePhoto rotates the decoded bitmap by that angle and writes it as a JPEG
 * in the app's cache directory. When there is nothing to rotate, or decoding or writing fails, the
 * original path comes back, so the returned path always names a file to use.
 */
package com.unicom.tianmaxing.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 描述：相机照片的方向校正
 */
public class PhotoBitmapUtils {

    /**
     * 按照片EXIF中的方向把照片转正，另存为新文件
     *
     * @return 转正后的文件路径；照片无需旋转或无法读取时为原路径
     */
    public static String amendRotatePhoto(String originpath, Context context) {
        int angle = readPictureDegree(originpath);
        // Zero means either no rotation or an unreadable tag; either way the file is left
        // untouched and no copy is made.
        if (angle == 0) {
            return originpath;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(originpath);
        if (bitmap == null) {
            return originpath;
        }
        Matrix matrix = new Matrix();
        // For example, a 4000x3000 photo tagged ROTATE_90 becomes 3000x4000; filter true smooths
        // the resampled pixels.
        matrix.postRotate(angle);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The millisecond timestamp gives each call its own name; the copies stay in the cache
        // directory, which DataCleanManager.clearAllCache empties.
        File file = new File(context.getCacheDir(), "rotate_" + System.currentTimeMillis() + ".jpg");
        // Try-with-resources closes the stream whether or not writing fails; JPEG quality is 90
        // out of 100.
        try (FileOutputStream out = new FileOutputStream(file)) {
            rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return originpath;
        }
        return file.getAbsolutePath();
    }

    private static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are mapped; mirrored or transposed orientations fall
            // to the default and are not rotated.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
