/*
 * Hosts six pages in a ViewPager, built in onCreate, together with a row of TextView tabs whose
 * selected state follows the current page. Swipes reach onPageSelected, while taps go through the
 * tab listeners, which set the page without animation. The reload signal for the notice page is
 * posted on LiveEventBus under upData. Unread counts arrive under pointSize and are observed with
 * this activity as the lifecycle owner.
 */
package com.unicom.tianmaxing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chinaunicomlib.base.base.AppManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.adapter.Activity_FragmentPagerAdapter;
import com.unicom.tianmaxing.ui.fragment.Fragment_Home;
import com.unicom.tianmaxing.ui.fragment.Fragment_Me;
import com.unicom.tianmaxing.ui.fragment.Fragment_Message;
import com.unicom.tianmaxing.ui.fragment.Fragment_Notice;
import com.unicom.tianmaxing.ui.fragment.Fragment_Square;
import com.unicom.tianmaxing.ui.fragment.Fragment_YQ;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：主页面：底部标签切换首页、广场、资讯、消息、疫情、我的。
 * 消息标签上显示未读数（"pointSize"）；资讯页第一次显示时、再次点击资讯标签时回到新闻并从第一页重新加载（"upData"）。
 */
@Route(path = "/main/Home_ViewPager_Activity")
public class Home_ViewPager_Activity extends BaseActivity {
    /**
     * 资讯标签的位置
     */
    private static final int NOTICE_TAB = 2;

    private ViewPager vp_home;
    private TextView[] tabs;
    private TextView tv_point;//未读消息数
    private boolean noticeShown;//资讯页是否已显示过

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_viewpager_activity);
        AppManager.getAppManager().addActivity(this);

        // The order of this list fixes the page indexes, which must match the tabs array below and
        // NOTICE_TAB (index 2 is Fragment_Notice).
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new Fragment_Home());
        fragmentList.add(new Fragment_Square());
        fragmentList.add(new Fragment_Notice());
        fragmentList.add(new Fragment_Message());
        fragmentList.add(new Fragment_YQ());
        fragmentList.add(new Fragment_Me());

        vp_home = findViewById(R.id.vp_home);
        //各标签页同时创建，消息页的未读数在进入首页时即可显示
        vp_home.setOffscreenPageLimit(fragmentList.size() - 1);
        // The adapter resumes only the current fragment; the other pages stay created because of
        // the offscreen limit.
        vp_home.setAdapter(new Activity_FragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        vp_home.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                // noticeShown makes this branch run once: the first time the notice page is
                // selected it posts upData, and later swipes to it post nothing.
                if (position == NOTICE_TAB && !noticeShown) {
                    noticeShown = true;
                    LiveEventBus.get("upData").post(0);
                }
            }
        });

        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_square), findViewById(R.id.tv_tab_notice),
                findViewById(R.id.tv_tab_message), findViewById(R.id.tv_tab_yq), findViewById(R.id.tv_tab_me)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the notice tab while that page is already showing posts upData
                    // here, because setCurrentItem to the current page does not trigger
                    // onPageSelected.
                    if (index == NOTICE_TAB && vp_home.getCurrentItem() == NOTICE_TAB) {
                        LiveEventBus.get("upData").post(0);
                    }
                    // false turns off the scroll animation.
                    vp_home.setCurrentItem(index, false);
                }
            });
        }
        // Marks the home tab as selected at start, because onPageSelected does not fire for the
        // initial page.
        selectTab(0);

        tv_point = findViewById(R.id.tv_point);
        // Observing with this activity as owner ties delivery of counts to the activity's
        // lifecycle.
        LiveEventBus.get("pointSize", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                if (count != null && count > 0) {
                    // Counts above 99 are capped in the text; for example, 150 shows 99+. A null
                    // or zero count hides the badge.
                    tv_point.setText(count > 99 ? "99+" : String.valueOf(count));
                    tv_point.setVisibility(View.VISIBLE);
                } else {
                    tv_point.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Selects only the tab at position and clears all the others.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }
}
