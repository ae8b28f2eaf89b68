/*
 * Robolectric tests that drive the app-square screens against a stub backend: the category list,
 * search, opening apps, editing common apps, preference labels, the topic list and the home tab.
 * setUp gets the backend from Backend.fresh(), issues a token for a test user, stores it and a
 * city number in shared preferences and in MarketManager, and grants camera and location
 * permissions, so each screen loads as a logged-in user. Each test builds an activity, or hosts a
 * fragment in a BaseActivity, waits with Backend.await until asynchronous loads reach the
 * adapters, then calls settle so rows are bound and laid out before they are read. Assertions read
 * view texts through recursive helpers, and check server-side state through
 * MarketRoutes.current().
 */
package com.unicom.tianmaxing.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.unicom.centre.market.activity.AppSearchActivity;
import com.unicom.centre.market.activity.ManageAppActivity;
import com.unicom.centre.market.activity.SquareActivity;
import com.unicom.centre.market.activity.WebAppActivity;
import com.unicom.centre.market.adapter.CommonAdapter;
import com.unicom.centre.market.been.Clients;
import com.unicom.centre.market.been.LabelBeen;
import com.unicom.centre.market.been.Result;
import com.unicom.centre.market.fragment.SquareFragment;
import com.unicom.centre.market.open.MarketApi;
import com.unicom.centre.market.utils.MarketManager;
import com.unicom.tianmaxing.Backend;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.activity.BaseActivity;
import com.unicom.tianmaxing.ui.activity.Home_ZTZL_List;
import com.unicom.tianmaxing.ui.activity.PreferenceActivity;
import com.unicom.tianmaxing.ui.adapter.RegionLabelAdapter;
import com.unicom.tianmaxing.ui.adapter.SquareAppAdapter;
import com.unicom.tianmaxing.ui.adapter.Square_SHT_Adapter;
import com.unicom.tianmaxing.ui.bean.AllApp_Bean;
import com.unicom.tianmaxing.ui.bean.Square_Bean;
import com.unicom.tianmaxing.ui.fragment.Fragment_Home;
import com.unicom.tianmaxing.ui.fragment.Fragment_Square;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.MarketRoutes;

