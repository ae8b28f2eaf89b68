/*
 * Shows the app-market square: a horizontal title strip of categories, a four-column grid of apps
 * grouped by those categories, and an eight-column grid of commonly used apps. initData wires the
 * three lists and loads the category tree once; onResume reloads the common apps each time the
 * fragment returns to the foreground. The category Result objects are shared by the title and list
 * adapters, and their index flag (1 = selected, 0 = not) keeps the strip in step with the grid in
 * both directions: tapping a title scrolls the grid, and scrolling the grid moves the selection.
 * The apps of every category are flattened into one list that is handed to the search screen.
 */
package com.unicom.centre.market.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.unicom.centre.market.R;
import com.unicom.centre.market.activity.AppSearchActivity;
import com.unicom.centre.market.activity.ManageAppActivity;
import com.unicom.centre.market.adapter.AppCommonAdapter;
import com.unicom.centre.market.adapter.AppTitleAdapter;
import com.unicom.centre.market.adapter.AppTreeAdapter;
import com.unicom.centre.market.base.BaseFragment;
import com.unicom.centre.market.been.ApiBeen;
import com.unicom.centre.market.been.AppBean;
import com.unicom.centre.market.been.Clients;
import com.unicom.centre.market.been.CommonBeen;
import com.unicom.centre.market.been.Result;
import com.unicom.centre.market.callback.JsonCallback;
import com.unicom.centre.market.databinding.FragmentSquareBinding;
import com.unicom.centre.market.open.MarketApi;
import com.unicom.centre.market.utils.MarketManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Layout managers are kept as fields because the title click handler scrolls the grid through
 * listLayoutManager directly.
 */
public class SquareFragment extends BaseFragment<FragmentSquareBinding> {
    private boolean isRecyclerScroll = false;
    private int pastVisiblesItems;
    private GridLayoutManager listLayoutManager;
    private GridLayoutManager titleLayoutManager;

    private AppTreeAdapter listAdapter = new AppTreeAdapter();
    private AppTitleAdapter titleAdapter = new AppTitleAdapter();
    private AppCommonAdapter adapter = new AppCommonAdapter();

