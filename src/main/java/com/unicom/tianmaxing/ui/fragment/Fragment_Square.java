/*
 * Builds an app square with a grid of common apps at the top, a category TabLayout, and a vertical
 * list with one item per category. Each onCreateView inflates a fresh layout, requests the
 * categories and wires the listeners. onResume reloads the common-app grid through MarketApi. Tabs
 * and list are kept in step by position: tab taps scroll the list to the same index, and list
 * scrolling moves the tab indicator to the first visible item. This only works while tab i and
 * list item i describe the same category.
 */
package com.unicom.tianmaxing.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.unicom.centre.market.activity.AppSearchActivity;
import com.unicom.centre.market.activity.ManageAppActivity;
import com.unicom.centre.market.adapter.AppCommonAdapter;
import com.unicom.centre.market.been.ApiBeen;
import com.unicom.centre.market.been.CommonBeen;
import com.unicom.centre.market.callback.JsonCallback;
import com.unicom.centre.market.open.MarketApi;
import com.unicom.centre.market.utils.MarketManager;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.adapter.SquareAppAdapter;
import com.unicom.tianmaxing.ui.bean.AllApp_Bean;
import com.mr.library_login.utlis.Y;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class Fragment_Square extends Fragment {
    private TextView editText_search;
    private ImageView iv_add;
    private RecyclerView recyclerView;
    private TabLayout tb_app_title;
    private RecyclerView rv_app;
    private LinearLayoutManager mLinearLayoutManager;
    private int position;
    private LinearLayout ll_layout;
    /**
     * Created with the fragment rather than the view, so it outlives view recreation. onResume
     * fills it.
     */
    private AppCommonAdapter adapter = new AppCommonAdapter();
    private boolean isRecyclerScroll = false;
    private boolean canScroll = false;
    private int lastPosition = 0;
    private int scrollToPosition = 0;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.activity_menu_square, null);
        initView(v);
        getData();
        initEvent();
        return v;
    }

    /**
     * Sends userId, deviceType and the MarketManager token, then parses the reply into
     * AllApp_Bean.
     */
    private void getData() {
        RequestParams params = new RequestParams(MarketManager.baseUrl + MarketManager.APP_STORE_LIST_URL);
        params.addBodyParameter("userId", "ADMIN");
        params.addBodyParameter("deviceType", "android");
        Y.addHeader(params, MarketManager.getToken());
        Y.get(params, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String s) {
                AllApp_Bean allApp_bean = JSON.parseObject(s, AllApp_Bean.class);
                List<AllApp_Bean.ResultBean> result = allApp_bean.getResult();
                // One tab is added per category in result order and the list adapter gets the same
                // list, so tab index equals list position. An empty result adds no tabs.
                for (int i = 0; i < result.size(); i++) {
                    tb_app_title.addTab(tb_app_title.newTab().setText(result.get(i).getClassifyName()));
                }
                SquareAppAdapter adapter = new SquareAppAdapter(getActivity(), result, rv_app,
                        ll_layout);
                rv_app.setAdapter(adapter);
            }
        });
    }

    private void moveToPosition(LinearLayoutManager manager, RecyclerView mRv, int n) {
        //获取第一个可见的位置
        int firstItem = manager.findFirstVisibleItemPosition();
        //获取最后一个可见的位置
        int lastItem = manager.findLastVisibleItemPosition();
        //首先比较跳转位置与第一个可见项的位置
        if (n <= firstItem) {
            // 如果跳转位置在第一个可见项之前,则smoothScrollToPosition 可以直接跳转,
            mRv.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // 通过getChildAt 定位到将要移动到的位置
            int top = mRv.getChildAt(n - firstItem).getTop();
            // smoothScrollToPosition 不会有效果, 此时调用smoothScrollBy来滑动到指定位置
            mRv.smoothScrollBy(0, top);
        } else {
            // 如果要跳转的位置在最后可见项之后,则先调用smoothScrollToPosition 将要跳转的位置滚动到可见位置
            mRv.smoothScrollToPosition(n);
            scrollToPosition = n;
            canScroll = true;
        }
    }

    private void initEvent() {
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ManageAppActivity.class);
                startActivity(intent);
            }
        });
        editText_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AppSearchActivity.class);
                // The search screen gets the static Fragment_Home.clients, cast to Serializable
                // for the intent extra.
                intent.putExtra("data", (Serializable) Fragment_Home.clients);
                startActivity(intent);
            }
        });
        rv_app.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Moves the tab indicator to the first visible category on every scroll. The last
                // argument also updates the selected tab.
                tb_app_title.setScrollPosition(mLinearLayoutManager.findFirstVisibleItemPosition(), 0f, true);
            }
        });
        tb_app_title.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Remembered so that reselecting the same tab can scroll back to its category.
                position = tab.getPosition();
                // Offset 0 places the chosen category at the top of the list.
                mLinearLayoutManager.scrollToPositionWithOffset(tab.getPosition(), 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == position) {
                    // Lets a second tap on the current tab return to its category after the user
                    // has scrolled away.
                    mLinearLayoutManager.scrollToPositionWithOffset(tab.getPosition(), 0);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the common-app grid is refetched each time the fragment comes
        // back.
        MarketApi.getCommonApi(new JsonCallback<ApiBeen<List<CommonBeen>>>() {
            @Override
            public void onSuccess(Response<ApiBeen<List<CommonBeen>>> response) {
                List appBenList = new ArrayList<>();
                // Each CommonBeen is unwrapped to its application, and the raw list of these
                // replaces the grid data.
                for (int i = 0; i < response.body().getData().size(); i++) {
                    appBenList.add(response.body().getData().get(i).getApplication());
                }
                adapter.setList(appBenList);
            }

            @Override
            public void onError(Response<ApiBeen<List<CommonBeen>>> response) {
                // Failures are only logged, and the grid keeps its previous data.
                Logger.t("TAG").e(response.getException().getMessage());
            }
        });
    }

    private void initView(View v) {
        editText_search = v.findViewById(R.id.editText_search);
        iv_add = v.findViewById(R.id.iv_add);
        recyclerView = v.findViewById(R.id.recyclerView);
        // Eight columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 8,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        tb_app_title = v.findViewById(R.id.tb_app_title);
        rv_app = v.findViewById(R.id.rv_app);
        mLinearLayoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_app.setLayoutManager(mLinearLayoutManager);
        ll_layout = v.findViewById(R.id.ll_layout);
    }
}
