/*
 * Covers the news and notice lists, their shared detail screen, the favourites list and error
 * answers, with each test starting from a logged-in stub server via Screens. Fragment_Notice is
 * driven by values posted on the upData bus channel, pages by scrolling its sv scroll view, and
 * opens Activity_NewsDetails with an index and an id. The detail's plus and minus buttons step
 * either the web view's text zoom or the content's text size, depending on what it shows.
 */
package com.unicom.tianmaxing.content;

import static com.unicom.tianmaxing.content.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.unicom.tianmaxing.Backend;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.activity.Activity_Me_SC;
import com.unicom.tianmaxing.ui.activity.Activity_NewsDetails;
import com.unicom.tianmaxing.ui.fragment.Fragment_Home;
import com.unicom.tianmaxing.ui.fragment.Fragment_Notice;
import com.unicom.tianmaxing.utils.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** News and notices, their details and text size; favourites. */
@RunWith(RobolectricTestRunner.class)
public class NewsNoticeTest {

    @Test
    public void noticesPageAndOpenADetailWhoseButtonsZoomItsText() {
        Screens.loggedIn();
        Fragment_Notice tab = Screens.host(new Fragment_Notice());
        RecyclerView list = tab.getView().findViewById(R.id.rv_notice);
        // Posting 1 on upData starts the notice load that fills the list.
        LiveEventBus.get("upData").post(1);
        // 10 notices of city 1001 plus its 2 pinned ones, then the last 2 of 12
        Backend.await(() -> rows(list) == 12);
        Screens.loadMore(tab.getView().findViewById(R.id.sv), list);
        Backend.await(() -> rows(list) == 14);

        // Row 13 is the last notice, c012. It opens with index 1, which heads the detail 公 告 详 情.
        Screens.tapRow(list, 13);
        Intent open = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("index", -1));
        assertEquals("c012", open.getStringExtra("id"));
        Activity_NewsDetails details = Robolectric.buildActivity(Activity_NewsDetails.class, open).setup().get();
        TextView title = details.findViewById(R.id.tv_title_details);
        Backend.await(() -> title.getText().length() > 0);
        assertEquals("关于受理公共租赁住房申请的通知", title.getText().toString());
        assertEquals("公 告 详 情", ((TextView) details.findViewById(R.id.title_text)).getText().toString());

        X5WebView web = details.findViewById(R.id.wb_details);
        // Each tap moves the zoom by 100. The test infers a start of 310 because one plus gives
        // 410 and two minus taps give 210.
        details.findViewById(R.id.iv_jia).performClick();
        assertEquals(410, web.getSettings().getTextZoom());
        details.findViewById(R.id.iv_jian).performClick();
        details.findViewById(R.id.iv_jian).performClick();
        assertEquals(210, web.getSettings().getTextZoom());
        // one step below the smallest size stays there
        details.findViewById(R.id.iv_jian).performClick();
        // The zoom stays at 210 and a toast says so.
        assertEquals(210, web.getSettings().getTextZoom());
        assertEquals("最小了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newsSegmentListsNewsWithTheirHotRowsAndTheDetailTextGrows() {
        Screens.loggedIn();
        Fragment_Notice tab = Screens.host(new Fragment_Notice());
        RecyclerView list = tab.getView().findViewById(R.id.rv_notice);
        SegmentControl segments = tab.getView().findViewById(R.id.segment_control);
        LiveEventBus.get("upData").post(1);
        Backend.await(() -> rows(list) == 12);
        // Segment 0 switches to news, giving 13 rows, the first a hot row headed 新闻热点.
        segments.getChildAt(0).performClick();
        Backend.await(() -> rows(list) == 13);
        TextView hot = Screens.row(list, 0).findViewById(R.id.tv_titlehot);
        assertEquals("新闻热点", hot.getText().toString());

        // Row 3 opens with index 0, whose body is shown in tv_headline_content instead of the web
        // view.
        Screens.tapRow(list, 3);
        Intent open = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(0, open.getIntExtra("index", -1));
        Activity_NewsDetails details = Robolectric.buildActivity(Activity_NewsDetails.class, open).setup().get();
        TextView content = details.findViewById(R.id.tv_headline_content);
        Backend.await(() -> content.getText().length() > 0);
        assertTrue(content.getText().toString().startsWith("青川市老旧小区改造工程全面启动"));
        details.findViewById(R.id.iv_jia).performClick();
        // getTextSize is in pixels, so dividing by scaledDensity gives sp. One plus step must make
        // it 21 sp, within 0.01.
        assertEquals(21, content.getTextSize() / content.getResources().getDisplayMetrics().scaledDensity, 0.01);
    }

