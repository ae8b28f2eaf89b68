/*
 * Shows a paged list fetched from the server, using the Urls.NOTICE endpoint for segment 1 and
 * Urls.URL_NEWS for any other segment. The layout is inflated once and cached in noticeView, so
 * views, adapter and the event-bus observer are built only on the first onCreateView, while
 * initEvent re-wires listeners on every call. Segment clicks, "upData" events, pull-to-refresh and
 * load-more all reset or advance pageIndex and pageNumber and then call getNoticeData. That call
 * appends each page to both the adapter and lists, and item clicks read lists by position.
 * onDestroyView detaches the cached view so the next onCreateView can return it.
 */
package com.unicom.tianmaxing.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.unicom.tianmaxing.ui.activity.Activity_NewsDetails;
import com.unicom.tianmaxing.ui.adapter.Fragment_NoticeAdapter;
import com.unicom.tianmaxing.ui.bean.HomeNotice_Bean;
import com.mr.library_login.utlis.MyDialog;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.mr.library_login.utlis.Y;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class Fragment_Notice extends Fragment {

    private FrameLayout fl_news;
    private FrameLayout fl_notice;
    private ImageView iv_news_icon;
    private ImageView iv_notice_icon;
    private SpringView sv;
    private SegmentControl segment_control;
    private RecyclerView rv_notice;
    /**
     * 1-based page number sent as "page". Segment changes, events and refresh reset it to 1, and
     * load-more increments it.
     */
    private int pageNumber = 1;
    /**
     * Pinned entries parsed from "top_3". They are only read for a request made with page 1.
     */
    private List<HomeNotice_Bean> top_3;
    /**
     * Starts as the instance handed to the adapter in initView. Each non-empty response replaces
     * it with the newly parsed page, plus the top_3 entries on page 1.
     */
    private List<HomeNotice_Bean> list;
    private View noticeView;
    private Fragment_NoticeAdapter adapter;
    /**
     * Every row loaded so far, in display order. Item clicks index it by adapter position, so it
     * is cleared wherever the adapter data is cleared.
     */
    private List<HomeNotice_Bean> lists;
    private String[] describeYQ = {"绥化思想学习宣传", "绥化停车位实时更新", "绥化公告最新动态"};

    /**
     * Selected segment, 0 or 1. It picks the endpoint and is passed to the detail screen as
     * "index".
     */
    private int pageIndex = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        /**
         * 去除onCreateView中的布局重复加载问题
         * 以及fragment布局重复加载数据问题
         */
        if (noticeView == null) {
            // Inflated with no parent and kept in a field, which is why onDestroyView must detach
            // it from its old container.
            noticeView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_menu_notice, null);
            initView(noticeView);
            // The segment control is made visible only when Y.pageNameTMX returns true. Otherwise
            // it keeps the layout's own visibility.
            if (Y.pageNameTMX(getActivity())) {
                segment_control.setVisibility(View.VISIBLE);
            }
            // The observer is bound to this fragment's lifecycle, so it stays registered while the
            // cached view is recreated and ends with the fragment. An event of 0 switches to
            // segment 0 and any other value to segment 1. Both restart from page 1.
            LiveEventBus.get("upData",
                    Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (integer == 0) {
                        adapter.getData().clear();
                        lists.clear();
                        list.clear();
                        pageIndex = 0;
                        pageNumber = 1;
                        segment_control.setSelectedIndex(0);
                        getNoticeData(pageIndex, pageNumber);
                    } else {
                        adapter.getData().clear();
                        lists.clear();
                        list.clear();
                        pageIndex = 1;
                        pageNumber = 1;
                        segment_control.setSelectedIndex(1);
                        getNoticeData(pageIndex, pageNumber);
                    }
                }
            });
        }
        // Runs on every onCreateView, even with a cached view, and replaces the listeners on the
        // same widgets.
        initEvent();
        return noticeView;
    }

    private void initEvent() {
        segment_control.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Restarts from page 1 and empties all three collections. The adapter is notified
                // first so the old rows disappear before the new response arrives.
                pageNumber = 1;
                pageIndex = index;
                list.clear();
                lists.clear();
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                getNoticeData(index, pageNumber);
            }
        });
        sv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The refresh runs 2000 ms later on the thread that made this Handler. The request
                // is only started here, so loadMoreComplete and onFinishFreshAndLoad run before
                // its response comes back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber = 1;
                        if (list != null) {
                            list.clear();
                        }
                        if (lists != null) {
                            lists.clear();
                        }
                        adapter.getData().clear();
                        getNoticeData(pageIndex, pageNumber);
                        adapter.getLoadMoreModule().loadMoreComplete();
                        sv.onFinishFreshAndLoad();
                    }
                }, 2000);
            }

            @Override
            public void onLoadmore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The pre-increment changes the field itself. For example, after page 1,
                        // load-more requests page 2 and the field stays at 2 even if that page
                        // comes back empty.
                        getNoticeData(pageIndex, ++pageNumber);
                        adapter.getLoadMoreModule().loadMoreComplete();
                        sv.onFinishFreshAndLoad();
                    }
                }, 2000);
            }
        });
    }

    /**
     * 获取通知通告数据
     *
     * @param index
     * @param pageNumber
     */
    private void getNoticeData(int index, final int pageNumber) {
        // The adapter is told the segment before the request, so rows already shown are rebound
        // for it.
        adapter.setIndex(index);
        adapter.notifyDataSetChanged();
        RequestParams params;
        //获取本地token,认证服务
        String token = (String) SharedPreferenceManager.get(getActivity(), "TOKEN", "");
        //获取本地citynum
        String cityNum = (String) SharedPreferenceManager.get(getActivity(), "CITY_NUM", "");
        // Token and city number come from shared preferences and default to empty strings.
        if (index == 1) {
            params = new RequestParams(Urls.NOTICE);
        } else {
            params = new RequestParams(Urls.URL_NEWS);
        }
        Y.addHeader(params, token);
        params.addBodyParameter("page", "" + pageNumber);
        // Pages are always 10 rows. Page 1 can hold more once the top_3 entries are prepended.
        params.addBodyParameter("size", "10");
        params.addBodyParameter("city_num", cityNum);
        // 弹出加载等待dialog
        MyDialog dialog = new MyDialog(getActivity());
        dialog.show();
        Y.post(params, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                if (Y.postSuccress(result)) {
                    dialog.dismiss();
                    JSONObject jsonObject = JSON.parseObject(result);
                    // An empty "list" returns without changing the adapter. The message depends on
                    // the field pageNumber, not the parameter: 1 gives "no data" and higher values
                    // give "all loaded".
                    if ("[]".equals(jsonObject.getString("list"))) {
                        if (Fragment_Notice.this.pageNumber == 1) {
                            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "已加载最多", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    list = JSON.parseArray(jsonObject.getString("list"), HomeNotice_Bean.class);
                    // The parameter is checked here. On page 1 the pinned entries go to the front
                    // and are flagged 3 for the first, 2 for the last and 1 for any between. Three
                    // entries get 3, 1, 2. A single entry matches the last-index test first and
                    // gets 2.
                    if (pageNumber == 1) {
                        top_3 = JSON.parseArray(jsonObject.getString("top_3"), HomeNotice_Bean.class);
                        for (int i = 0; i < top_3.size(); i++) {
                            if (i == top_3.size() - 1) {
                                top_3.get(i).setTop_3(2);
                            } else if (i == 0) {
                                top_3.get(i).setTop_3(3);
                            } else {
                                top_3.get(i).setTop_3(1);
                            }
                            list.add(i, top_3.get(i));
                        }
                    }
                    // Copied into lists so that lists stays index-aligned with the adapter after
                    // addData appends the same rows.
                    for (int i = 0; i < list.size(); i++) {
                        lists.add(list.get(i));
                    }
                    adapter.addData(list);
                    adapter.notifyDataSetChanged();
                    // Re-set after every successful page. Each new listener replaces the previous
                    // one with the same behaviour.
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            // The detail screen opens only when Y.isFastClick returns true.
                            if (Y.isFastClick()) {
                                Intent intent = new Intent(getActivity(),
                                        Activity_NewsDetails.class);
                                intent.putExtra("index", pageIndex);
                                // The detail screen receives the current segment and the pid of
                                // the row at the clicked position in lists.
                                intent.putExtra("id", lists.get(position).getPid());
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    // 请求错误
                    dialog.dismiss();
                    // A rejected response shows the server's "msg" field.
                    Toast.makeText(getActivity(),
                            JSON.parseObject(result).getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or timeout failures show a fixed message and leave the list unchanged.
                Toast.makeText(getActivity(), "请求超时异常", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    private void initView(View v) {
        //region 定义list
        lists = new ArrayList<>();
        list = new ArrayList<>();
        //endregion
        //region 实例化组件
        fl_news = v.findViewById(R.id.fl_news);
        fl_notice = v.findViewById(R.id.fl_notice);
        iv_news_icon = v.findViewById(R.id.iv_news_icon);
        iv_notice_icon = v.findViewById(R.id.iv_notice_icon);
        segment_control = v.findViewById(R.id.segment_control);
        rv_notice = v.findViewById(R.id.rv_notice);
        rv_notice.setItemAnimator(new DefaultItemAnimator());
        rv_notice.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        adapter = new Fragment_NoticeAdapter(R.layout.item_notice, list, getActivity());
        rv_notice.setAdapter(adapter);
        sv = v.findViewById(R.id.sv);
        // The header and footer enable the pull-to-refresh and load-more gestures handled in
        // initEvent.
        sv.setHeader(new DefaultHeader(getActivity()));
        sv.setFooter(new DefaultFooter(getActivity()));
        //endregion
    }

    @Override
    public void onDestroyView() {
        // The cached view may still have the old container as its parent. Detaching it lets the
        // next onCreateView return it, because Android rejects adding a view that already has a
        // parent.
        if (noticeView != null && noticeView.getParent() != null) {
            ((ViewGroup) noticeView.getParent()).removeView(noticeView);
        }
        super.onDestroyView();
    }
}
