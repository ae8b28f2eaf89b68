/*
 * Exercises the Cordova-style web-app host and the service-app web screen against a fresh stub
 * backend. setUp issues a token and stores it with a city number in shared preferences, and the
 * service page's URL is expected to carry both. The plugin tests send actions through Pages.exec
 * and Pages.send and read the page's callbacks. The service tests build a list with TestAdapter
 * and follow a click into Square_SHT_WebView. They then drive its android JavaScript interface,
 * whose event-bus results come back to the page as javascript URLs.
 */
package com.unicom.tianmaxing.web;

import static com.unicom.tianmaxing.web.Pages.exec;
import static com.unicom.tianmaxing.web.Pages.message;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.unicom.tianmaxing.Backend;
import com.unicom.tianmaxing.Ui;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.face.FaceUserInfoActivity;
import com.unicom.tianmaxing.ui.activity.BaseActivity;
import com.unicom.tianmaxing.ui.activity.Me_GRZL_UpLoadCard;
import com.unicom.tianmaxing.ui.activity.QRcodeScanActivity;
import com.unicom.tianmaxing.ui.activity.Square_SHT_WebView;
import com.unicom.tianmaxing.ui.adapter.TestAdapter;
import com.unicom.tianmaxing.ui.bean.Square_Bean;
import com.unicom.tianmaxing.utils.X5WebView;

import cn.com.unicom.base.been.DataBus;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.BackendServer;

