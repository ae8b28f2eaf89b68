/*
 * Has no screen of its own. onCreate at once launches the camera app to write a photo into a new
 * file. onActivityResult decodes a code from that file with ZXing, sets the result, deletes the
 * photo and finishes. The picture field is the only state linking the two steps.
 */
package com.unicom.tianmaxing.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

/**
 * 描述：扫一扫：用相机拍下二维码，识别后以extra "qrcode"返回其内容（RESULT_OK）；
 * 取消拍照或未识别到二维码时不返回内容
 */
public class QRcodeScanActivity extends BaseActivity {

    public static final String PUTEXTRA_QRCODE = "qrcode";
    private static final int REQUEST_CAMERA = 1;
    private File picture;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The millisecond timestamp gives each scan a distinct file name.
        picture = new File(Environment.getExternalStorageDirectory(), "scan" + System.currentTimeMillis() + ".jpg");
        // The camera app receives a content URI from FileProvider. getUriForFile throws unless a
        // provider is declared with the authority package name + .fileprovider that covers this
        // directory.
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", picture);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Lets the camera app write the photo to the URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the photo is cancelled or no code is found, no result is set, so the caller
        // receives RESULT_CANCELED.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            String text = decode(picture);
            if (text == null) {
                Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            } else {
                setResult(RESULT_OK, new Intent().putExtra(PUTEXTRA_QRCODE, text));
            }
        }
        // The photo file is deleted once it has been handled, whatever the outcome.
        picture.delete();
        finish();
    }

    /**
     * Returns the decoded text, or null when the file is not a readable image or contains no code.
     */
    private static String decode(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Copies the ARGB pixels row by row, with the stride equal to the width, which is the
        // layout RGBLuminanceSource reads.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes ZXing spend more time searching the image.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            // With no format hint, MultiFormatReader tries every supported format, so barcodes
            // other than QR codes are returned too.
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
