/*
 * Paged news list shown in a RecyclerView inside a pull-to-refresh SpringView. onCreate wires the
 * views, then the listeners, then loads page 1. getData posts the page number with a size of 10,
 * appends each returned page to both the adapter and the parallel lists field, and makes a tap
 * open NewsLHDetails_Activity with the item's pid. Refresh resets to page 1 and clears all data
 * before reloading; load-more advances pageNumber and requests the next page. Each runs after a
 * 2000 ms delay.
 */
package com.unicom.tianmaxing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.unicom.tianmaxing.ui.adapter.Activity_LH_Adapter;
import com.unicom.tianmaxing.ui.bean.LH_Bean;
import com.mr.library_login.utlis.Y;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class XWZX_Activity extends BaseActivity {

    private XWZX_Activity activity;
    private ImageView back_img;
    private TextView title_text;
    /**
     * list holds the most recently parsed page, while lists accumulates every loaded page in
     * adapter order so that a tap position maps to its item.
     */
    private List<LH_Bean> list, lists;
    private RecyclerView rv_lh;
    private Activity_LH_Adapter adapter;
    private SpringView sv;
    /**
     * Next page to request, starting at 1; refresh resets it and load-more increments it.
     */
    private int pageNumber = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xwzx_activity);
        initView();
        initEvent();
        // initView must run first: it sets activity and creates lists and the adapter, which
        // getData's callback uses.
        getData(pageNumber);
    }

    /**
     * The parameter shadows the field, so the checks inside use the page that was actually
     * requested.
     */
    private void getData(int pageNumber) {
        RequestParams params = new RequestParams(Urls.TWO_MEET_NEWS_LIST);
        params.addBodyParameter("size", "10");
        params.addBodyParameter("page", pageNumber + "");
        Y.post(params, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                if (Y.postSuccress(result)) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    String parse = jsonObject.getString("list");
                    // The server signals no items with the literal list "[]". On page 1 that reads
                    // as no data, on later pages as everything already loaded, and nothing is
                    // appended either way.
                    if ("[]".equals(parse)) {
                        if (pageNumber == 1) {
                            Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "已加载最多", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        list = JSON.parseArray(parse, LH_Bean.class);
                        for (int i = 0; i < list.size(); i++) {
                            // lists must stay aligned with the adapter's data, because the click
                            // handler indexes lists by adapter position.
                            lists.add(list.get(i));
                        }
                        adapter.addData(list);
                        adapter.notifyDataSetChanged();
                        //item的点击监听
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                // The details page opens only when Y.isFastClick returns true.
                                if (Y.isFastClick()) {
                                    Intent intent = new Intent(activity, NewsLHDetails_Activity.class);
                                    intent.putExtra("id", lists.get(position).getPid());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    // On an unsuccessful response, the server's msg field is shown.
                    Toast.makeText(activity, JSON.parseObject(result).getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initView() {
        activity = this;
        lists = new ArrayList<>();
        list = new ArrayList<>();
        back_img = findViewById(R.id.back_img);
        title_text = findViewById(R.id.title_text);
        title_text.setText("新闻在线");
        sv = findViewById(R.id.sv);
        rv_lh = findViewById(R.id.rv_lh);
        rv_lh.setItemAnimator(new DefaultItemAnimator());
        rv_lh.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter starts on the empty list; later pages arrive through addData.
        adapter = new Activity_LH_Adapter(R.layout.item_lh_list, list);
        rv_lh.setAdapter(adapter);
        sv.setHeader(new DefaultHeader(this));
        sv.setFooter(new DefaultFooter(this));
    }

    private void initEvent() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to page 1 and clearing list, lists and the adapter data
                        // together keeps the positions in lists matching the adapter before page 1
                        // reloads.
                        pageNumber = 1;
                        if (list != null) {
                            list.clear();
                        }
                        if (lists != null) {
                            lists.clear();
                        }
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        getData(pageNumber);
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
                        // Example: after the first load pageNumber is 1, so the first load-more
                        // requests page 2.
                        pageNumber++;
                        getData(pageNumber);
                        adapter.getLoadMoreModule().loadMoreComplete();
                        sv.onFinishFreshAndLoad();
                    }
                }, 2000);
            }
        });
    }

}
