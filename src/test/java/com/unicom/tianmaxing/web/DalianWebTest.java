/*
 * Drives the JS-bridge web container and its course player under Robolectric against a fresh stub
 * backend. Each test builds activities through the private helpers. open and page give the
 * container's inner WebView, and Pages.js calls bridge handlers the way the page's script would.
 * fromApp waits until the app's reply appears as the WebView's last loaded URL. The player tests
 * go through play, which seeds the intent from the server's first course and clears the non-WiFi
 * prompt, and then through save. setUp captures each new MediaPlayer into media, which those tests
 * use to fire listeners.
 */
package com.unicom.tianmaxing.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import com.pili.pldroid.player.widget.PLVideoView;
import com.tamic.jswebview.view.ProgressBarWebView;
import com.unicom.tianmaxing.Backend;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.activity.DalianWebActivity;
import com.unicom.tianmaxing.ui.activity.DangyuanActivity;
import com.unicom.tianmaxing.ui.activity.ImgSelectActivity;
import com.unicom.tianmaxing.ui.activity.PlayPLDActivityForDalian;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import stubserver.BackendServer;

/**
 * The JS-bridge web container: its page calls handlers and gets pictures and uploads back.
 * The course video it opens saves where it stands on the server and starts there next time.
 */
@RunWith(RobolectricTestRunner.class)
public class DalianWebTest {

    /**
     * The name the container registers its JavaScript interface under; every handler call here
     * goes through it via Pages.js.
     */
    private static final String BRIDGE = "WebViewJavascriptBridgeNative";
    private BackendServer server;
    /**
     * The newest MediaPlayer, set by the listener registered in setUp. The completion and
     * buffering steps use this instance, so it must be read only after play has built the player.
     */
    private MediaPlayer media;
    /**
     * Controller of the latest player built by play, kept so a test can drive its lifecycle past
     * setup with pause, stop and destroy.
     */
    private ActivityController<PlayPLDActivityForDalian> playing;

    @Before
    public void setUp() {
        // A fresh backend for each test, so tokens and saved progress from one test never reach
        // the next.
        server = Backend.fresh();
        // Robolectric's media shadow only prepares data sources it has been told about; this one
        // is 180000 ms (180 s) long with no preparation delay, long enough to seek to 95000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://video.example/course/kc101.mp4"),
                new ShadowMediaPlayer.MediaInfo(180000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> media = player);
    }