/**
 * The web-app host builds the plugin from res/xml/config.xml and the page calls its actions
 * (the host's example); the service apps' pages get the token and city and call the "android" bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAppTest {

    private BackendServer server;
    private Application app;
    private String token;

    @Before
    public void setUp() {
        server = Backend.fresh();
        app = RuntimeEnvironment.getApplication();
        // A token the server accepts. Tests use it in the get URL, and the stored copy is expected
        // in the service page's query string.
        token = server.issueToken("zhangsan");
        SharedPreferenceManager.put(app, "TOKEN", token);
        SharedPreferenceManager.put(app, "CITY_NUM", "1001");
    }

    @Test
    public void pluginActionsAnswerThePage_andUnknownOnesAreRefused() throws Exception {
        WebView page = Pages.host("https://h5.example/index.html");
        assertEquals("1.0", message(exec(page, "versionname", "[]")));
        // Gives the shadow secure settings a known device id for getUUID to return.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9f3c2a71b5e04d68");
        assertEquals("9f3c2a71b5e04d68", message(exec(page, "getUUID", "[]")));

        String user = "{\"username\":\"zhangsan\",\"password\":\"Abc12345\"}";
        // The set calls are sent without waiting for their callbacks; the following get call must
        // return the stored JSON unchanged.
        Pages.send(page, "setUserInfo", "[{\"data\":" + user + "}]");
        assertEquals(user, message(exec(page, "getUserInfo", "[]")));
        String dnd = "{\"ringDown\":\"1\",\"vibrate\":\"0\",\"dnd\":\"1\",\"starttime\":\"22:00\",\"endtime\":\"07:00\"}";
        Pages.send(page, "set_settingInfo", "[{\"data\":" + dnd + "}]");
        assertEquals(dnd, message(exec(page, "get_settingInfo", "[]")));

        // An action the plugin doesn't know gets the error callback with INVALID_ACTION and keep
        // false.
        assertEquals("false,7,[\"INVALID_ACTION\"],false);", exec(page, "openDoor", "[]"));
    }

    @Test
    public void pluginGetAndUploadGoWhereThePageSays_andRecordingGivesAnMp3() throws Exception {
        WebView page = Pages.host("https://h5.example/index.html");
        // Async work is held on a paused executor so the two get calls can be answered one at a
        // time, in order.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        // The first get fetches the stored course through the full gateway URL the page gives; the
        // second asks for a path the stub server does not serve.
        int first = Pages.send(page, "get", "[{\"url\":\"" + BackendServer.BASE_URL
                + "gateway/feign-education-middle/middle/wtsc/getProgress?access_token=" + token + "&infoId=kc101\"}]");
        Pages.send(page, "get", "[{\"url\":\"" + BackendServer.BASE_URL + "no/such\"}]");
        // Runs only the first queued task. Its callback is read by call number because the second
        // call is still pending.
        background.runNext();
        String course = message(Pages.answer(page, first));
        assertEquals("垃圾分类知识讲座", new JSONObject(course).getJSONObject("data").getString("name"));
        background.runNext();
        // Running the second task gives a failed callback for the missing path.
        assertTrue(Pages.answer(page).startsWith("false,9,"));
        // Restores the default executor so later async work is not left queued.
        ShadowPausedAsyncTask.overrideExecutor(null);

        File photo = Files.write(new File(app.getCacheDir(), "report.png").toPath(), new byte[]{1, 2, 3, 4}).toFile();
        // The local path goes in data, and eventId is expected back inside the reply's data
        // object.
        String upload = "[{\"data\":\"%s\",\"url\":\"" + BackendServer.BASE_URL + "h5/file/upload\",\"eventId\":\"ev-7\"}]";
        JSONObject answer = new JSONObject(message(exec(page, "postFile", String.format(upload, photo))))
                .getJSONObject("data");
        assertEquals("ev-7", answer.getString("eventId"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.file(answer.getJSONArray("files").getString(0)));
        // A file that does not exist gets a plain failure string instead of a JSON reply.
        assertEquals("faild", message(exec(page, "postFile", String.format(upload, photo + ".gone"))));

        Pages.send(page, "recordStart", "[]");
        byte[] mp3 = Files.readAllBytes(new File(message(exec(page, "recordEnd", "[]"))).toPath());
        // The recording must begin with an MPEG audio frame sync: the first byte all ones and the
        // top three bits of the second byte set.
        assertTrue(mp3.length > 0 && (mp3[0] & 0xFF) == 0xFF && (mp3[1] & 0xE0) == 0xE0);
    }

    @Test
    public void aServiceAppOpensItsPageWithTokenAndCity_orSaysItIsComing() {
        // A plain BaseActivity hosts the list, since only the item clicks are under test.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // The data is a section title, then a list of group titles, each followed by a one-app
        // list; the second app has an empty download URL.
        list.setAdapter(new TestAdapter(Arrays.asList("生活服务",
                Arrays.asList("缴费", app("水费缴纳", "#/life/water"), "证照", app("居住证申领", ""))), host));
        host.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        ((View) Ui.find(list, "居住证申领").getParent()).performClick();
        // The app without a URL is expected only to toast that it is coming.
        assertEquals("居住证申领开发中", ShadowToast.getTextOfLatestToast());
        ((View) Ui.find(list, "水费缴纳").getParent()).performClick();
        Square_SHT_WebView page = Robolectric.buildActivity(Square_SHT_WebView.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("水费缴纳", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        // The app's path is appended to the bundled asset page, and the stored token and city
        // number are added as query parameters.
        assertEquals("file:///android_asset/www/index.html#/life/water?token=" + token + "&citycode=1001",
                shadowOf(web(page)).getLastLoadedUrl());
        WebView web = web(page);
        // The page must refuse mixed content and keep links inside the WebView
        // (shouldOverrideUrlLoading returns false), and a volume key press must not close it.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://travel.example/hotel/12"));
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(page.isFinishing());
    }

    @Test
    public void theAndroidBridgeOpensVerificationScanAndImages_andRelaysResults() {
        Square_SHT_WebView page = Robolectric.buildActivity(Square_SHT_WebView.class,
                new Intent(app, Square_SHT_WebView.class).putExtra("url", "#/gov/auth").putExtra("name", "实名办事")).setup().get();
        WebView web = web(page);
        // Each call here is expected to open a screen: ID card upload, face verification, then the
        // scanner.
        Pages.js(web, "android", "JSBeginUserAuth");
        assertEquals(Me_GRZL_UpLoadCard.class.getName(), Pages.opened(page));
        Pages.js(web, "android", "JSBeginFaceAuth");
        assertEquals(FaceUserInfoActivity.class.getName(), Pages.opened(page));
        Pages.js(web, "android", "ScanningCode");
        assertEquals(QRcodeScanActivity.class.getName(), Pages.opened(page));
        // A list of image sources with a size is expected to show a dialog.
        Pages.js(web, "android", "jsCallVivoAlbum", "[{\"size\":1,\"imgLists\":[{\"src\":\"a.png\"},{\"src\":\"b.png\"}]}]");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Results posted on these event-bus keys reach the page as javascript calls with status
        // and message quoted. The user-auth result is also expected to finish the screen.
        LiveEventBus.get("JSFinishFaceAuth").post(new DataBus(1, "认证成功"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:JSFinishFaceAuth('1','认证成功')", shadowOf(web).getLastLoadedUrl());
        LiveEventBus.get("JSFinishUserAuth").post(new DataBus(0, "放弃验证"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:JSFinishUserAuth('0','放弃验证')", shadowOf(web).getLastLoadedUrl());
        assertTrue(page.isFinishing());
    }

    private static Object app(String name, String url) {
        // Builds a one-app list with fastjson: the name and a single client whose download_url is
        // the page path. An empty url makes the app a coming-soon entry.
        return JSON.parseArray("[{\"app_name\":\"" + name + "\",\"client_list\":[{\"icon\":\"\",\"download_url\":\"" + url + "\"}]}]",
                Square_Bean.class);
    }

    private static WebView web(Square_SHT_WebView page) {
        // The screen holds an X5WebView; its inner view is cast to the platform WebView so
        // Robolectric's shadow can read its loads.
        return (WebView) ((X5WebView) page.findViewById(R.id.square_wb)).getView();
    }
}
