// Stands in for the ID-card camera library (com.wildma.idcardcamera.camera.IDCardCamera), which no
// registry serves. Only the members the app calls: openCamera starts the camera screen for a
// result, with the card side as the request code; the screen hands back the picture's path.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;

public final class IDCardCamera {

    public static final int TYPE_IDCARD_FRONT = 1;
    public static final int TYPE_IDCARD_BACK = 2;
    /** Result code of a picture taken. */
    public static final int RESULT_CODE = 0x14;

    static final String TAKE_TYPE = "take_type";
    static final String IMAGE_PATH = "image_path";

    private final Activity activity;

    private IDCardCamera(Activity activity) {
        this.activity = activity;
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    /** @param type TYPE_IDCARD_FRONT or TYPE_IDCARD_BACK; also the request code of the result */
    public void openCamera(int type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(TAKE_TYPE, type);
        activity.startActivityForResult(intent, type);
    }

    /** The path of the picture in a RESULT_CODE result, or "" if there is none. */
    public static String getImagePath(Intent data) {
        if (data == null) {
            return "";
        }
        String path = data.getStringExtra(IMAGE_PATH);
        return path == null ? "" : path;
    }
}