    @Test
    public void handlersOpenThePlayerPagesAndApps() throws Exception {
        // The title extra is empty, and the test expects the title bar to show the app's own name
        // instead.
        DalianWebActivity web = open("https://dangjian.example/index.html");
        WebView page = page(web);
        assertEquals("https://dangjian.example/index.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("天马行", ((TextView) web.findViewById(R.id.title_text)).getText().toString());

        String video = "{\"id\":\"kc101\",\"playUrl\":\"https://video.example/kc101.mp4\",\"progress\":40}";
        Pages.js(page, BRIDGE, "callHandler", "showVideo", video, "js1");
        Intent player = shadowOf(web).getNextStartedActivity();
        // Class name and extra are checked in one assertion. The expected side is re-serialised
        // through JSONObject, so the json extra must equal that serialisation, not the raw string.
        assertEquals(PlayPLDActivityForDalian.class.getName() + new JSONObject(video),
                player.getComponent().getClassName() + player.getStringExtra("json"));

        // The escaped slashes in the handler's JSON must come out unescaped in the url extra of
        // the DangyuanActivity intent.
        Pages.js(page, BRIDGE, "callHandler", "jumpUrl", "[{\"url\":\"https:\\/\\/party.example\\/news\"}]", "js2");
        Intent party = shadowOf(web).getNextStartedActivity();
        assertEquals(DangyuanActivity.class.getName() + "https://party.example/news",
                party.getComponent().getClassName() + party.getStringExtra("url"));

        // With a package of this name installed on the shadow package manager, getLocation is
        // expected to start an intent targeted at that package.
        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        shadowOf(web.getPackageManager()).installPackage(map);
        Pages.js(page, BRIDGE, "callHandler", "getLocation", "[{\"url\":\"lat=38.91&lon=121.61&dev=0\"}]", "js4");
        assertEquals("com.autonavi.minimap", shadowOf(web).getNextStartedActivity().getPackage());

        // jumpUrl given the bare string app instead of an object is expected to open the download
        // link and finish the container.
        Pages.js(page, BRIDGE, "callHandler", "jumpUrl", "[\"app\"]", "js3");
        assertEquals("https://download.example/apps/longzhengtong.apk", shadowOf(web).getNextStartedActivity().getDataString());
        assertTrue(web.isFinishing());
    }

    @Test
    public void pickedPhotosAndUploadsGoBackToThePage() throws Exception {
        // The file exists before Pages.album registers its path. Its bytes are the reference for
        // both the base64 data URI and the server's stored copy.
        File image = Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album2.png").toPath(),
                new byte[]{(byte) 0x89, 'P', 'N', 'G'}).toFile();
        Pages.album(image.getPath());
        DalianWebActivity web = open("https://dangjian.example/index.html");
        WebView page = page(web);

        // getPhoto opens the source popup, and tapping the album entry starts the picker for a
        // result. Robolectric only records started activities, so the test builds and runs the
        // picker itself.
        Pages.js(page, BRIDGE, "callHandler", "getPhoto", "[1]", "js1");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_xiangce).performClick();
        IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(ImgSelectActivity.class, pick.intent).setup().get();
        Pages.pickFirst(picker);
        shadowOf(web).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        String base64 = Base64.encodeToString(Files.readAllBytes(image.toPath()), Base64.NO_WRAP);
        // fromApp waits for the call to the page's getImages handler; its data field must be the
        // file as a base64 PNG data URI.
        assertEquals("data:image/png;base64," + base64, fromApp(page, "getImages").getString("data"));

