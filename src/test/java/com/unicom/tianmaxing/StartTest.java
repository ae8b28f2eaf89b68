/*
 * Drives the app's start-up screens under Robolectric against a stub backend. Each test builds an
 * activity or fragment host, acts on its views, and then checks one of these: which screen the app
 * starts next, what it stores in shared preferences, what the server records, or which toast or
 * dialog shows. setUp gives every test a new server from Backend.fresh and grants the permissions
 * in ASKED before any screen is built. The helpers at the bottom carry the shared paths: launching
 * the splash, waiting for the next started activity, delivering a WeChat log-in answer through the
 * SDK's messaging, and running the SMS-code request on a form.
 */
package com.unicom.tianmaxing;

import static com.unicom.tianmaxing.Ui.click;
import static com.unicom.tianmaxing.Ui.find;
import static com.unicom.tianmaxing.Ui.text;
import static com.unicom.tianmaxing.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mr.library_login.WXLoginActivity;
import com.mr.library_login.activity.LoginActivity;
import com.mr.library_login.activity.PerfectMessageActivity;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.unicom.centre.market.utils.MarketManager;
import com.unicom.tianmaxing.ui.activity.Activity_CompletePhone;
import com.unicom.tianmaxing.ui.activity.Activity_WJPWD;
import com.unicom.tianmaxing.ui.activity.Activity_WelcomePage;
import com.unicom.tianmaxing.ui.activity.Home_SearchActivity;
import com.unicom.tianmaxing.ui.activity.Home_Tab_WebView;
import com.unicom.tianmaxing.ui.activity.Home_ViewPager_Activity;
import com.unicom.tianmaxing.ui.activity.RegisterActivity;
import com.unicom.tianmaxing.ui.activity.WelcomeActivity;
import com.unicom.tianmaxing.ui.fragment.Fragment_Home;
import com.unicom.tianmaxing.ui.fragment.Fragment_Me;
import com.unicom.tianmaxing.ui.fragment.Fragment_Message;
import com.unicom.tianmaxing.ui.fragment.Fragment_Notice;
import com.unicom.tianmaxing.ui.fragment.Fragment_Square;
import com.unicom.tianmaxing.ui.fragment.Fragment_YQ;
import com.unicom.tianmaxing.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** The start: splash, first-run guide, home shell, WeChat log-in and phone completion, register, search. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** What the splash asks for; the user allows it. */
    static final String[] ASKED = {Manifest.permission.CAMERA, Manifest.permission.BODY_SENSORS,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO};

    /**
     * Reassigned in setUp before each test. Tests seed it, issue tokens from it, and read back the
     * users and codes it recorded.
     */
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Backend.fresh();
        app = RuntimeEnvironment.getApplication();
        // Granted on the application's shadow before any activity is built, so the splash's
        // permission check finds them already held.
        shadowOf(app).grantPermissions(ASKED);
    }

    @Test
    public void splash_opensTheGuideOnAFirstRun_thenLogInOrHomeByToken() {
        // With nothing stored, the splash treats the run as the first and opens the guide. Storing
        // "once" as false makes it skip the guide, and with no token it goes to log-in.
        assertEquals(Activity_WelcomePage.class.getName(), splashOpens());
        SharedPreferenceManager.put(app, "once", false);
        assertEquals(LoginActivity.class.getName(), splashOpens());

        // A token the server never issued is not accepted, so the splash still goes to log-in
        // rather than home.
        SharedPreferenceManager.put(app, "TOKEN", "a-token-this-server-never-issued");
        assertEquals(LoginActivity.class.getName(), splashOpens());

        // A token the server did issue, together with the stored account, takes the splash home.
        // Both values are then handed to MarketManager as token and user id.
        String token = server.issueToken("zhangsan");
        SharedPreferenceManager.put(app, "TOKEN", token);
        SharedPreferenceManager.put(app, "account", "zhangsan");
        assertEquals(Home_ViewPager_Activity.class.getName(), splashOpens());
        assertEquals(token, MarketManager.getToken());
        assertEquals("zhangsan", MarketManager.getUserId());
    }

    @Test
    public void splash_offersTheUpdate_whenTheServersVersionIsNewer() {
        // The test edits this list after seeding and each later check sees the edits, so changes
        // here alter what the next version check answers.
        JSONArray versions = server.seedArray("versions");
        // The added entry is a copy of the first one renamed 1.2 and marked neither gray nor
        // available. The old entry loses its max flag, so 1.2 becomes the newest entry while 1.0
        // stays usable and the update is only offered.
        JSONObject newer = (JSONObject) versions.getJSONObject(0).clone();
        newer.put("versionName", "1.2");
        newer.put("updatedInstructions", "新增城市服务|修复已知问题");
        newer.put("grayVersion", false);
        newer.put("availableVersion", false);
        versions.getJSONObject(0).put("maxVersion", false);
        versions.add(newer);

        AlertDialog offer = updateDialog();
        assertEquals("发现新版本 V1.2", shadowOf(offer).getTitle().toString());
        // The negative button declines an optional update, after which the splash carries on to
        // the guide as on a first run.
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(Activity_WelcomePage.class.getName(), started().getComponent().getClassName());

        // 1.0 is now below the lowest version still in service: the update is required
        versions.getJSONObject(0).put("availableVersion", false);
        // With the two flags swapped, the next check treats the update as required.
        newer.put("availableVersion", true);
        AlertDialog required = updateDialog();
        // A required update cannot be cancelled and hides its negative button, so the dialog has
        // no way past it.
        assertFalse(shadowOf(required).isCancelable());
        assertEquals(View.GONE, required.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void splash_goesOnByFirstRunAndToken_whenTheUpdateCheckFails() {
        // An empty version list and an unreachable server are two failure paths. Both still lead
        // on to the guide, and the offline case is checked for its error toast.
        server.seedArray("versions").clear();
        assertEquals(Activity_WelcomePage.class.getName(), splashOpens());
        Backend.offline();
        assertEquals(Activity_WelcomePage.class.getName(), splashOpens());
        assertEquals("检查更新异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guide_showsTheConsentDialog_andItsWayOnIsRemembered() {
        // Building the guide shows the consent dialog at once. Its message text carries clickable
        // spans for the agreement documents.
        Activity_WelcomePage guide = Robolectric.buildActivity(Activity_WelcomePage.class).setup().get();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
        TextView message = consent.findViewById(R.id.tv_message);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first span must cover exactly the agreement title. The second span opens the privacy
        // policy in Home_Tab_WebView, with its address in the url extra.
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[1].onClick(message);
        Intent page = started();
        assertEquals(Home_Tab_WebView.class.getName(), page.getComponent().getClassName());
        assertEquals("https://portal.example/appQrcode/privacyPolicy.html", page.getStringExtra("url"));

        // Agreeing closes the dialog. A volume key pressed afterwards must leave the guide open.
        consent.findViewById(R.id.btn_agreen).performClick();
        assertFalse(consent.isShowing());
        guide.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(guide.isFinishing());
        ((ViewPager) guide.findViewById(R.id.vp_welcome)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        click(guide.getWindow().getDecorView(), "立即体验");
        // Entering from the guide starts log-in and finishes the guide. The choice is also
        // remembered, so the next splash skips the guide.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertEquals(LoginActivity.class.getName(), splashOpens());

        // A second guide shows the consent dialog again. Declining it finishes the guide.
        Activity_WelcomePage again = Robolectric.buildActivity(Activity_WelcomePage.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_notagreen).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void homeShell_showsEachTabsFragment_theUnreadCount_andReopensTheNews() {
        // Stores a session the same way Ui.logIn does, so the home tabs load with a valid token
        // and city 1001.
        String token = server.issueToken("zhangsan");
        SharedPreferenceManager.put(app, "TOKEN", token);
        SharedPreferenceManager.put(app, "CITY_NUM", "1001");
        MarketManager.setUserInfo(token, "zhangsan");
        Home_ViewPager_Activity home = Robolectric.buildActivity(Home_ViewPager_Activity.class).setup().get();

        // tabs and pages are parallel arrays. Tapping tabs[i] must select pager item i, and the
        // fragment found under FragmentPagerAdapter's "android:switcher:<pager id>:<position>" tag
        // must be of class pages[i] and be resumed and shown.
        int[] tabs = {R.id.tv_tab_home, R.id.tv_tab_square, R.id.tv_tab_notice, R.id.tv_tab_message, R.id.tv_tab_yq, R.id.tv_tab_me};
        Class<?>[] pages = {Fragment_Home.class, Fragment_Square.class, Fragment_Notice.class, Fragment_Message.class, Fragment_YQ.class, Fragment_Me.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            // Idling lets the pager switch and the fragment resume before their state is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, ((ViewPager) home.findViewById(R.id.vp_home)).getCurrentItem());
            Fragment page = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_home + ":" + i);
            assertEquals(pages[i], page.getClass());
            assertTrue(page.isResumed() && page.getView().isShown());
        }

        TextView point = home.findViewById(R.id.tv_point);
        // The unread badge becomes visible once the count arrives, and its text must then read 12.
        Backend.await(() -> point.getVisibility() == View.VISIBLE);
        assertEquals("12", point.getText().toString());

        home.findViewById(R.id.tv_tab_notice).performClick();
        View notices = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_home + ":2").getView();
        // loaded when the tab was first shown
        Backend.await(() -> find(notices, "青川市老旧小区改造工程全面启动") != null);
        // Switching to the 通知公告 segment replaces the rows shown with notice rows.
        click(notices, "通知公告");
        Backend.await(() -> find(notices, "关于开展城市燃气安全检查的通知") != null);
        // Tapping the notice tab again while it is shown brings the list back to its first content
        // and drops the notice rows.
        home.findViewById(R.id.tv_tab_notice).performClick();
        Backend.await(() -> find(notices, "青川市老旧小区改造工程全面启动") != null);
        assertNull(find(notices, "关于开展城市燃气安全检查的通知"));
    }

    @Test
    public void weChat_knownUserReachesHome_newUserCompletesThePhone() {
        // The log-in screen is open when the answer arrives. lisi is a user the server knows, so
        // the answer leads home, stores a token the server maps to lisi along with city 1001, and
        // finishes the log-in screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        weChatAnswers("lisi");
        assertEquals(Home_ViewPager_Activity.class.getName(), started().getComponent().getClassName());
        assertEquals("lisi", server.userOfToken(token()));
        assertEquals("1001", SharedPreferenceManager.get(app, "CITY_NUM", ""));
        assertTrue(login.isFinishing());

        // An unknown code leads to phone completion instead, with the open id for that code in the
        // open_id extra.
        weChatAnswers("newcomer");
        Intent completion = started();
        assertEquals(PerfectMessageActivity.class.getName(), completion.getComponent().getClassName());
        assertEquals("wx-open-id-newcomer", completion.getStringExtra("open_id"));
    }

    @Test
    public void completePhone_linksTheWeChatAccount_thenItsLogInGoesHome() {
        // Opened the way the WeChat flow opens it, with the open id of a user not yet linked to a
        // phone.
        Intent intent = new Intent(app, Activity_CompletePhone.class).putExtra("open_id", "wx-open-id-newcomer");
        Activity_CompletePhone page = Robolectric.buildActivity(Activity_CompletePhone.class, intent).setup().get();
        assertEquals("完善信息", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        // A seven-digit number is refused with a toast as soon as the code button is tapped.
        type(page, R.id.et_phone, "1360000");
        page.findViewById(R.id.tv_yzm).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // With a valid code, the confirm button links the open id to the phone. The stored token
        // then belongs to 13600000000, and the page finishes.
        requestCode(page, R.id.et_phone, R.id.tv_yzm, R.id.et_yzm, "13600000000");
        page.findViewById(R.id.tv_ok).performClick();
        assertEquals(Home_ViewPager_Activity.class.getName(), started().getComponent().getClassName());
        assertEquals("13600000000", server.userOfToken(token()));
        assertTrue(page.isFinishing());

        // A new log-in screen given the same WeChat answer now goes straight home, so the link was
        // kept on the server.
        Robolectric.buildActivity(LoginActivity.class).setup();
        weChatAnswers("newcomer");
        assertEquals(Home_ViewPager_Activity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void weChat_offersTheUpdateOnTheLogInScreen_whenTheAppIsOlderThanTheMaxVersion() {
        // The first seeded version is renamed 1.2 and taken out of gray, which makes the running
        // app older than the max version.
        JSONObject version = server.seedArray("versions").getJSONObject(0);
        version.put("versionName", "1.2");
        version.put("grayVersion", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        weChatAnswers("lisi");
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 V1.2", shadowOf(offer).getTitle().toString());
        // the WeChat entry has finished; the offer stands on the log-in screen
        assertTrue(offer.isShowing());
        // The dialog's context wraps the log-in activity, so the offer stays up after the WeChat
        // entry finishes. No token is stored while the offer stands.
        assertSame(login, ((ContextWrapper) offer.getContext()).getBaseContext());
        assertEquals("", token());
    }

    @Test
    public void appForgetPassword_resetsWithTheTypedCode() {
        Activity_WJPWD page = Robolectric.buildActivity(Activity_WJPWD.class).setup().get();
        // The test expects zhangsan's password to change, so the stub server holds 13800000000 as
        // zhangsan's phone.
        requestCode(page, R.id.et_phone, R.id.tv_yzm, R.id.et_yzm, "13800000000");
        type(page, R.id.et_newpwd, "Newpass99");
        type(page, R.id.et_newpwd2, "Newpass99");
        page.findViewById(R.id.tv_save_ok).performClick();
        // The page finishes once the reset is done, and only then is the stored password read.
        Backend.await(page::isFinishing);
        assertEquals("Newpass99", server.user("zhangsan").getString("password"));
    }

    @Test
    public void appRegister_refusesUnequalPasswords_thenCreatesTheAccount() {
        RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(page, R.id.et_name, "wangwu");
        type(page, R.id.et_password, "Pass1234");
        type(page, R.id.et_password2, "Pass4321");
        requestCode(page, R.id.et_phone, R.id.tv_hqyzm, R.id.et_yzm, "13700000000");
        // Unequal passwords are refused with a toast right after the tap, before any wait.
        page.findViewById(R.id.btn_register_ok).performClick();
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());

        type(page, R.id.et_password2, "Pass1234");
        // cb_yyd is ticked before the second try. After that, the account appears on the server
        // with the typed password.
        page.findViewById(R.id.cb_yyd).performClick();
        page.findViewById(R.id.btn_register_ok).performClick();
        Backend.await(page::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Pass1234", server.user("wangwu").getString("password"));
    }

    @Test
    public void homeSearch_showsTheKeywordTypedInTheSearchBox() {
        // The search box is a DialogFragment tagged SearchFragment. Its edit field is the first
        // child of the row that holds the 搜索 button, and tapping that button must copy the keyword
        // into the page's tv_search.
        Home_SearchActivity page = Robolectric.buildActivity(Home_SearchActivity.class).setup().get();
        TextView search = page.findViewById(R.id.tv_search);
        search.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment box = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("SearchFragment");
        View root = box.getDialog().getWindow().getDecorView();
        ViewGroup row = (ViewGroup) find(root, "搜索").getParent();
        ((EditText) row.getChildAt(0)).setText("公积金");
        click(root, "搜索");
        assertEquals("公积金", search.getText().toString());
    }

    /** Starts the splash and returns the class name of the screen it goes on to. */
    private String splashOpens() {
        // Each call consumes one started intent from the application's queue, so a test must read
        // each screen it expects in order.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        return started().getComponent().getClassName();
    }

    private AlertDialog updateDialog() {
        // Resetting first ensures the awaited dialog is the one this splash shows, not one left
        // over from an earlier call.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The next screen started, once the app's answers have come. */
    private Intent started() {
        // A one-slot array lets the lambda hand the intent out. getNextStartedActivity removes the
        // intent from the queue, so it must be kept on the first non-null read.
        Intent[] next = new Intent[1];
        Backend.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * WeChat's answer to the log-in request, as the WeChat app sends it: a SendAuth.Resp with the
     * code, to this app's WXEntryActivity.
     */
    private void weChatAnswers(String code) {
        // The code doubles as the value the stub server maps to a user. For example, "lisi" is
        // known and "newcomer" is not.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The response bundle is sent to this package with the app id in the content URI. send
        // must return true, and the WXEntryActivity intent it starts is then built so that
        // activity handles the response.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + WXLoginActivity.APP_ID;
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        Intent entry = started();
        assertEquals(WXEntryActivity.class.getName(), entry.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, entry).setup();
    }

    /**
     * Types the phone and asks for a code, then types the code the server sent. The screen's answer
     * leaves the code field to the user: what is typed there stays.
     */
    private void requestCode(Activity page, int phoneField, int button, int codeField, String phone) {
        type(page, phoneField, phone);
        // The dash acts as a marker: if the screen clears the field after the request, the check
        // below fails.
        type(page, codeField, "-");
        page.findViewById(button).performClick();
        // The wait ends on either the success toast or an emptied field, so an emptied field fails
        // at the next assert instead of timing out.
        Backend.await(() -> "验证码发送成功、请注意查收短信！".equals(ShadowToast.getTextOfLatestToast()) || text(page, codeField).isEmpty());
        assertEquals("-", text(page, codeField));
        // The code the server recorded for this phone is the one typed in.
        assertNotNull(server.lastCode(phone));
        type(page, codeField, server.lastCode(phone));
    }

    private String token() {
        // Empty when no token is stored, as after a refused update.
        return (String) SharedPreferenceManager.get(app, "TOKEN", "");
    }
}
