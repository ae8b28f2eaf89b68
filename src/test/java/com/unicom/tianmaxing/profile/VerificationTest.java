/*
 * Runs identity verification and picture screens under native graphics, so real bitmaps can be
 * drawn, decoded and saved. Verification results reach pages through two LiveEventBus channels.
 * setUp subscribes one observer per channel that appends each DataBus to a list, and tests read
 * the last entry; tearDown removes the same observer instances. Camera and face screens are built
 * from the intents their callers recorded, and camera results are handed back with receiveResult.
 * Switching the logged-in user mid-test shows the certified and uncertified outcomes of the same
 * screen.
 */
package com.unicom.tianmaxing.profile;

import static com.unicom.tianmaxing.Ui.click;
import static com.unicom.tianmaxing.Ui.logIn;
import static com.unicom.tianmaxing.Ui.text;
import static com.unicom.tianmaxing.Ui.unhurriedClick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import cn.com.unicom.base.been.DataBus;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.unicom.tianmaxing.Backend;
import com.unicom.tianmaxing.Ui;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.face.FaceDefineActivity;
import com.unicom.tianmaxing.face.FaceLivenessExpActivity;
import com.unicom.tianmaxing.face.FaceUserInfoActivity;
import com.unicom.tianmaxing.ui.activity.Activity_FPTT;
import com.unicom.tianmaxing.ui.activity.Activity_Home_TM;
import com.unicom.tianmaxing.ui.activity.Me_GRZL_SMRZ;
import com.unicom.tianmaxing.ui.activity.Me_GRZL_UpLoadCard;
import com.unicom.tianmaxing.ui.activity.Me_GRZL_YZCG;
import com.unicom.tianmaxing.ui.activity.Me_IDCard;
import com.unicom.tianmaxing.ui.activity.Me_WZTMX;
import com.unicom.tianmaxing.ui.activity.QRcodeActivity;
import com.unicom.tianmaxing.ui.activity.SaveImage;
import com.wildma.idcardcamera.camera.CameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