        // The page uploads the same data URI to the stub server. The reply relayed to upImages
        // holds a JSON string, hence the nested parse.
        Pages.js(page, BRIDGE, "callHandler", "uploadImg", "[{\"url\":\"" + BackendServer.BASE_URL + "h5/file/upload\","
                + "\"params\":{\"file\":\"data:image/png;base64," + base64 + "\",\"type\":\"1\",\"fileDir\":\"a\",\"scale\":\"1\"}}]", "js2");
        JSONObject uploaded = new JSONObject(fromApp(page, "upImages").getString("data"));
        // The stored copy, found by the first returned file name, must equal the original bytes,
        // so the base64 round trip loses nothing.
        assertArrayEquals(Files.readAllBytes(image.toPath()),
                server.file(uploaded.getJSONObject("data").getJSONArray("files").getString(0)));
    }

    @Test
    public void savesWhereItStands_andNextTimeStartsThere() throws Exception {
        // The second play reuses this token, so the server hands back the position saved under it.
        String token = server.issueToken("zhangsan");
        PlayPLDActivityForDalian player = play(token, true);
        ((PLVideoView) player.findViewById(R.id.buffer)).seekTo(95000);
        // Drains the main-looper work queued by the seek before the save is started.
        shadowOf(Looper.getMainLooper()).idle();
        save(player);
        // The save is answered asynchronously, so the test polls until the player finishes before
        // reading the latest toast.
        Backend.await(player::isFinishing);
        assertEquals("提交进度成功", ShadowToast.getTextOfLatestToast());

        player = play(token, true);
        // The reopened player must stand at the saved position: 95000 ms divided by 1000 gives 95,
        // and integer division drops any part second.
        assertEquals(95, ((PLVideoView) player.findViewById(R.id.buffer)).getCurrentPosition() / 1000);
        // The buffering listener is read from the MediaPlayer's private field and called with 65;
        // the label must show 65%.
        ReflectionHelpers.<MediaPlayer.OnBufferingUpdateListener>getField(media, "mOnBufferingUpdateListener")
                .onBufferingUpdate(media, 65);
        assertEquals("65%", ((TextView) player.findViewById(R.id.load_rate)).getText().toString());
    }

    @Test
    public void savingWithoutAValidTokenFails() throws Exception {
        // The server rejects an unknown token. The test waits for the failure toast and expects
        // the player to stay open.
        PlayPLDActivityForDalian player = play("expired-token", true);
        save(player);
        Backend.await(() -> "提交进度失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(player.isFinishing());
    }

    @Test
    public void closingThePlayerStopsItsStartCheck() throws Exception {
        PlayPLDActivityForDalian player = play(server.issueToken("zhangsan"), true);
        // onInfo(200, 0) is how the test gets the start check scheduled on the handler. After
        // pause, stop and destroy, the handler must no longer hold that runnable.
        player.onInfo(200, 0);
        playing.pause().stop().destroy();
        Handler handler = ReflectionHelpers.getField(player, "handler");
        assertFalse(handler.hasCallbacks(ReflectionHelpers.getField(player, "runnable")));
    }

    @Test
    public void aCourseWatchedToTheEndIsSaved_evenWithoutTheSaveButton() throws Exception {
        // Built without saveBut. Finishing the media must still prompt, and confirming must save
        // and close the player.
        PlayPLDActivityForDalian player = play(server.issueToken("zhangsan"), false);
        shadowOf(media).invokeCompletionListener();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(player::isFinishing);
        assertEquals("提交进度成功", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the course as the server has it, as the page does; off WiFi the player asks, and goes on. */
    private PlayPLDActivityForDalian play(String token, boolean saveBut) throws Exception {
        // The first seeded course is re-parsed through org.json so the token and courseware type
        // can be added to it.
        JSONObject json = new JSONObject(server.seedArray("courses").getJSONObject(0).toJSONString())
                .put("access_token", token).put("coursewareType", "kc");
        // saveBut is only added when asked for, so the false case leaves the key absent rather
        // than set to false.
        if (saveBut) json.put("saveBut", true);
        playing = Robolectric.buildActivity(PlayPLDActivityForDalian.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayPLDActivityForDalian.class).putExtra("json", json.toString()))
                .setup();
        PlayPLDActivityForDalian player = playing.get();
        // setup is expected to have shown the non-WiFi warning. Confirming it and draining the
        // looper lets the player carry on before the caller acts.
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前为非WiFi环境，正在使用3G/4G流量", shadowOf(warning).getMessage().toString());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    private static void save(PlayPLDActivityForDalian player) {
        // Taps the save view and confirms the dialog it opens. The answer arrives later, so
        // callers must wait for it.
        player.findViewById(R.id.bc_tv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static DalianWebActivity open(String url) {
        // The empty title extra is what the first test relies on to see the default title.
        return Robolectric.buildActivity(DalianWebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DalianWebActivity.class).putExtra("url", url).putExtra("title", "")).setup().get();
    }

    private static WebView page(DalianWebActivity web) {
        // The shadow lookups need the WebView wrapped inside the ProgressBarWebView.
        return ((ProgressBarWebView) web.findViewById(R.id.webv)).getWebView();
    }

    /** The message the app sends to this handler of the page, once it has. */
    private static JSONObject fromApp(WebView page, String handler) throws Exception {
        // The container answers the page by loading a javascript URL that names the handler in
        // quotes. Polling for that quoted name skips earlier loads such as the page URL itself.
        Backend.await(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("\"" + handler + "\""));
        String js = shadowOf(page).getLastLoadedUrl();
        // Takes the text between the first '(' and the last ')' as the JSON message. This holds
        // only while the loaded script is a single call whose argument is one JSON object.
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
    }
}
