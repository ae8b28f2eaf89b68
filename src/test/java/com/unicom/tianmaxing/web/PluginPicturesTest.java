/*
 * Checks that pictures reach a web-app page through the plugin's exec callbacks: an album pick, a
 * camera shot after cropping, and a scanned QR code. Each case starts a call with Pages.send.
 * Robolectric records started activities without running them, so the test builds or answers each
 * one itself and feeds the result back with receiveResult; Pages.answer then reads the page's
 * callback. The second test checks that the picker keeps a check when a grid cell is rebound.
 * Native graphics mode makes bitmaps really encode and decode, which the crop size check and the
 * QR picture need.
 */
package com.unicom.tianmaxing.web;

import static com.unicom.tianmaxing.web.Pages.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.GridView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.activity.ImgSelectActivity;
import com.unicom.tianmaxing.ui.activity.QRcodeScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.nio.file.Files;
import java.io.OutputStream;

/** Pictures through the plugin: an album pick, a cropped photo and a scanned code come back to the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PluginPicturesTest {

    @Test
    public void albumCameraAndScanComeBackToThePage() throws Exception {
        WebView page = Pages.host("https://h5.example/index.html");
        ShadowActivity host = shadowOf((Activity) page.getContext());
        File image = Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album1.png").toPath(),
                new byte[]{1}).toFile();
        Pages.album(image.getPath());
        // The call's number is kept because another exec runs before the pick returns.
        // answer(page, photo) then waits for this call's callback rather than the last one.
        int photo = Pages.send(page, "getPhoto", "[]");
        tapPopup(R.id.tv_xiangce);
        IntentForResult pick = host.getNextStartedActivityForResult();
        // The page can still run other actions while the picker is open.
        assertEquals("1.0", message(Pages.exec(page, "versionname", "[]")));
        Activity picker = Robolectric.buildActivity(ImgSelectActivity.class, pick.intent).setup().get();
        Pages.pickFirst(picker);
        host.receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // An album pick answers with the file's path.
        assertEquals(image.getPath(), message(Pages.answer(page, photo)));

        Pages.send(page, "getPhoto", "[]");
        tapPopup(R.id.tv_xiangji);
        // A cancelled camera result must start nothing further, in particular no crop.
        host.receiveResult(host.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(host.getNextStartedActivityForResult());

        Pages.send(page, "getPhoto", "[]");
        tapPopup(R.id.tv_xiangji);
        IntentForResult camera = host.getNextStartedActivityForResult();
        // The camera intent names its output file. The test writes a byte there itself, as a
        // camera would, before reporting success.
        File shot = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.write(shot.toPath(), new byte[]{2});
        host.receiveResult(camera.intent, Activity.RESULT_OK, null);
        // A successful shot is expected to go to the crop action, whose data extra carries the
        // cropped bitmap back.
        IntentForResult crop = host.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        host.receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        String path = message(Pages.answer(page));
        // The answer is a new file rather than the shot, and decoding it gives the 100-pixel-wide
        // crop.
        assertNotEquals(shot.getPath(), path);
        assertEquals(100, BitmapFactory.decodeFile(path).getWidth());

        Pages.send(page, "getCode", "[]");
        IntentForResult scan = host.getNextStartedActivityForResult();
        assertEquals(QRcodeScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        Activity scanner = Robolectric.buildActivity(QRcodeScanActivity.class, scan.intent).setup().get();
        // The scanner itself asks for a photo; the test writes a QR picture to that photo's output
        // URI before reporting success.
        IntentForResult snap = shadowOf(scanner).getNextStartedActivityForResult();
        qrPicture(scanner.getContentResolver().openOutputStream(snap.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)),
                "https://pay.example/bill/20240601");
        shadowOf(scanner).receiveResult(snap.intent, Activity.RESULT_OK, null);
        // The scanner's result goes back to the host, and the page gets the decoded text inside a
        // code field.
        host.receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("{\"code\":\"https://pay.example/bill/20240601\"}", message(Pages.answer(page)));
    }

    @Test
    public void aCheckedImageStaysCheckedWhenItsRowIsShownAgain() throws Exception {
        String dir = RuntimeEnvironment.getApplication().getCacheDir() + "/";
        Pages.album(dir + "a.png", dir + "b.png", dir + "c.png");
        Activity picker = Robolectric.buildActivity(ImgSelectActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ImgSelectActivity.class).putExtra("selnum", 2)).setup().get();
        GridView grid = picker.findViewById(R.id.gv_main);
        // Checks the first two cells, which reaches the limit of two set by selnum.
        for (int i = 0; i < 2; i++) grid.getAdapter().getView(i, null, grid).findViewById(R.id.cb_imageview).performClick();
        // Rebinds position 0 into the view made for position 2, as list recycling does; afterwards
        // the checked count must still be 2.
        grid.getAdapter().getView(0, grid.getAdapter().getView(2, null, grid), grid);
        picker.findViewById(R.id.tv_ok).performClick();
        // imgnum in the result intent is the number of checked images.
        assertEquals(2, shadowOf(picker).getResultIntent().getIntExtra("imgnum", 0));
    }

    /** A photo of a QR code holding the text, written as PNG. */
    private static void qrPicture(OutputStream out, String text) throws Exception {
        // The writer scales the code to the requested 240 by 240 matrix. Each pixel is painted
        // black for a set cell and white otherwise.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        // PNG is lossless, so the quality argument of 100 has no effect; closing the stream lets
        // the scanner read a complete file.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static void tapPopup(int id) {
        // The photo source choice is shown in a popup window, whose content view holds the album
        // and camera entries by id.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }
}
