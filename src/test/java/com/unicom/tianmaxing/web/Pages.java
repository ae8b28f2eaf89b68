package com.unicom.tianmaxing.web;

import static com.unicom.tianmaxing.Ui.find;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.unicom.centre.market.activity.WebAppActivity;
import com.unicom.tianmaxing.Backend;
import com.unicom.tianmaxing.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;

/** What the web tests share: the page's side of the bridges, the device's album, pictures. */
final class Pages {

    private Pages() {
    }

    private static int calls;

    /** The web-app host (the Cordova host) with its page loaded. */
    static WebView host(String url) {
        Activity host = Robolectric.buildActivity(WebAppActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebAppActivity.class).putExtra("name", "城市服务").putExtra("url", url)).setup().get();
        return (WebView) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** cordova.exec(ok, error, "UMAPClient", action, args) from the page; returns the callback the page gets. */
    static String exec(WebView page, String action, String args) {
        send(page, action, args);
        return answer(page);
    }

    /** cordova.exec of the plugin's action that answers later, if at all; returns the call's number. */
    static int send(WebView page, String action, String args) {
        js(page, "_cordovaNative", "exec", "UMAPClient", action, "cb" + (++calls), args);
        return calls;
    }

    /** The page's callback for the last call: "ok,status,[message],keep);". */
    static String answer(WebView page) {
        return answer(page, calls);
    }

    /** The page's callback for the numbered call, when it is the last thing the page got. */
    static String answer(WebView page, int call) {
        String prefix = "cordova.callbackFromNative('cb" + call + "',";
        Backend.await(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).startsWith(prefix));
        return shadowOf(page).getLastEvaluatedJavascript().substring(prefix.length());
    }

    /** The text a successful callback hands the page. */
    static String message(String answer) throws JSONException {
        assertTrue(answer, answer.startsWith("true,1,["));
        return new JSONArray(answer.substring(7, answer.lastIndexOf("],") + 1)).getString(0);
    }

    /** Calls a method of the app's JavaScript interface, as the page's script does. */
    static void js(WebView web, String name, String method, String... args) {
        Object bridge = shadowOf(web).getJavascriptInterface(name);
        try {
            Class<?>[] types = new Class<?>[args.length];
            Arrays.fill(types, String.class);
            Method m = bridge.getClass().getMethod(method, types);
            m.setAccessible(true);
            m.invoke(bridge, (Object[]) args);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The media store: the album holds these files; a scanned file keeps its path. */
    static void album(String... paths) {
        ContentProvider media = new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                for (String path : paths) cursor.addRow(new Object[]{path});
                return cursor;
            }

            @Override
            public Bundle call(String method, String arg, Bundle extras) {
                Bundle scanned = new Bundle();
                scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
                return scanned;
            }

            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        media.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }

    /** Checks the first image of the album picker (single pick: it returns at once). */
    static void pickFirst(Activity picker) {
        GridView grid = picker.findViewById(R.id.gv_main);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.cb_imageview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class of the screen the activity opened last. */
    static String opened(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
