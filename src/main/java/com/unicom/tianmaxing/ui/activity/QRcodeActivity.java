/*
 * Shows a QR code for one fixed page address. onCreate sets the layout and calls showQr, which
 * encodes the code off the main thread with an AsyncTask and then puts the bitmap into
 * iv_qr_image, or shows a failure toast when encoding gives null.
 */
package com.unicom.tianmaxing.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.unicom.tianmaxing.R;

public class QRcodeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        showQr("https://portal.example/appQrcode/index.html");
    }

    private void showQr(final String qrContent) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                // The launcher icon is decoded here, on the background thread, and passed as the
                // logo to draw into the code.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // Edge length is 200 dp turned into pixels for this screen, and the code colour is
                // black.
                return QRCodeEncoder.syncEncodeQRCode(qrContent, QMUIDisplayHelper.dp2px(QRcodeActivity.this, 200), Color.parseColor("#000000"), bitmap);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // onPostExecute runs on the main thread, so it may touch views; null from the
                // encoder is treated as failure.
                if (bitmap != null) {
                    ((ImageView) findViewById(R.id.iv_qr_image)).setImageBitmap(bitmap);
                } else {
                    Toast.makeText(QRcodeActivity.this, "生成二维码失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
