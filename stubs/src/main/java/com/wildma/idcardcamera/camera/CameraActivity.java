// Stands in for the ID-card camera library's camera screen, which no registry serves; the device
// camera is not there to drive. A plain stand-in: it shows the card frame of the side asked for
// and a shutter; the shutter takes the frame as the picture (a card-sized JPEG in the app's files)
// and hands its path back as the library's screen does.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends Activity {

    /** The picture's size: an ID card (85.6 mm by 54 mm) at ten pixels a millimetre. */
    private static final int WIDTH = 856;
    private static final int HEIGHT = 540;

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra(IDCardCamera.TAKE_TYPE, IDCardCamera.TYPE_IDCARD_FRONT);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        TextView hint = new TextView(this);
        hint.setTextColor(Color.WHITE);
        hint.setText(type == IDCardCamera.TYPE_IDCARD_BACK ? "请将身份证国徽面放入框内" : "请将身份证人像面放入框内");
        root.addView(hint);
        Button shutter = new Button(this);
        shutter.setText("拍照");
        shutter.setOnClickListener(v -> takePicture());
        root.addView(shutter);
        setContentView(root);
    }

    private void takePicture() {
        Bitmap picture = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.rgb(40, 40, 40));
        Paint card = new Paint(Paint.ANTI_ALIAS_FLAG);
        card.setColor(type == IDCardCamera.TYPE_IDCARD_BACK ? Color.rgb(214, 232, 246) : Color.rgb(238, 242, 250));
        canvas.drawRoundRect(new RectF(20, 20, WIDTH - 20, HEIGHT - 20), 30, 30, card);
        File dir = getExternalFilesDir("idcard");
        File file = new File(dir, (type == IDCardCamera.TYPE_IDCARD_BACK ? "back" : "front") + "_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent result = new Intent();
        result.putExtra(IDCardCamera.IMAGE_PATH, file.getAbsolutePath());
        setResult(IDCardCamera.RESULT_CODE, result);
        finish();
    }
}
