/*
 * Lists the user's items split by status, with one SegmentControl tab for each status, in pages of
 * 10 with refresh and load-more. getData posts the page, the size and the segment index as
 * "status", with the token header. It appends each non-empty page both to the adapter and to
 * lists, which tap handling reads by position. A segment change or a refresh clears all rows and
 * asks for page 1; load-more asks for the next page of the same segment. A tapped row opens every
 * client in Fragment_Home whose id matches the row's app_id, passing the row's params and type to
 * Utils.jumpApp.
 */
package com.unicom.tianmaxing.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.logger.Logger;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.unicom.centre.market.utils.Utils;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.unicom.tianmaxing.ui.adapter.Me_WDBL_Adapter;
import com.chinaunicomlib.base.base.AppManager;
import com.unicom.tianmaxing.ui.bean.Me_WDBL_Bean;
import com.unicom.tianmaxing.ui.fragment.Fragment_Home;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.mr.library_login.utlis.Y;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class Activity_Me_WDBL extends BaseActivity {

    private Activity_Me_WDBL activity;
    private RecyclerView rv_bl;
    private Me_WDBL_Adapter adapter;
    private ImageView back_img;
    private SegmentControl segment_control;
    /**
     * Latest parsed page; it also starts as the empty list given to the adapter.
     */
    private List<Me_WDBL_Bean> list;
    /**
     * Every row fetched for the current segment, in adapter order, so that a tap position indexes
     * the same row.
     */
    private List<Me_WDBL_Bean> lists;
    private int pageNumber = 1;
    private SpringView sv_me_wdbl;
    /**
     * Selected segment index, sent as status; starts at 0 for the first tab.
     */
    private int pageIndex = 0;
    /**
     * Read once in initView, as an empty string when no token is stored.
     */
    private String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.me_wdbl_activity);
        AppManager.getAppManager().addActivity(this);
        // initView must come first, because getData needs the token and adapter that it sets up.
        initView();
        getData(pageIndex, pageNumber);
        initEvent();
    }

    private void initEvent() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Logger.t("Activity_Me_WDBL").e(lists.get(position).toString());
                // Each client whose id equals the row's app_id triggers jumpApp, so two matching
                // clients mean two jumps and no match means the tap does nothing.
                for (int i = 0; i < Fragment_Home.getInstance().clients.size(); i++) {
                    if (lists.get(position).getApp_id().equals(Fragment_Home.getInstance().clients.get(i).getId())) {
                        Utils.jumpApp(activity, Fragment_Home.getInstance().clients.get(i), lists.get(position).getParams(), lists.get(position).getType());
                    }
                }
            }
        });

        segment_control.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Switching tabs resets to page 1 and empties list, lists and the adapter data, so
                // rows of the old status never mix with the new one.
                pageIndex = index;
                pageNumber = 1;
                list.clear();
                lists.clear();
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                getData(pageIndex, pageNumber);
            }
        });

        sv_me_wdbl.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        pageNumber = 1;
                        if (list != null) {
                            list.clear();
                        }
                        if (lists != null) {
                            lists.clear();
                        }
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        getData(pageIndex, pageNumber);
                        //刷新完毕后，需要调用改方法重置状态
                        adapter.getLoadMoreModule().loadMoreComplete();
                        sv_me_wdbl.onFinishFreshAndLoad();
                    }
                }, 2000);

            }

            @Override
            public void onLoadmore() {

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The prefix increment updates the field before the call, so from page 3
                        // the request asks for page 4 of the current segment.
                        getData(pageIndex, ++pageNumber);
                        adapter.getLoadMoreModule().loadMoreComplete();
                        //刷新完毕后，需要调用改方法重置状态
                        sv_me_wdbl.onFinishFreshAndLoad();
                    }
                }, 2000);

            }
        });


    }

    /**
     * index and pageNumber are the caller's values captured by the callback; comparing index with
     * the field pageIndex tells whether the tab has changed since the request was sent.
     */
    private void getData(int index, int pageNumber) {
        RequestParams params = new RequestParams(Urls.ME_WDBL);
        params.addBodyParameter("page", pageNumber + "");
        params.addBodyParameter("size", "10");
        params.addBodyParameter("status", index + "");
        Y.addHeader(params, token);
        Y.post(params, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                // A late answer for a segment the user has since left is dropped.
                if (index != pageIndex) {
                    return;
                }

                Logger.json(result);

                if (Y.postSuccress(result)) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    // An empty list on page 1 means the status has no items; on a later page it
                    // means the end has been reached; either way the rows stay unchanged.
                    if ("[]".equals(jsonObject.getString("list"))) {
                        if (pageNumber == 1) {
                            Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "已加载最多", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    list = JSON.parseArray(jsonObject.getString("list"), Me_WDBL_Bean.class);
                    // Copying into lists keeps it in the same order as the adapter rows that
                    // addData appends next.
                    for (int i = 0; i < list.size(); i++) {
                        lists.add(list.get(i));
                    }
                    adapter.addData(list);
                    adapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure only shows a toast; a pageNumber already raised by load-more is not
                // rolled back.
                Toast.makeText(activity, "暂无数据或加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        activity = this;
        list = new ArrayList<>();
        lists = new ArrayList<>();
        token = (String) SharedPreferenceManager.get(activity, "TOKEN", "");
        back_img = findViewById(R.id.back_img);
        segment_control = findViewById(R.id.segment_control);
        sv_me_wdbl = findViewById(R.id.sv_me_wdbl);
        sv_me_wdbl.setHeader(new DefaultHeader(activity));
        sv_me_wdbl.setFooter(new DefaultFooter(activity));
        rv_bl = findViewById(R.id.rv_bl);
        //设置动画效果
        rv_bl.setItemAnimator(new DefaultItemAnimator());
        //设置RecyclerView 布局
        rv_bl.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter starts out bound to list and grows through addData.
        adapter = new Me_WDBL_Adapter(R.layout.item_me_wdbl, list);
        rv_bl.setAdapter(adapter);
    }
}
