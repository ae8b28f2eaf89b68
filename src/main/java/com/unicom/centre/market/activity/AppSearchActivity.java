/*
 * Searches apps by name in two stages. Each edit of the search box first filters the apps passed
 * in through the intent locally, then asks the server for page 1 and appends only the hits not
 * already listed. Scrolling to the end asks for the next page through the adapter's load-more
 * module. The text watcher and the network callbacks share the fields key and page, and the
 * callbacks drop any answer whose query no longer equals key. Tapping a result reports the click
 * and then opens the app.
 */
package com.unicom.centre.market.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lzy.okgo.model.Response;
import com.unicom.centre.market.R;
import com.unicom.centre.market.adapter.SearchAdapter;
import com.unicom.centre.market.been.Clients;
import com.unicom.centre.market.been.SearchBean;
import com.unicom.centre.market.callback.JsonCallback;
import com.unicom.centre.market.open.MarketApi;
import com.unicom.centre.market.utils.MarketManager;
import com.unicom.centre.market.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：应用搜索：先在传入的应用（extra "data"）中按名称查找，再追加服务端搜索结果（每页10条，上拉加载）；点击结果打开应用
 */
public class AppSearchActivity extends AppCompatActivity {

    /**
     * Never null after onCreate, so the local filter can loop over it without a check.
     */
    private List<Clients> clients;
    private final SearchAdapter adapter = new SearchAdapter();
    private TextView tvEmpty;
    /**
     * Trimmed text of the search box; each network callback compares its own query with it to spot
     * stale answers.
     */
    private String key = "";
    /**
     * Last server page that loaded for key. It changes only in onSuccess, and load-more stays off
     * after an edit until page 1 of the new query arrives, so an old page number is never used for
     * a new query.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_search);
        // The cast is unchecked; a missing extra gives null, which is replaced with an empty list
        // below.
        clients = (List<Clients>) getIntent().getSerializableExtra("data");
        if (clients == null) {
            clients = new ArrayList<>();
        }
        tvEmpty = findViewById(R.id.tv_empty);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                Clients item = adapter.getItem(position);
                MarketApi.clickReportApi(item.getId(), MarketManager.getUserId(), item.getVer(), item.getType());
                Utils.jumpApp(AppSearchActivity.this, item);
            }
        });
        // Fires when the list is scrolled to its end and reuses the current key with the page
        // after the last one loaded.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                search(key, page + 1);
            }
        });
        EditText editText = findViewById(R.id.editText_search);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because of the trim, text made only of spaces counts as empty: the list is
                // cleared and no server search is made.
                key = s.toString().trim();
                List<Clients> found = new ArrayList<>();
                if (key.length() > 0) {
                    for (Clients client : clients) {
                        // A case-sensitive substring match; apps with no name are skipped.
                        if (client.getName() != null && client.getName().contains(key)) {
                            found.add(client);
                        }
                    }
                }
                // Replacing the list drops server results of the previous query. Load-more is
                // switched off and the empty hint is hidden until page 1 of the new query answers.
                adapter.setList(found);
                adapter.getLoadMoreModule().setEnableLoadMore(false);
                tvEmpty.setVisibility(View.GONE);
                if (key.length() > 0) {
                    search(key, 1);
                }
            }
        });
    }

    /**
     * 服务端搜索第page页，追加列表中还没有的应用
     */
    private void search(final String searchKey, final int searchPage) {
        MarketApi.getSearchApi(searchKey, searchPage, new JsonCallback<SearchBean>() {
            @Override
            public void onSuccess(Response<SearchBean> response) {
                // The box may have changed since the request was sent; an answer for an older
                // query is dropped so it cannot mix into the new list or move page.
                if (!searchKey.equals(key)) {
                    return;
                }
                page = searchPage;
                List<Clients> more = new ArrayList<>();
                if (response.body().getList() != null) {
                    for (Clients client : response.body().getList()) {
                        // Hits already on screen, from the local filter or an earlier page, are
                        // skipped by id.
                        if (!shown(client)) {
                            more.add(client);
                        }
                    }
                }
                adapter.addData(more);
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                // Pages hold 10 items. With total 25, page 2 gives 20 < 25, so more can load; page
                // 3 gives 30 >= 25, so loading ends.
                if (searchPage * 10 >= response.body().getTotal()) {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
                // The hint shows only when neither the local filter nor the server found anything.
                tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Response<SearchBean> response) {
                if (!searchKey.equals(key)) {
                    return;
                }
                // page stays as it was, so the next load-more asks for the same page again.
                adapter.getLoadMoreModule().loadMoreFail();
                tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * True when an item with the same non-null id is already in the adapter; a null id on either
     * side never matches. Each call scans the whole list.
     */
    private boolean shown(Clients client) {
        for (Clients item : adapter.getData()) {
            if (item.getId() != null && item.getId().equals(client.getId())) {
                return true;
            }
        }
        return false;
    }
}