    @Test
    public void favouritesPageAndOpenTheirNewsAsNews() {
        Screens.loggedIn();
        Activity_Me_SC favourites = Robolectric.buildActivity(Activity_Me_SC.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.rv_sc);
        // The first page has 10 favourites, and one load adds the last 3. Row 12 opens as news,
        // headed 资 讯 详 情.
        Backend.await(() -> rows(list) == 10);
        Screens.loadMore(favourites.findViewById(R.id.sv), list);
        Backend.await(() -> rows(list) == 13);

        Screens.tapRow(list, 12);
        Intent open = shadowOf(favourites).getNextStartedActivity();
        Activity_NewsDetails details = Robolectric.buildActivity(Activity_NewsDetails.class, open).setup().get();
        TextView title = details.findViewById(R.id.tv_title_details);
        Backend.await(() -> title.getText().length() > 0);
        assertEquals("夏季用电高峰节约用电倡议", title.getText().toString());
        assertEquals("资 讯 详 情", ((TextView) details.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void aRemovedNoticesTabIgnoresLaterUpdates() {
        Screens.loggedIn();
        Fragment_Notice tab = Screens.host(new Fragment_Notice());
        RecyclerView list = tab.getView().findViewById(R.id.rv_notice);
        LiveEventBus.get("upData").post(1);
        Backend.await(() -> rows(list) == 12);
        // After the tab is removed, a later upData post must leave the list at 12. settle gives
        // any pending work time to run before the count is read.
        tab.getParentFragmentManager().beginTransaction().remove(tab).commitNow();
        LiveEventBus.get("upData").post(0);
        Screens.settle();
        assertEquals(12, rows(list));
    }

    @Test
    public void homeNewsShowTheirPictures() {
        BackendServer server = Screens.loggedIn();
        // Giving the first news item a picture must make row 0 of the home tab's three news rows
        // show iv_img.
        server.seedArray("news").getJSONObject(0).put("picture", "n001.png");
        Fragment_Home home = Screens.host(new Fragment_Home());
        RecyclerView news = home.getView().findViewById(R.id.rv_news);
        Backend.await(() -> rows(news) == 3);
        assertEquals(View.VISIBLE, Screens.row(news, 0).findViewById(R.id.iv_img).getVisibility());
    }

    @Test
    public void aDetailThatCannotLoadClosesItsLoadingDialog() {
        Screens.loggedIn();
        // n999 is unknown to the server, so the detail toasts 资讯不存在 and must close its loading
        // dialog.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Activity_NewsDetails.class).putExtra("id", "n999");
        Robolectric.buildActivity(Activity_NewsDetails.class, open).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        Backend.await(() -> "资讯不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());
    }

    @Test
    public void listsTheServerAnswersWithAnErrorShowTheirMessage() {
        Screens.loggedIn();
        // An expired token makes the notice list show the 请求超时异常 toast.
        SharedPreferenceManager.put(RuntimeEnvironment.getApplication(), "TOKEN", "expired");
        Fragment_Notice tab = Screens.host(new Fragment_Notice());
        LiveEventBus.get("upData").post(0);
        Backend.await(() -> "请求超时异常".equals(ShadowToast.getTextOfLatestToast()));

        // Logging in again restores a valid session before the city is cleared, so the favourites
        // toast 请先选择城市 comes from the missing city alone.
        Screens.loggedIn();
        SharedPreferenceManager.put(RuntimeEnvironment.getApplication(), "CITY_NUM", "");
        Robolectric.buildActivity(Activity_Me_SC.class).setup();
        Backend.await(() -> "请先选择城市".equals(ShadowToast.getTextOfLatestToast()));
    }
}