/** Real-name and face verification through the device stand-ins, and the picture pages (real pictures: native graphics). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerificationTest {

    private BackendServer server;
    private Application app;
    /**
     * These lists collect every DataBus posted on the user-auth and face-auth channels during one
     * test, in arrival order.
     */
    private final List<DataBus> userAuth = new ArrayList<>();
    private final List<DataBus> faceAuth = new ArrayList<>();
    /**
     * Observers are kept as fields so tearDown can remove exactly the instances that setUp
     * registered.
     */
    private final Observer<DataBus> userAuthPage = userAuth::add;
    private final Observer<DataBus> faceAuthPage = faceAuth::add;

    @Before
    public void setUp() {
        server = Backend.fresh();
        app = RuntimeEnvironment.getApplication();
        // Granting camera permission lets the capture screens start without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // observeForever needs no lifecycle owner, which the test class does not have.
        LiveEventBus.get("JSFinishUserAuth", DataBus.class).observeForever(userAuthPage);
        LiveEventBus.get("JSFinishFaceAuth", DataBus.class).observeForever(faceAuthPage);
    }

    @After
    public void tearDown() {
        LiveEventBus.get("JSFinishUserAuth", DataBus.class).removeObserver(userAuthPage);
        LiveEventBus.get("JSFinishFaceAuth", DataBus.class).removeObserver(faceAuthPage);
    }

    @Test
    public void idCard_bothSidesRecognised_confirmed_thenTheCardShows() {
        logIn(server, app, "zhangsan");
        Me_GRZL_UpLoadCard upload = Robolectric.buildActivity(Me_GRZL_UpLoadCard.class).setup().get();
        upload.findViewById(R.id.button).performClick();
        // Submitting before any photo is refused, and the portrait side is reported first.
        assertEquals("人像面照片未拍摄", ShadowToast.getTextOfLatestToast());
        photograph(upload, R.id.iv_sfzzm);
        photograph(upload, R.id.iv_sfzbm);
        upload.findViewById(R.id.button).performClick();
        // Once both sides have been uploaded and recognised, the upload screen finishes and starts
        // the confirm screen.
        Backend.await(upload::isFinishing);

        Me_GRZL_SMRZ confirm = Robolectric.buildActivity(Me_GRZL_SMRZ.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("张三", text(confirm, R.id.editText_name));
        // The validity range comes from the back side's recognition.
        assertEquals("2015.06.01-2035.06.01", text(confirm, R.id.editText_valid));
        confirm.findViewById(R.id.btn_upload_ok).performClick();
        Me_GRZL_YZCG passed = Robolectric.buildActivity(Me_GRZL_YZCG.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("1990-05-12", text(passed, R.id.textView_birthday));
        passed.findViewById(R.id.button).performClick();
        // The pass screen's button posts code 1 on the user-auth channel.
        assertEquals(1, userAuth.get(userAuth.size() - 1).getCode());

        Me_IDCard card = Robolectric.buildActivity(Me_IDCard.class).setup().get();
        // The ID card screen splits the birth date into year, month and day fields.
        Backend.await(() -> "张三".equals(text(card, R.id.tv_cardname)));
        assertEquals("1990", text(card, R.id.tv_year));
        assertEquals("05", text(card, R.id.tv_mouth));
        assertEquals("12", text(card, R.id.tv_day));
    }

    /** Taps a side's picture, takes it in the camera screen and hands the result back; waits for its upload. */
    private void photograph(Me_GRZL_UpLoadCard upload, int side) {
        upload.findViewById(side).performClick();
        // The side is opened for a result, so its intent is kept and used for receiveResult.
        Intent open = shadowOf(upload).getNextStartedActivityForResult().intent;
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, open).setup().get();
        click(camera, "拍照");
        // The camera's result code and intent are delivered back by hand, because Robolectric does
        // not route results between activities built separately.
        shadowOf(upload).receiveResult(open, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Each photo is uploaded behind a loading dialog, so the next step waits until that dialog
        // closes.
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void faceLiveness_matchesACertifiedUser_andReportsWhyNotOtherwise() {
        // The first login uses a user whose real-name certification is already on record.
        logIn(server, app, "lisi");
        FaceDefineActivity intro = Robolectric.buildActivity(FaceDefineActivity.class).setup().get();
        Backend.await(() -> text(intro, R.id.textView_desc).contains("李四"));
        // The start button stays disabled until the agreement box is checked.
        assertFalse(intro.findViewById(R.id.button).isEnabled());
        ((CheckBox) intro.findViewById(R.id.checkBox)).setChecked(true);
        intro.findViewById(R.id.button).performClick();
        assertTrue(intro.isFinishing());

        FaceLivenessExpActivity liveness = Robolectric.buildActivity(FaceLivenessExpActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The liveness screen runs its check and then finishes itself; success shows a toast and
        // posts code 1.
        Backend.await(liveness::isFinishing);
        assertEquals("人脸比对成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, faceAuth.get(faceAuth.size() - 1).getCode());

        // The test now switches to a user with no certification on record, so the comparison fails
        // with code 0 and a message giving the reason.
        logIn(server, app, "zhangsan");
        FaceLivenessExpActivity stranger = Robolectric.buildActivity(FaceLivenessExpActivity.class).setup().get();
        Backend.await(stranger::isFinishing);
        assertEquals("人脸比对失败", ShadowToast.getTextOfLatestToast());
        DataBus result = faceAuth.get(faceAuth.size() - 1);
        assertEquals(0, result.getCode());
        assertEquals("未进行实名认证，无法比对", result.getMsg());
    }

    @Test
    public void faceVerificationService_runsToItsResult_forACertifiedUserOnly() {
        logIn(server, app, "lisi");
        FaceUserInfoActivity info = Robolectric.buildActivity(FaceUserInfoActivity.class).setup().get();
        // The ID number arrives from the server; the name and document-type fields are filled by
        // the same response.
        Backend.await(() -> "210203198811230026".equals(text(info, R.id.textView_id)));
        assertEquals("李四", text(info, R.id.textView_name));
        assertEquals("身份证", text(info, R.id.textView_type));
        ((CheckBox) info.findViewById(R.id.checkBox)).setChecked(true);
        unhurriedClick(info.findViewById(R.id.button));
        Backend.await(info::isFinishing);
        assertEquals("人脸比对成功", faceAuth.get(faceAuth.size() - 1).getMsg());

        logIn(server, app, "zhangsan");
        FaceUserInfoActivity uncertified = Robolectric.buildActivity(FaceUserInfoActivity.class).setup().get();
        // An uncertified user makes the screen finish without any clicks and post the refusal
        // message.
        Backend.await(uncertified::isFinishing);
        assertEquals("未进行实名认证", faceAuth.get(faceAuth.size() - 1).getMsg());
    }

    @Test
    public void qrPage_showsACodeThatReadsBack() throws Exception {
        QRcodeActivity page = Robolectric.buildActivity(QRcodeActivity.class).setup().get();
        ImageView code = page.findViewById(R.id.iv_qr_image);
        // The code bitmap is drawn asynchronously, so the test waits until the drawable is a
        // BitmapDrawable.
        Backend.await(() -> code.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // The ARGB pixels are copied row by row into an array sized width times height, which
        // feeds ZXing's luminance source.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The decoded text is passed as the failure message, so a mismatch shows what was read.
        assertTrue(read, read.startsWith("https://"));
    }

    @Test
    public void picture_longPressSavesItToTheGallery() {
        // Marking external storage as mounted lets the save path write into the public DCIM
        // folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity_Home_TM home = Robolectric.buildActivity(Activity_Home_TM.class).setup().get();
        home.findViewById(R.id.iv_tm).performClick();
        SaveImage picture = Robolectric.buildActivity(SaveImage.class, shadowOf(app).getNextStartedActivity()).setup().get();
        File gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Each poll long-presses again and picks the first dialog item, so the save is retried
        // until the page finishes.
        Backend.await(() -> {
            picture.findViewById(R.id.iv_tmimage).performLongClick();
            AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(choice).clickOnItem(0);
            return picture.isFinishing();
        });
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = gallery.listFiles((dir, name) -> name.endsWith(".jpg"));
        assertTrue(saved != null && saved.length >= 1);
        // Decoding the first saved file to a width greater than zero shows a real JPEG was
        // written.
        assertTrue(BitmapFactory.decodeFile(saved[0].getAbsolutePath()).getWidth() > 0);
    }

    @Test
    public void introVideoAndInvoicePages_showTheServersText() {
        logIn(server, app, "zhangsan");
        Me_WZTMX intro = Robolectric.buildActivity(Me_WZTMX.class).setup().get();
        Backend.await(() -> text(intro, R.id.tv_message_data).startsWith("这是一座依山傍海的城市"));
        JzvdStd video = intro.findViewById(R.id.jz_video);
        video.startVideo();
        // Back in fullscreen only leaves fullscreen; the intro screen stays open.
        video.gotoFullscreen();
        assertEquals(Jzvd.SCREEN_FULLSCREEN, video.screen);
        intro.onBackPressed();
        assertEquals(Jzvd.SCREEN_NORMAL, video.screen);
        assertFalse(intro.isFinishing());

        Activity_FPTT invoice = Robolectric.buildActivity(Activity_FPTT.class).setup().get();
        // The invoice fields are filled from the server's response, so the test waits for the
        // company name and then reads the account field.
        Backend.await(() -> "海滨示例科技有限公司".equals(text(invoice, R.id.tv_dwmc)));
        assertEquals("6222000011112222333", text(invoice, R.id.tv_yhzh));
    }
}
