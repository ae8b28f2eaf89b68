/*
 * Lets the user choose and reorder the apps shown as common ones in a grid. Loading is chained:
 * getCommomList fills datas with the common apps, then getLatelyList appends the recent apps and
 * hands the list to the adapter with duplicate ids removed, even when the recent request fails. In
 * edit mode the user can drag items, or tap an item's child view to move it into or out of the top
 * eight. Pressing the edit control again leaves edit mode and posts the first eight items, in
 * their current order, as the saved common list.
 */
package com.unicom.centre.market.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.unicom.centre.market.R;
import com.unicom.centre.market.adapter.CommonAdapter;
import com.unicom.centre.market.base.BaseActivity;
import com.unicom.centre.market.been.ApiBeen;
import com.unicom.centre.market.been.Clients;
import com.unicom.centre.market.been.CommonBeen;
import com.unicom.centre.market.callback.JsonCallback;
import com.unicom.centre.market.databinding.ActivityMangeAppBinding;
import com.unicom.centre.market.open.MarketApi;
import com.unicom.centre.market.utils.MarketManager;
import com.unicom.centre.market.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class ManageAppActivity extends BaseActivity<ActivityMangeAppBinding> {

    private CommonAdapter adapter;
    /**
     * Shared by both requests in turn; it is deduplicated in place before being passed to the
     * adapter.
     */
    private List<Clients> datas = new ArrayList<>();
    private int startPos;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mange_app;
    }

    @Override
    public void initData() {
        binding.rlBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new CommonAdapter(new ArrayList<>());
        // In the four-column grid an INSTALL_APP item takes one column, so four share a row; every
        // other view type spans the whole row.
        adapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                if (viewType == Clients.INSTALL_APP) {
                    return 1;
                }
                return 4;
            }
        });
        adapter.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // Records where the dragged item began.
                startPos = pos;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
                // After a drag finishes, edit mode is left and re-entered and dragging is switched
                // off and on again before every item is redrawn.
                adapter.setEdit(false);
                adapter.setEdit(true);
                adapter.getDraggableModule().setDragEnabled(false);
                adapter.getDraggableModule().setDragEnabled(true);
                adapter.notifyDataSetChanged();
            }
        });
        binding.txtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same control toggles edit mode, and its label names what the next press will
                // do.
                if (adapter.isEdit()) {
                    adapter.setEdit(false);
                    adapter.getDraggableModule().setDragEnabled(false);
                    adapter.notifyDataSetChanged();
                    binding.txtEdit.setText("编辑");
                    // 保存自定义顺序
                    List<Clients> common = new ArrayList<>();
                    // Only the first eight items count as common, numbered from 1 in their current
                    // order; with five items, five entries numbered 1 to 5 are sent.
                    for (int i = 0; i < 8 && i < adapter.getData().size(); i++) {
                        common.add(new Clients(i + 1, adapter.getData().get(i).getId(), adapter.getData().get(i).getName(),
                                adapter.getData().get(i).getType(), adapter.getData().get(i).getIcon()));
                    }
                    saveCommomAppList(common);
                } else {
                    adapter.setEdit(true);
                    adapter.getDraggableModule().setDragEnabled(true);
                    adapter.notifyDataSetChanged();
                    binding.txtEdit.setText("完成");
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Positions 0 to 7 are the common slots. Tapping an item below them moves it to
                // the front: position 9 goes to 0, and the item at 7 drops to 8. Tapping an item
                // inside them sends it to the end of the list.
                if (position > 7) {
                    Clients temp = adapter.getData().get(position);
                    adapter.getData().remove(position);
                    adapter.getData().add(0, temp);
                } else {
                    Clients temp = adapter.getData().get(position);
                    adapter.getData().remove(position);
                    adapter.getData().add(temp);
                }
                adapter.notifyDataSetChanged();
            }
        });
        binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        binding.recyclerView.addItemDecoration(
                new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, R.drawable.market_divider));
        binding.recyclerView.setAdapter(adapter);
        getCommomList();
    }

    /**
     * 获取常用模块
     */
    private void getCommomList() {
        MarketApi.getCommonApi(new JsonCallback<ApiBeen<List<CommonBeen>>>() {
            @Override
            public void onSuccess(Response<ApiBeen<List<CommonBeen>>> response) {
                // Each entry wraps an application, and only the wrapped Clients object goes into
                // datas; the recent list is requested only after this succeeds.
                for (int i = 0; i < response.body().getData().size(); i++) {
                    datas.add(response.body().getData().get(i).getApplication());
                }
                getLatelyList();
            }

            @Override
            public void onError(Response<ApiBeen<List<CommonBeen>>> response) {
                Logger.t(TAG).e(response.getException().getMessage());
            }
        });
    }

    /**
     * 获取最近模块
     */
    private void getLatelyList() {
        // Like the save request, it carries the stored token as a Bearer Authorization header and
        // is tagged with the context.
        PostRequest<ApiBeen<List<Clients>>> latelyMode = OkGo.post(MarketManager.baseUrl + MarketManager.APP_RECENT_APP_URL);
        latelyMode.tag(context);
        latelyMode.headers("Authorization", "Bearer " + MarketManager.getToken());
        latelyMode.params("clientType", "android");
        latelyMode.execute(new JsonCallback<ApiBeen<List<Clients>>>() {
            @Override
            public void onSuccess(Response<ApiBeen<List<Clients>>> response) {
                datas.addAll(response.body().getData());
                // Common apps were added first, so for an app in both lists the common entry is
                // the one kept.
                adapter.setList(removeDuplicate(datas));
            }

            @Override
            public void onError(Response<ApiBeen<List<Clients>>> response) {
                // The common apps loaded before still show.
                adapter.setList(removeDuplicate(datas));
            }
        });
    }

    /**
     * 保存常用模块
     */
    private void saveCommomAppList(List<Clients> clientsList) {
        PostRequest<ApiBeen<List<Clients>>> commonMode = OkGo.post(MarketManager.baseUrl + MarketManager.APP_COMMON_APP_SAVE_URL);
        commonMode.tag(context);
        commonMode.headers("Authorization", "Bearer " + MarketManager.getToken());
        // The body is built by hand, with clientId fixed to android and appList as the fastjson
        // serialisation of the given items.
        commonMode.upJson("{\"clientId\": \"android\",\"appList\": " + JSON.toJSONString(clientsList) + "}");
        commonMode.execute(new JsonCallback<ApiBeen<List<Clients>>>() {
            @Override
            public void onSuccess(Response<ApiBeen<List<Clients>>> response) {

            }

            @Override
            public void onError(Response<ApiBeen<List<Clients>>> response) {
                // Only failure is reported to the user; success does nothing.
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 交换list集合中的数据的位置
     */
    public void swap(int src, int dst) {
        // Uses the old value that set returns: with [A, B], swap(0, 1) first sets index 1 to A,
        // which returns B, and then sets index 0 to B, giving [B, A].
        adapter.getData().set(src, adapter.getData().set(dst, adapter.getData().get(src)));
    }

    /**
     * list集合去重
     */
    public static List<Clients> removeDuplicate(List<Clients> list) {
        // Works in place and returns the same list. For each i, j scans from the end down to i+1
        // and removes later entries with the same id, so the first occurrence stays; ids [1, 2, 1,
        // 1] become [1, 2]. An exception for a pair, such as a null id at j, is caught and that
        // pair is kept.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                try {
                    if (list.get(j).getId().equals(list.get(i).getId())) {
                        list.remove(j);
                    }
                } catch (Exception e) {
                }
            }
        }
        return list;
    }
}