/**
 * The default screen is 2400dp tall so that long lists lay out many rows at once and texts() can
 * see them; one test overrides this with a 480dp screen so that the list has to scroll.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class AppSquareTest {

    /**
     * The application context, set in setUp. It is used to build intents and to read and write
     * shared preferences.
     */
    private Context app;

    @Before
    public void setUp() {
        // The server returned here is the one that issues the token below. Later checks reach the
        // same backend through MarketRoutes.current().
        BackendServer server = Backend.fresh();
        app = RuntimeEnvironment.getApplication();
        // The one token is stored under TOKEN for the app's own screens and handed to
        // MarketManager for the market library, so both sides send the same session.
        String token = server.issueToken("zhangsan");
        SharedPreferenceManager.put(app, "TOKEN", token);
        // The home tab starts on city 1001. homeTab_showsItsAppGridAndListsFromTheServer checks
        // that tapping another city writes 1002 here.
        SharedPreferenceManager.put(app, "CITY_NUM", "1001");
        MarketManager.setUserInfo(token, "zhangsan");
        // Screens that check camera or location permissions find them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Loads the square as one flattened list of category headers, group headers and apps. The same
     * data is then loaded through Fragment_Square's tabs.
     */
    @Test
    public void square_listsCategoriesTheirGroupsAndApps() {
        SquareActivity square = Robolectric.buildActivity(SquareActivity.class).setup().get();
        RecyclerView list = square.findViewById(R.id.recyclerView_list);
        // The list is filled asynchronously, so its count is only asserted after some rows have
        // arrived.
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        // 4 categories, 7 groups, 16 apps, flattened
        assertEquals(27, list.getAdapter().getItemCount());
        settle();
        List<String> shown = texts(list);
        // The order is a category header, then its first group, then that group's apps, then the
        // next group.
        assertEquals(Arrays.asList("政务服务", "社会保障", "社保查询", "公积金查询", "医保缴费", "证照办理"), shown.subList(0, 6));
        // The title strip has one entry per category, which makes 4.
        assertEquals(4, ((RecyclerView) square.findViewById(R.id.recyclerView_title)).getAdapter().getItemCount());
        RecyclerView common = square.findViewById(R.id.recyclerView);
        // The common-apps row expects 4 entries. These are the default common apps described in
        // commonApps_editedOnTheManageScreen_areSavedAndComeBack.
        Backend.await(() -> common.getAdapter().getItemCount() == 4);

        // The same categories shown through the tab fragment: one tab per category, with the
        // second tab's text checked.
        Fragment_Square tab = new Fragment_Square();
        host(tab);
        TabLayout tabs = tab.getView().findViewById(R.id.tb_app_title);
        Backend.await(() -> tabs.getTabCount() == 4);
        assertEquals("交通出行", tabs.getTabAt(1).getText().toString());
        settle();
        List<String> rows = texts(tab.getView().findViewById(R.id.rv_app));
        // containsAll is used because only the laid-out rows produce texts, so the order and the
        // tail of the list are not compared.
        assertTrue(rows.containsAll(Arrays.asList("政务服务", "社会保障", "社保查询", "证照办理", "居住证申领")));
    }

    /**
     * Search matches part of a name. An app handed in through the "data" extra is shown at once,
     * and the server's matches then follow without a duplicate.
     */
    @Test
    public void search_findsByPartOfTheName_andNothingForANameNoAppHas() {
        // Built with the five-argument constructor and handed to the screen in the intent's "data"
        // extra.
        Clients handed = new Clients(0, "a10", "水费缴纳", "H5", "");
        Intent intent = new Intent(app, AppSearchActivity.class).putExtra("data", new ArrayList<>(Arrays.asList(handed)));
        AppSearchActivity search = Robolectric.buildActivity(AppSearchActivity.class, intent).setup().get();
        RecyclerView results = search.findViewById(R.id.recyclerView);

        // "缴" matches the handed app locally, so it sits at index 0 before the server replies. The
        // reply then brings the list to 5, with the handed app still appearing once.
        type(search, "缴");
        // the handed app at once, then the server's matches without repeating it
        assertEquals("水费缴纳", ((Clients) adapterData(results).get(0)).getName());
        Backend.await(() -> adapterData(results).size() == 5);
        assertEquals(Arrays.asList("水费缴纳", "医保缴费", "停车缴费", "电费缴纳", "燃气缴费"), names(adapterData(results)));

        // A new query replaces the earlier results rather than adding to them: there are 3 matches
        // and the empty view stays hidden.
        type(search, "查询");
        Backend.await(() -> adapterData(results).size() == 3);
        assertEquals(Arrays.asList("社保查询", "公积金查询", "违章查询"), names(adapterData(results)));
        assertEquals(View.GONE, search.findViewById(R.id.tv_empty).getVisibility());

        // No app has this name, so the test waits for the empty view to appear and then checks
        // that the results list is empty.
        type(search, "天气预报");
        Backend.await(() -> search.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertTrue(adapterData(results).isEmpty());
    }

    /**
     * Tapping an app starts WebAppActivity with its name and url and reports one click. jumpApp
     * prefers a launcher of the app's installed package over its url. A closed app only shows a
     * toast.
     */
    @Test
    public void openingAnApp_startsItsPage_installedPackageFirst_closedAppsOnlyToast() {
        SquareActivity square = Robolectric.buildActivity(SquareActivity.class).setup().get();
        RecyclerView list = square.findViewById(R.id.recyclerView_list);
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        settle();
        clickText(list, "社保查询");
        Intent page = shadowOf(square).getNextStartedActivity();
        assertEquals(WebAppActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("社保查询", page.getStringExtra("name"));
        assertEquals("https://apps.example/shebao/index.html", page.getStringExtra("url"));
        // The tap on 社保查询 is recorded on the server as one click today for a01.
        Backend.await(() -> MarketRoutes.current().todayClicks("a01") == 1);

        // The started intent is replayed into WebAppActivity, which loads the url in its WebView
        // and uses the name as its title.
        WebAppActivity web = Robolectric.buildActivity(WebAppActivity.class, page).setup().get();
        WebView view = find(web.getWindow().getDecorView(), WebView.class);
        assertEquals("https://apps.example/shebao/index.html", shadowOf(view).getLastLoadedUrl());
        assertEquals("社保查询", web.getTitle().toString());

        // An APP-type client with a package name. No launcher is registered for that package yet,
        // so jumpApp falls back to the web page.
        Clients metro = new Clients("a07", "地铁线路", "APP", "https://apps.example/metro/index.html", "2.4.0");
        metro.setPackageName("com.example.metro");
        com.unicom.centre.market.utils.Utils.jumpApp(square, metro);
        assertEquals("https://apps.example/metro/index.html", shadowOf(square).getNextStartedActivity().getStringExtra("url"));
        // A launcher entry is registered for the package. The four-argument jumpApp then starts
        // that package and passes "line=2" in the params extra.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.metro");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.metro";
        info.activityInfo.name = "com.example.metro.MainActivity";
        shadowOf(square.getPackageManager()).addResolveInfoForIntent(launcher, info);
        com.unicom.centre.market.utils.Utils.jumpApp(square, metro, "line=2", null);
        Intent started = shadowOf(square).getNextStartedActivity();
        assertEquals("com.example.metro", started.getComponent().getPackageName());
        assertEquals("line=2", started.getStringExtra("params"));

        // 居住证申领 is closed: the test expects a toast and no started activity.
        clickText(list, "居住证申领");
        assertEquals("应用开发中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(square).getNextStartedActivity());
    }

    /**
     * Editing common apps moves entries in and out of the first eight. Saving stores those eight
     * on the server, and a new screen reloads them.
     */
    @Test
    public void commonApps_editedOnTheManageScreen_areSavedAndComeBack() {
        // Each report is awaited before the next one, so the server records them in order. These
        // six become the recent apps, newest first.
        for (String id : new String[]{"a02", "a03", "a04", "a08", "a09", "a15"}) {
            MarketApi.clickReportApi(id, "zhangsan", "1.0", "H5");
            Backend.await(() -> MarketRoutes.current().todayClicks(id) == 1);
        }
        ManageAppActivity manage = Robolectric.buildActivity(ManageAppActivity.class).setup().get();
        RecyclerView grid = manage.findViewById(R.id.recyclerView);
        CommonAdapter adapter = (CommonAdapter) grid.getAdapter();
        // common apps (the default four) first, then the recent ones, newest first
        Backend.await(() -> adapter.getData().size() == 10);
        // The four default common apps (a01, a06, a10, a13) come first, then the six recent apps
        // in reverse order of reporting, making 10.
        assertEquals(Arrays.asList("a01", "a06", "a10", "a13", "a15", "a09", "a08", "a04", "a03", "a02"), ids(adapter.getData()));

        TextView edit = manage.findViewById(R.id.txt_edit);
        // The edit button switches its text to 完成 and puts the adapter into edit mode.
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        assertTrue(adapter.isEdit());
        settle();
        // outside the first eight: to the front; inside: to the end
        grid.scrollToPosition(9);
        settle();
        // a02, at position 9, moves to the front: [a02, a01, a06, a10, a13, a15, a09, a08, a04,
        // a03]. Clicking position 1 (a01), which is inside the first eight, then sends it to the
        // end, which gives the list asserted below.
        actionOf(grid, 9).performClick();
        settle();
        actionOf(grid, 1).performClick();
        assertEquals(Arrays.asList("a02", "a06", "a10", "a13", "a15", "a09", "a08", "a04", "a03", "a01"), ids(adapter.getData()));
        // Clicking 完成 leaves edit mode and saves. The server's common apps become the first eight
        // entries.
        edit.performClick();
        assertEquals("编辑", edit.getText().toString());
        List<String> saved = Arrays.asList("a02", "a06", "a10", "a13", "a15", "a09", "a08", "a04");
        Backend.await(() -> saved.equals(MarketRoutes.current().commonApps("zhangsan")));

        // A new screen loads the saved eight. Of the recent apps, only a03 is not among them, so 9
        // entries appear.
        ManageAppActivity again = Robolectric.buildActivity(ManageAppActivity.class).setup().get();
        CommonAdapter reloaded = (CommonAdapter) ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter();
        // the saved eight, then the recent app not among them
        Backend.await(() -> reloaded.getData().size() == 9);
        assertEquals(saved, ids(reloaded.getData()).subList(0, 8));
        assertEquals("a03", reloaded.getData().get(8).getId());

        // The square tab's common row also shows the eight saved apps.
        Fragment_Square tab = new Fragment_Square();
        host(tab);
        RecyclerView row = tab.getView().findViewById(R.id.recyclerView);
        Backend.await(() -> row.getAdapter().getItemCount() == 8);
    }

    /**
     * Chosen preference labels are saved when the button is pressed. An age cannot be chosen while
     * another age is still selected. Skipping leaves the user with no labels.
     */
    @Test
    public void preferenceLabels_chosenAreSaved_oneAgeAndOneRegionAtATime_skipSavesNone() {
        PreferenceActivity prefs = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        RecyclerView ages = prefs.findViewById(R.id.recyclerView_age);
        RecyclerView regions = prefs.findViewById(R.id.recyclerView_region);
        // Waits until both lists are loaded: 5 age labels and 4 region labels.
        Backend.await(() -> ages.getAdapter().getItemCount() == 5 && regions.getAdapter().getItemCount() == 4);
        settle();
        assertEquals(Arrays.asList("18岁以下", "18-30岁", "31-45岁", "46-60岁", "60岁以上"), texts(ages));

        prefs.findViewById(R.id.radioButton2).performClick();
        clickText(ages, "18-30岁");
        // 18-30岁 is already selected, so tapping 31-45岁 does not select it.
        clickText(ages, "31-45岁");
        assertFalse(find(ages, "31-45岁").isSelected());
        clickText(ages, "18-30岁");
        // Once 18-30岁 is tapped again to clear it, 31-45岁 can be selected.
        clickText(ages, "31-45岁");
        assertTrue(find(ages, "31-45岁").isSelected());
        clickText(regions, "云港市");
        prefs.findViewById(R.id.button).performClick();
        // The button saves and finishes the screen, and isFinishing marks the point at which the
        // save has been sent.
        Backend.await(prefs::isFinishing);
        // Three labels are saved, one for each choice made: the radio button, the age and the
        // region.
        assertEquals(Arrays.asList("s2", "g3", "r2"), MarketRoutes.current().labels("zhangsan"));

        // The first screen saved three labels. After the second screen is skipped, the server
        // holds none for the user.
        PreferenceActivity skip = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        skip.findViewById(R.id.textView_left).performClick();
        Backend.await(skip::isFinishing);
        assertTrue(MarketRoutes.current().labels("zhangsan").isEmpty());
    }

    /**
     * The topic list shows the apps handed in with its title, adds today's click counts from the
     * server, and greys out and blocks the closed app.
     */
    @Test
    public void topicList_showsItsAppsWithTodaysCounts_closedAppsGreyed() {
        // The clicks are reported and awaited before the screen opens, so the counts are already
        // on the server: a10 has 2 and a12 has 1.
        MarketApi.clickReportApi("a10", "zhangsan", "1.3.0", "H5");
        MarketApi.clickReportApi("a10", "zhangsan", "1.3.0", "H5");
        MarketApi.clickReportApi("a12", "zhangsan", "1.0.0", "H5");
        Backend.await(() -> MarketRoutes.current().todayClicks("a10") == 2 && MarketRoutes.current().todayClicks("a12") == 1);

        ArrayList<Clients> apps = new ArrayList<>();
        apps.add(new Clients("a10", "水费缴纳", "H5", "https://apps.example/water/index.html", "1.3.0"));
        apps.add(new Clients("a11", "电费缴纳", "H5", "https://apps.example/power/index.html", "1.3.1"));
        apps.add(new Clients("a12", "燃气缴费", "H5", "https://apps.example/gas/index.html", "1.0.0"));
        // Unlike the others, its url is "/close". This is the app the test expects to be greyed
        // out and to show only a toast.
        apps.add(new Clients("a16", "入学报名", "H5", "/close", "1.0.0"));
        Intent intent = new Intent(app, Home_ZTZL_List.class).putExtra("title", "便民缴费").putExtra("data", apps);
        Home_ZTZL_List topic = Robolectric.buildActivity(Home_ZTZL_List.class, intent).setup().get();
        assertEquals("便民缴费", ((TextView) topic.findViewById(R.id.title_text)).getText().toString());
        RecyclerView list = topic.findViewById(R.id.rv_ztzl);
        // Counts arrive after the rows, so the test waits for the first row to reach 2.
        Backend.await(() -> ((Clients) adapterData(list).get(0)).getCountsize() == 2);
        settle();
        // a10 has two clicks and shows "总数:2". a11 has none, so its count is hidden. a12 shows
        // "总数:1".
        assertEquals("总数:2", count(list, 0).getText().toString());
        assertEquals(View.VISIBLE, count(list, 0).getVisibility());
        assertEquals(View.GONE, count(list, 1).getVisibility());
        assertEquals("总数:1", count(list, 2).getText().toString());
        TextView closed = find(list, "入学报名");
        // The closed app's name is drawn in the grey #A5A5A5.
        assertEquals(Color.parseColor("#A5A5A5"), closed.getCurrentTextColor());

        clickText(list, "入学报名");
        assertEquals("应用开发中", ShadowToast.getTextOfLatestToast());
        clickText(list, "燃气缴费");
        assertEquals("https://apps.example/gas/index.html", shadowOf(topic).getNextStartedActivity().getStringExtra("url"));
    }

    /**
     * The home tab loads its grid, the recommended, newest, ranking, news and city lists, and its
     * topic entries from the server. Taps on a topic, on the last grid cell and on a city are
     * checked.
     */
    @Test
    public void homeTab_showsItsAppGridAndListsFromTheServer() {
        Fragment_Home home = Fragment_Home.getInstance();
        AppCompatActivity host = host(home);
        View root = home.getView();
        RecyclerView grid = root.findViewById(R.id.rv_home);
        // The grid is filled to exactly 8 cells.
        Backend.await(() -> grid.getAdapter().getItemCount() == 8);
        RecyclerView tj = root.findViewById(R.id.rv_tj);
        RecyclerView news = root.findViewById(R.id.rv_news);
        ViewGroup topics = root.findViewById(R.id.ll_ztzl);
        // The other loads finish independently, so all of them are awaited together: an adapter
        // set on rv_tj, two topic views, three news items and three cities.
        Backend.await(() -> tj.getAdapter() != null && topics.getChildCount() == 2 && news.getAdapter().getItemCount() == 3
                && ((RecyclerView) root.findViewById(R.id.rv_city)).getAdapter().getItemCount() == 3);
        // The static Fragment_Home.clients holds all 16 square apps.
        assertEquals(16, Fragment_Home.clients.size());
        settle();
        // the default common apps, topped up from the square, "更多" last
        assertEquals(Arrays.asList("社保查询", "公交到站", "水费缴纳", "预约挂号", "公积金查询", "医保缴费", "身份证办理进度", "更多"),
                texts(grid));
        // Each recommended row shows two texts, with the name first, so tjNames keeps every other
        // text.
        assertEquals(Arrays.asList("预约挂号", "公交到站", "水费缴纳", "社保查询"), tjNames(texts(tj)));
        List<String> zxsx = texts(root.findViewById(R.id.rv_zxsx));
        assertEquals("燃气缴费", zxsx.get(0));
        assertTrue(texts(root.findViewById(R.id.rv_newfl)).containsAll(Arrays.asList("办事新锋榜", "出行新锋榜", "1000+人使用")));
        assertTrue(texts(news).contains("青川市老旧小区改造工程全面启动"));

        // The second topic opens Home_ZTZL_List with its title and its 4 apps in the "data" extra.
        topics.getChildAt(1).performClick();
        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals(Home_ZTZL_List.class.getName(), list.getComponent().getClassName());
        assertEquals("便民缴费", list.getStringExtra("title"));
        assertEquals(4, ((List<?>) list.getSerializableExtra("data")).size());

        // Position 7 is the 更多 cell, which opens the full square.
        grid.findViewHolderForAdapterPosition(7).itemView.performClick();
        assertEquals(SquareActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Picking 云港市 stores its number, 1002, under CITY_NUM in place of the 1001 written in
        // setUp.
        clickText(root.findViewById(R.id.rv_city), "云港市");
        assertEquals("1002", SharedPreferenceManager.get(app, "CITY_NUM", ""));
    }

    /**
     * After the activity is recreated, exactly one SquareFragment is attached.
     */
    @Test
    public void square_recreated_keepsOneList() {
        ActivityController<SquareActivity> controller = Robolectric.buildActivity(SquareActivity.class).setup();
        controller.recreate();
        settle();
        int lists = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) if (f instanceof SquareFragment) lists++;
        assertEquals(1, lists);
    }

    /**
     * On a 480dp screen, 生活服务 starts off-screen, so tapping its title has to scroll the list.
     */
    @Test
    @Config(qualifiers = "w411dp-h480dp")
    public void square_titleTapJumpsToItsCategory_andTheTitleFollowsTheCategoryOnTop() {
        SquareActivity square = Robolectric.buildActivity(SquareActivity.class).setup().get();
        RecyclerView list = square.findViewById(R.id.recyclerView_list);
        RecyclerView titles = square.findViewById(R.id.recyclerView_title);
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        settle();
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        // a category not shown yet
        clickText(titles, "生活服务");
        settle();
        // After the jump, the category's row is the first visible item.
        assertEquals("生活服务", ((Result) adapterData(list).get(manager.findFirstVisibleItemPosition())).getClassifyName());

        // by hand, up to the category before it (row 8)
        while (manager.findFirstVisibleItemPosition() > 8) list.scrollBy(0, -10);
        settle();
        // Row 8 is the header of 交通出行. Once it is on top, the title marker has moved to 交通出行 and
        // off 生活服务.
        assertEquals("交通出行", ((Result) adapterData(list).get(8)).getClassifyName());
        assertTrue(marked(titles, "交通出行"));
        assertFalse(marked(titles, "生活服务"));
    }

    /**
     * The screen is created with a valid token, and the token is then swapped for "lapsed" before
     * start. The common apps still show, and saving fails with a toast.
     */
    @Test
    public void manageApps_keepTheCommonOnesWhenRecentOnesFail_andSayWhenSavingFails() {
        ActivityController<ManageAppActivity> controller = Robolectric.buildActivity(ManageAppActivity.class).create();
        // the session lapses while the common apps are on their way
        MarketManager.setUserInfo("lapsed", "zhangsan");
        ManageAppActivity manage = controller.start().postCreate(null).resume().visible().get();
        CommonAdapter adapter = (CommonAdapter) ((RecyclerView) manage.findViewById(R.id.recyclerView)).getAdapter();
        // Only the four common apps arrive; no recent apps are added.
        Backend.await(() -> adapter.getData().size() == 4);

        TextView edit = manage.findViewById(R.id.txt_edit);
        // The first click enters edit mode and the second click saves. The save uses the lapsed
        // token, so the failure toast is expected.
        edit.performClick();
        edit.performClick();
        Backend.await(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A service app with no clients shows its own name followed by 开发中 when tapped.
     */
    @Test
    public void serviceAppWithoutClients_saysItIsComing() {
        RecyclerView list = shortList();
        Square_Bean app = new Square_Bean();
        app.setApp_name("入学报名");
        // The adapter takes a flat list: a group name, then the list of that group's apps.
        list.setAdapter(new Square_SHT_Adapter(Arrays.<Object>asList("教育", Arrays.asList(app)), list.getContext()));
        settle();
        clickText(list, "入学报名");
        assertEquals("入学报名开发中", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Twenty categories in a 300 px list. The list is scrolled to the last one and then 1400 px
     * back up. Every row other than the last must show its divider and have a footer of height 0,
     * including rows whose view was reused from the last row.
     */
    @Test
    public void categoryRows_reusingTheLastRowsView_getTheirDividerBackAndNoFooter() {
        RecyclerView list = shortList();
        List<AllApp_Bean.ResultBean> categories = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            categories.add(new AllApp_Bean.ResultBean());
            categories.get(i).setClassifyName("分类" + i);
        }
        // The adapter is also given the list itself and its parent LinearLayout.
        list.setAdapter(new SquareAppAdapter(list.getContext(), categories, list, (LinearLayout) list.getParent()));
        settle();
        list.scrollToPosition(19);
        settle();
        scrollChecking(list, -1400, row -> {
            if (row.getAdapterPosition() < 19) {
                assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.v_visib).getVisibility());
                assertEquals(0, row.itemView.findViewById(R.id.footer).getLayoutParams().height);
            }
        });
    }

    /**
     * Forty region labels, with only 区域0 selected, scrolled 1400 px down. After every step, each
     * shown row's selected state must equal its own label's isSelect, so a row reusing 区域0's view
     * must not stay selected.
     */
    @Test
    public void regionLabels_aReusedRowShowsItsOwnLabelsSelection() {
        RecyclerView list = shortList();
        List<LabelBeen> labels = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            labels.add(new LabelBeen());
            labels.get(i).setLabelName("区域" + i);
        }
        RegionLabelAdapter adapter = new RegionLabelAdapter();
        list.setAdapter(adapter);
        adapter.setList(labels);
        settle();
        clickText(list, "区域0");
        scrollChecking(list, 1400, row -> assertEquals(labels.get(row.getAdapterPosition()).isSelect(),
                row.itemView.findViewById(R.id.textViewContent).isSelected()));
    }

    // ---------------------------------------------------------------- helpers

    private static void settle() {
        // Runs the main looper over 100 ms of virtual time, so posted layout passes and short
        // delays complete before views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static boolean marked(RecyclerView titles, String name) {
        // Goes from the title's text to its parent row and reports whether that row's tv_pos
        // marker is visible. If the title is missing, find returns null and this call throws.
        return ((View) find(titles, name).getParent()).findViewById(R.id.tv_pos).getVisibility() == View.VISIBLE;
    }

    /** An empty list 300 px tall, in a LinearLayout as tall, on a screen of its own. */
    private static RecyclerView shortList() {
        // BaseActivity only provides a window. Fixing both the layout and the list at 300 px keeps
        // few rows on screen, so scrolling rebinds reused views.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LinearLayout layout = new LinearLayout(host);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        host.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        return list;
    }

    /** Scrolls the list by dy px, 20 at a time, handing every shown row to the check after each step. */
    private static void scrollChecking(RecyclerView list, int dy, Consumer<RecyclerView.ViewHolder> check) {
        // The number of steps is ceil(|dy| / 20). For example, -1400 gives 70 upward steps of 20
        // px, and rows are checked after each step, so a row is seen just after it is rebound.
        for (int moved = 0; moved < Math.abs(dy); moved += 20) {
            list.scrollBy(0, Integer.signum(dy) * 20);
            for (int i = 0; i < list.getChildCount(); i++) check.accept(list.getChildViewHolder(list.getChildAt(i)));
        }
    }

    /**
     * The fragment is added to the content view with commitNow, so its view exists when this
     * returns, and settle lets its first posted work run.
     */
    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return host;
    }

    /**
     * Setting the text of editText_search starts the search. settle only runs local work, so
     * server results still have to be awaited.
     */
    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.editText_search)).setText(text);
        settle();
    }

    private static List<?> adapterData(RecyclerView list) {
        // Assumes the adapter is a BaseQuickAdapter; any other adapter type makes this cast throw.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * Clients map to their names and any other entry maps through String.valueOf, so mixed adapter
     * data can still be compared as strings.
     */
    private static List<String> names(List<?> clients) {
        List<String> names = new ArrayList<>();
        for (Object c : clients) names.add(c instanceof Clients ? ((Clients) c).getName() : String.valueOf(c));
        return names;
    }

    private static List<String> ids(List<Clients> clients) {
        List<String> ids = new ArrayList<>();
        for (Clients c : clients) ids.add(c.getId());
        return ids;
    }

    /**
     * Keeps the texts at even indexes. For example, [name1, note1, name2, note2] becomes [name1,
     * name2].
     */
    private static List<String> tjNames(List<String> texts) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < texts.size(); i += 2) names.add(texts.get(i));
        return names;
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    private static List<String> texts(View view) {
        // GONE and INVISIBLE views are skipped together with their subtrees. Empty texts are
        // dropped. The walk is depth-first, so one row's texts come before the next row's.
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static TextView find(View view, String text) {
        // This is a depth-first search that returns the first exact match, or null if nothing
        // matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // The root itself is tested first, so a root of the requested type is returned as is.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the text's view, or the nearest clickable parent (a list row). */
    private static void clickText(View root, String text) {
        // If the text is missing, view is null and the loop throws. The climb stops at a clickable
        // view or at a direct child of a RecyclerView, which is the row itself.
        View view = find(root, text);
        while (!view.isClickable() && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    private static View actionOf(RecyclerView grid, int position) {
        // The holder exists only for a laid-out position; for any other position this throws. This
        // is why the test scrolls to position 9 before calling it.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_item_action);
    }

    private static TextView count(RecyclerView list, int position) {
        // As with actionOf, the position must be laid out; the method returns that row's tv_count
        // view.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_count);
    }
}
