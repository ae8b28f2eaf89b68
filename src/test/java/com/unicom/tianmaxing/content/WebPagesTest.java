/*
 * Checks screens that only wrap a web view or show fixed text. Each web screen is built from an
 * intent that carries its URL, and the test reads what the shadow web view last loaded, or asks
 * its client whether a link is taken over. The epidemic tab is hosted in a plain activity through
 * Screens. A link it intercepts becomes an intent for the detail screen, which the test then
 * builds itself.
 */
package com.unicom.tianmaxing.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.activity.Activity_Me_YHXY;
import com.unicom.tianmaxing.ui.activity.DangyuanActivity;
import com.unicom.tianmaxing.ui.activity.Home_Tab_WebView;
import com.unicom.tianmaxing.ui.activity.ShowTextActivity;
import com.unicom.tianmaxing.ui.activity.YQ_Details_Activity;
import com.unicom.tianmaxing.ui.fragment.Fragment_YQ;
import com.unicom.tianmaxing.utils.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The epidemic tab; web containers; text pages. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Builds an explicit intent for the screen with one string extra; callers chain further extras
     * onto the result.
     */
    private static Intent page(Class<? extends Activity> screen, String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
    }

    @Test
    public void theEpidemicTabLoadsItsPageAndOpensLinksInTheDetailPage() {
        // Hosting runs a layout pass before returning, so the fragment's view and its first load
        // already exist.
        Fragment_YQ tab = Screens.host(new Fragment_YQ());
        WebView web = tab.getView().findViewById(R.id.wb_yq);
        assertEquals("https://news.qq.com/zt2020/page/feiyan.htm", shadowOf(web).getLastLoadedUrl());
        // True means the tab handles the link itself rather than letting the web view follow it,
        // and it does so by starting the detail screen checked next.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://news.qq.com/a/1.htm"));
        Intent open = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(YQ_Details_Activity.class.getName(), open.getComponent().getClassName());

        YQ_Details_Activity details = Robolectric.buildActivity(YQ_Details_Activity.class, open).setup().get();
        assertEquals("https://news.qq.com/a/1.htm",
                shadowOf((WebView) details.findViewById(R.id.yq_details)).getLastLoadedUrl());
        // A key other than back goes through onKeyDown without closing the page.
        details.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(details.isFinishing());
    }

    @Test
    public void eachWebPageLoadsTheUrlItWasGiven() {
        Home_Tab_WebView tabPage = Robolectric.buildActivity(Home_Tab_WebView.class,
                page(Home_Tab_WebView.class, "url", "https://portal.example/help").putExtra("name", "帮助")).setup().get();
        // The X5 wrapper's getView returns the platform WebView here, and that is the view whose
        // shadow records loads.
        WebView x5 = (WebView) ((X5WebView) tabPage.findViewById(R.id.square_wb)).getView();
        assertEquals("https://portal.example/help", shadowOf(x5).getLastLoadedUrl());
        assertEquals("帮助", ((TextView) tabPage.findViewById(R.id.title_text)).getText().toString());
        // False means this page lets its web view follow links itself and starts no other screen.
        assertFalse(shadowOf(x5).getWebViewClient().shouldOverrideUrlLoading(x5, "https://travel.example/hotel/12"));
        tabPage.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(tabPage.isFinishing());

        DangyuanActivity party = Robolectric.buildActivity(DangyuanActivity.class,
                page(DangyuanActivity.class, "url", "https://party.example/").putExtra("name", "党员之家")).setup().get();
        assertEquals("https://party.example/", shadowOf((WebView) party.findViewById(R.id.gs_web)).getLastLoadedUrl());
        assertEquals("党员之家", ((TextView) party.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void textPagesShowTheirText() {
        // The agreement screen needs no extras, because its title and text are built in.
        Activity_Me_YHXY agreement = Robolectric.buildActivity(Activity_Me_YHXY.class).setup().get();
        assertEquals("天马行用户服务协议", ((TextView) agreement.findViewById(R.id.title_text)).getText().toString());
        assertTrue(((TextView) agreement.findViewById(R.id.tv_yhxy)).getText().toString().contains("一、总则"));

        ShowTextActivity text = Robolectric.buildActivity(ShowTextActivity.class,
                page(ShowTextActivity.class, "showTextActivity_text_param", "办理须知：请携带身份证原件。")).setup().get();
        assertEquals("办理须知：请携带身份证原件。", ((TextView) text.findViewById(R.id.tv_show_text)).getText().toString());
    }
}