    /**
     * Flat list of every app in the category tree, rebuilt on each successful load and passed to
     * the search screen as its data.
     */
    private List<Clients> clients = new ArrayList<>();

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_square;
    }

    //滑动效果
    private boolean canScroll = false;
    private int lastPosition = 0;
    private int scrollToPosition = 0;
    /**
     * Scrolls so that item n sits at the top where possible: if n is above the window it scrolls
     * straight there; if n is visible it scrolls by that child's top offset, where the child index
     * is n minus the first visible position (first 5, n 7 gives child 2); otherwise it scrolls
     * toward n and records n with canScroll set for a follow-up step.
     */
    private void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            mRecyclerView.smoothScrollToPosition(n);
            scrollToPosition = n;
            canScroll = true;
        }
    }

    @Override
    public void initData() {
        listLayoutManager = new GridLayoutManager(getActivity(),4);
        // Span count 1 with horizontal orientation gives a single row that scrolls sideways.
        titleLayoutManager = new GridLayoutManager(getActivity(),1,GridLayoutManager.HORIZONTAL,false);

        //最近使用
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),8, LinearLayoutManager.VERTICAL,false));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerViewList.setLayoutManager(listLayoutManager);
        binding.recyclerViewList.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerViewList.setAdapter(listAdapter);
        //标题栏
        binding.recyclerViewTitle.setLayoutManager(titleLayoutManager);
        binding.recyclerViewTitle.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerViewTitle.setAdapter(titleAdapter);

        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clears the selection on every title, then marks only the tapped one, so exactly
                // one title is highlighted after a tap.
                List<Result> list = (List<Result>) adapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIndex(0);
                }
                Result bean = (Result) adapter.getItem(position);
                bean.setIndex(1);
                titleAdapter.notifyDataSetChanged();
                // getItemPosition finds the same Result object in the grid adapter; the offset 0
                // puts that category's section at the very top rather than merely on screen.
                listLayoutManager.scrollToPositionWithOffset(listAdapter.getItemPosition(bean),0);
            }
        });

        // 设置滑动监听，根据列表滚动位置更新标题栏的选中状态
        binding.recyclerViewList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Recomputes the selection from scratch on every scroll event: all flags are
                // cleared first, then set again from the grid's position.
                List<Result> list = titleAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIndex(0);
                }
                // 可见项的数量
                int visibleItemCount = layoutManager.getChildCount();
                // 总数量
                int totalItemCount = layoutManager.getItemCount();
                // 可见的第一项的位置
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                // 标题栏对应的占位位置
                for (int i = 0; i < list.size(); i++) {
                    // A title is selected only when its category section is the first visible
                    // item, so between section heads no title from this loop stays selected.
                    if (listAdapter.getItemPosition(list.get(i)) == pastVisiblesItems) {
                        list.get(i).setIndex(1);
                        titleAdapter.notifyDataSetChanged();
                    }
                }
                // 滑到底部或顶部时改变标题栏的状态
                if (!recyclerView.canScrollVertically(1)) {
                    list.get(list.size() - 1).setIndex(1);
                    titleAdapter.notifyDataSetChanged();
                } else if (!recyclerView.canScrollVertically(-1)) {
                    list.get(0).setIndex(1);
                    titleAdapter.notifyDataSetChanged();
                }
            }
        });

        binding.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ManageAppActivity.class);
                startActivity(intent);
            }
        });

        binding.editTextSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AppSearchActivity.class);
                // ArrayList is Serializable, so the cast lets the whole flattened app list travel
                // in the Intent extra.
                intent.putExtra("data", (Serializable) clients);
                startActivity(intent);
            }
        });

        OkGo.<AppBean>get(MarketManager.baseUrl + MarketManager.APP_STORE_LIST_URL)
                .tag(context)
                .headers("Authorization", "Bearer " + MarketManager.getToken())
                .params("userId", MarketManager.getUserId())
                .params("deviceType","android")
                .execute(new JsonCallback<AppBean>() {
                    @Override
                    public void onSuccess(Response<AppBean> response) {
                        try {
                            // Marks the first category selected before the lists are shown, so the
                            // strip opens with its first title highlighted.
                            response.body().getResult().get(0).setIndex(1);
                            // Both adapters receive the same response list, which is what lets the
                            // flag changes made through one adapter appear in the other.
                            listAdapter.setList(response.body().getResult());
                            titleAdapter.setList(response.body().getResult());

                            clients.clear();
                            // Walks three levels, category to child group to client, appending
                            // each client in order; groups with no clients add nothing.
                            for (int i = 0; i < response.body().getResult().size(); i++) {
                                for (int j = 0; j < response.body().getResult().get(i).getChildren().size(); j++) {
                                    if (response.body().getResult().get(i).getChildren().get(j).getClients().size() > 0) {
                                        for (int k = 0; k < response.body().getResult().get(i).getChildren().get(j).getClients().size(); k++) {
                                            clients.add(response.body().getResult().get(i).getChildren().get(j).getClients().get(k));
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the common-apps row reflects changes made in other screens.
        MarketApi.getCommonApi(new JsonCallback<ApiBeen<List<CommonBeen>>>() {
            @Override
            public void onSuccess(Response<ApiBeen<List<CommonBeen>>> response) {
                // Keeps only the application of each entry, in the server's order, and replaces
                // the adapter's list with it.
                List<Clients> list = new ArrayList<>();
                for (int i = 0; i < response.body().getData().size(); i++) {
                    list.add(response.body().getData().get(i).getApplication());
                }
                adapter.setList(list);
            }

            @Override
            public void onError(Response<ApiBeen<List<CommonBeen>>> response) {
                Logger.t(TAG).e(response.getException().getMessage());
            }
        });

    }
}
