/*
 * Robolectric tests for the login library's screens: password, SMS-code, fingerprint and open_id
 * phone-completion login, registration with and without an avatar, password reset, the update
 * offer, the back key and the agreement page. Before each test a fresh stub server comes from
 * Backend.fresh. The tests drive real activities through the type and click helpers, and
 * Backend.await waits for asynchronous replies to appear as toasts, finished activities or stored
 * preferences. A login counts only when assertLoggedInAs finds that the stored TOKEN is one the
 * server issued to the expected user and that the stored account matches.
 */
package com.mr.library_login;

import static com.unicom.tianmaxing.Ui.click;
import static com.unicom.tianmaxing.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.mr.library_login.activity.ForgetPasswordActivity;
import com.mr.library_login.activity.Html5Activity;
import com.mr.library_login.activity.LoginActivity;
import com.mr.library_login.activity.PerfectMessageActivity;
import com.mr.library_login.activity.RegisterActivity;
import com.mr.library_login.bean.ImageModel;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.mr.library_login.viewmodel.RegisterViewModel;
import com.unicom.centre.market.utils.MarketManager;
import com.alibaba.fastjson.JSONObject;
import com.unicom.tianmaxing.Backend;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Replaced before every test; the tests read issued SMS codes, token owners and users from it
     * and seed version entries into it.
     */
    private BackendServer server;
    private Context app;

    @Before
    public void setUp() {
        server = Backend.fresh();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Three tries in order: an empty password is refused at once with a toast, a wrong password
     * gets the server's error and stores no token, and the right password finishes the screen.
     */
    @Test
    public void accountLogin_refusesEmptyAndWrongPassword_thenStoresToken() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_name, "zhangsan");
        click(login, "登录");
        // The empty-password toast is checked with no await, so the check has to happen before any
        // reply comes back.
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_password_name, "Wrong123");
        click(login, "登录");
        Backend.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login must leave the stored token empty.
        assertEquals("", token());

        type(login, R.id.et_password_name, "Abc12345");
        click(login, "登录");
        Backend.await(login::isFinishing);
        assertLoggedInAs("zhangsan");
        // Besides the token, a successful login stores CITY_NUM as 1001, hands the same token to
        // MarketManager and leaves no password in preferences.
        assertEquals("1001", SharedPreferenceManager.get(app, "CITY_NUM", ""));
        assertEquals(token(), MarketManager.getToken());
        assertEquals("", SharedPreferenceManager.get(app, "password", ""));
    }

    /**
     * The first version entry is seeded as 1.2 with gray release off, so the app counts as older
     * than the max version. Both password and SMS-code login must then show an update dialog
     * titled with that version, and the stored token stays empty.
     */
    @Test
    public void logIn_offersTheUpdate_whenTheAppIsOlderThanTheMaxVersion() {
        JSONObject version = server.seedArray("versions").getJSONObject(0);
        version.put("versionName", "1.2");
        version.put("grayVersion", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_name, "zhangsan");
        type(login, R.id.et_password_name, "Abc12345");
        click(login, "登录");
        assertEquals("发现新版本 V1.2", updateOffer());

        // Clears the recorded dialogs so the second updateOffer waits for a dialog from the SMS
        // login, not the one left by the password login.
        ShadowAlertDialog.reset();
        click(login, "短信验证码登录");
        type(login, R.id.et_input_phone, "13800000000");
        login.findViewById(R.id.tv_hqyzm).performClick();
        Backend.await(() -> server.lastCode("13800000000") != null);
        type(login, R.id.et_yzm_name, server.lastCode("13800000000"));
        click(login, "登录");
        assertEquals("发现新版本 V1.2", updateOffer());
        assertEquals("", token());
    }

    @Test
    public void logInScreen_staysOnAVolumeKey_andClosesOnBack() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A volume key must leave the screen open, while Back must finish it.
        login.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(login.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
    }

    @Test
    public void phoneLogin_takesTheCodeSentToThatPhoneOnly() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, "短信验证码登录");
        type(login, R.id.et_input_phone, "13800000000");
        login.findViewById(R.id.tv_hqyzm).performClick();
        Backend.await(() -> server.lastCode("13800000000") != null);

        // Picks a six-digit code sure to differ from the one sent: 111111 if the sent code happens
        // to be 000000, otherwise 000000; the wrong code must get the invalid-code toast.
        type(login, R.id.et_yzm_name, "000000".equals(server.lastCode("13800000000")) ? "111111" : "000000");
        click(login, "登录");
        Backend.await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));

        // Only the code actually sent to this phone logs in.
        type(login, R.id.et_yzm_name, server.lastCode("13800000000"));
        click(login, "登录");
        Backend.await(login::isFinishing);
        assertLoggedInAs("zhangsan");
    }

    @Test
    public void register_thenLogInWithTheNewAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, "免费注册");
        Intent next = shadowOf(login.getApplication()).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        // Plants a leftover avatar id in the shared static field; a registration that never picks
        // an avatar must not upload it, so the new user's avatar stays null.
        RegisterViewModel.pid = "an earlier registration's avatar";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        type(register, R.id.et_input_username, "wangwu");
        type(register, R.id.et_input_phone, "13700000000");
        register.findViewById(R.id.tv_hqyzm).performClick();
        Backend.await(() -> server.lastCode("13700000000") != null);
        type(register, R.id.et_input_code, server.lastCode("13700000000"));
        type(register, R.id.et_input_password, "Pass1234");
        type(register, R.id.et_confirm_password, "Pass1234");
        // The first click leaves the agreement unchecked, so registering is refused with the
        // read-the-policy toast; the second click checks it and registration goes through.
        register.findViewById(R.id.iv_check).performClick();
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("请点击并阅读隐私政策与用户协议", ShadowToast.getTextOfLatestToast());

        register.findViewById(R.id.iv_check).performClick();
        register.findViewById(R.id.btn_register).performClick();
        Backend.await(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.user("wangwu").getString("avatar"));

        logIn("wangwu", "Pass1234");
        assertLoggedInAs("wangwu");
    }

    @Test
    public void registerAvatar_aCancelledMissingOrUnreadableCropIsNotUploaded() throws Exception {
        // Storage and camera permissions are granted up front so choosing the album opens the
        // picker straight away.
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.iv_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.openPhones).performClick();
        ShadowActivity screen = shadowOf(register);
        // Fakes the picker returning one image path under the imgselect extra, which makes the
        // screen start a crop activity for a result.
        ArrayList<ImageModel> picked = new ArrayList<>(Collections.singletonList(new ImageModel("/pictures/a.jpg")));
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("imgselect", picked));
        Intent crop = screen.getNextStartedActivityForResult().intent;

        // Three crop results in turn: a cancelled crop shows no toast; OK with no output file
        // shows the not-found toast; OK with an empty small.jpg in external storage adds one more
        // toast.
        screen.receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getTextOfLatestToast());
        screen.receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals("找不到图片文件", ShadowToast.getTextOfLatestToast());
        // Makes BitmapFactory return null for data it cannot decode instead of a fake bitmap, so
        // the empty file really is unreadable.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "small.jpg").createNewFile());
        screen.receiveResult(crop, Activity.RESULT_OK, null);
        // Two toasts in all, the not-found one and the unreadable-file one, and no avatar id set
        // means nothing was uploaded.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(RegisterViewModel.pid);
    }

    @Test
    public void resetPassword_thenOnlyTheNewOneLogsIn() {
        // After a reset by SMS code, the old password must be refused and the new one accepted.
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        assertEquals("忘记密码", ((TextView) forget.findViewById(R.id.tv_title)).getText().toString());
        type(forget, R.id.et_input_phone, "13800000000");
        forget.findViewById(R.id.tv_hqyzm).performClick();
        Backend.await(() -> server.lastCode("13800000000") != null);
        type(forget, R.id.et_input_code, server.lastCode("13800000000"));
        type(forget, R.id.et_input_password, "Newpass99");
        type(forget, R.id.et_again_input_password, "Newpass99");
        forget.findViewById(R.id.tv_right).performClick();
        Backend.await(forget::isFinishing);
        assertEquals("新密码设置成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = logIn("zhangsan", "Abc12345");
        Backend.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!login.isFinishing());
        logIn("zhangsan", "Newpass99");
        assertLoggedInAs("zhangsan");
    }

    @Test
    public void agreementPage_opensByItsRouteAndLoadsItsUrl() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping tv_yhxy starts Html5Activity; that activity is then built from the captured
        // intent to check its title and the URL its web view loaded.
        login.findViewById(R.id.tv_yhxy).performClick();
        Intent next = shadowOf(login.getApplication()).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), next.getComponent().getClassName());

        Html5Activity page = Robolectric.buildActivity(Html5Activity.class, next).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.wv_webview);
        assertEquals("https://portal.example/appQrcode/userAgreement.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void fingerprint_switchShowsTheButton_andAFingerLogsIn() {
        // The fingerprint button is hidden by default; after one password login and ZWDL_STATUS
        // set to 1, a new login screen shows it.
        assertEquals(View.GONE, Robolectric.buildActivity(LoginActivity.class).setup().get()
                .findViewById(R.id.iv_systemlogin).getVisibility());

        logIn("zhangsan", "Abc12345");
        String first = token();
        SharedPreferenceManager.put(app, "ZWDL_STATUS", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View finger = login.findViewById(R.id.iv_systemlogin);
        assertEquals(View.VISIBLE, finger.getVisibility());

        finger.performClick();
        // With no fingerprint hardware, the click only shows a not-supported toast.
        assertEquals("该设备不支持指纹识识别", ShadowToast.getTextOfLatestToast());

        // Then the feature flag, detected hardware and one enrolled print are faked; a successful
        // scan logs in again and must get a token different from the password login's.
        ShadowFingerprintManager manager = Shadow.extract(app.getSystemService(FingerprintManager.class));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        manager.setIsHardwareDetected(true);
        manager.setDefaultFingerprints(1);
        finger.performClick();
        manager.authenticationSucceeds();
        Backend.await(login::isFinishing);
        assertNotEquals(first, token());
        assertLoggedInAs("zhangsan");
    }

    @Test
    public void phoneCompletionAfterWeChat_storesTheToken() {
        // The screen gets an open_id extra, and completing it with a phone number and that phone's
        // SMS code logs in with the phone number as the account.
        Intent intent = new Intent(app, PerfectMessageActivity.class).putExtra("open_id", "wx-open-id-new");
        PerfectMessageActivity page = Robolectric.buildActivity(PerfectMessageActivity.class, intent).setup().get();
        type(page, R.id.et_input_username, "13600000000");
        page.findViewById(R.id.tv_hqyzm).performClick();
        Backend.await(() -> server.lastCode("13600000000") != null);
        type(page, R.id.et_input_code, server.lastCode("13600000000"));
        page.findViewById(R.id.btn_login_submit).performClick();
        Backend.await(page::isFinishing);
        assertLoggedInAs("13600000000");
        assertEquals("1001", SharedPreferenceManager.get(app, "CITY_NUM", ""));
        assertEquals(SharedPreferenceManager.get(app, "TOKEN", ""), MarketManager.getToken());
    }

    /**
     * Waits until the screen either finishes or has shown any toast, and returns the activity so
     * callers can check which happened.
     */
    private LoginActivity logIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_name, user);
        type(login, R.id.et_password_name, password);
        click(login, "登录");
        Backend.await(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login;
    }

    /** The title of the update dialog, once the app's answers have shown it. */
    private String updateOffer() {
        // Waits for any alert dialog, then returns the latest one's title.
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    private String token() {
        // An empty string means no token is stored.
        return (String) SharedPreferenceManager.get(app, "TOKEN", "");
    }

    /** The stored token is one that the server issued to this user. */
    private void assertLoggedInAs(String user) {
        // Login replies arrive asynchronously, so this waits for a token first; then the server
        // must map that token back to the user.
        Backend.await(() -> !token().isEmpty());
        assertEquals(user, server.userOfToken(token()));
        assertEquals(user, SharedPreferenceManager.get(app, "account", ""));
    }
}
