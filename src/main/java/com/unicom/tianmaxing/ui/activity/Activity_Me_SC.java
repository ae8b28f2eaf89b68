/*
 * Shows a paged list of news items with pull-down refresh and pull-up load-more. onCreate opens a
 * loading dialog, builds the views, asks for page 1 and then wires the events. getNewsData posts
 * the page number, a page size of 10, the stored city number and the stored token. It appends each
 * non-empty page to the adapter. A tapped row opens Activity_NewsDetails with that item's pid.
 * Refresh resets to page 1 and clears the rows before asking again; load-more asks for the next
 * page; both wait 2000 ms first.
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
import com.unicom.tianmaxing.ui.adapter.Activity_MeSC_Adapter;
import com.unicom.tianmaxing.ui.bean.NewsBean;
import com.mr.library_login.utlis.MyDialog;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.mr.library_login.utlis.Y;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class Activity_Me_SC extends BaseActivity {

    private RecyclerView rv_sc;
    private Activity_MeSC_Adapter adapter;
    private Activity_Me_SC activity;
    /**
     * Holds the page parsed by the latest successful answer; it starts as the empty list that
     * initView hands to the adapter.
     */
    private List<NewsBean> listnews;
    /**
     * Next page to request, counted from 1; refresh sets it back to 1 and load-more increments it
     * before each request.
     */
    private int pageNumber = 1;
    private MyDialog dialog;
    private ImageView back_img;
    private TextView title_text;
    private SpringView sv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.me_sc_activity);
        // activity must be set before the dialog and initView, because both use it as their
        // context.
        activity = this;
        // The loading dialog is dismissed when the first request answers or fails.
        dialog = new MyDialog(activity);
        dialog.show();
        listnews = new ArrayList<>();
        // initView runs before getNewsData so that the adapter exists by the time onSuccess
        // appends to it.
        initView();
        getNewsData(pageNumber);
        initEvent();
    }


    /**
     * The parameter shadows the field; the city number and token are read from shared preferences
     * under CITY_NUM and TOKEN, with an empty string when either is absent.
     */
    private void getNewsData(int pageNumber) {

        String cityNum = (String) SharedPreferenceManager.get(activity, "CITY_NUM", "");
        String token = (String) SharedPreferenceManager.get(activity, "TOKEN", "");
        RequestParams params = new RequestParams(Urls.URL_NEWS);
        Y.addHeader(params, token);
        params.addBodyParameter("page", pageNumber + "");
        params.addBodyParameter("size", "10");
        params.addBodyParameter("city_num", cityNum);

        Y.post(params, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                // Y.postSuccress decides whether the body is a success; otherwise the server's msg
                // field is shown as a toast.
                if (Y.postSuccress(result)) {
                    JSONObject jsonObject1 = JSON.parseObject(result);
                    // A list serialised as exactly "[]" means there are no more items; nothing is
                    // appended and only a toast is shown.
                    if ("[]".equals(jsonObject1.getString("list"))) {
                        Toast.makeText(activity, "已加载最多", Toast.LENGTH_SHORT).show();
                    } else {
                        listnews = JSON.parseArray(jsonObject1.getString("list"), NewsBean.class);
                        // The page is appended, not swapped in, so rows build up page after page
                        // until a refresh clears them.
                        adapter.addData(listnews);
                        adapter.notifyDataSetChanged();

                        adapter.setOnItemClickListener(new OnItemClickListener() {

                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(activity, Activity_NewsDetails.class);
                                intent.putExtra("index", 0);
                                // The row's NewsBean is read back from the adapter at the tapped
                                // position, and its pid is passed as the "id" extra.
                                intent.putExtra("id", ((NewsBean) adapter.getItem(position)).getPid());
                                startActivity(intent);

                            }
                        });

                    }
                } else {
                    Toast.makeText(activity, JSON.parseObject(result).getString("msg"), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request only closes the dialog; the rows and pageNumber stay as they
                // were.
                dialog.dismiss();
            }

        });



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
                    public void run() {
                        pageNumber = 1;
                        if (listnews != null) {
                            listnews.clear();
                        }
                        // The adapter's own data list is cleared as well, so the old rows
                        // disappear before page 1 comes back.
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        getNewsData(pageNumber);
                        //刷新完毕后，需要调用改方法重置状态
                        adapter.getLoadMoreModule().loadMoreComplete();
                        // This runs right after the request is posted, so the spinner closes
                        // without waiting for the answer.
                        sv.onFinishFreshAndLoad();
                    }
                }, 2000);

            }

            @Override
            public void onLoadmore() {

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The prefix increment updates the field first, so from page 1 the request
                        // asks for page 2 and the field keeps 2.
                        getNewsData(++pageNumber);
                        adapter.getLoadMoreModule().loadMoreComplete();
                        //刷新完毕后，需要调用改方法重置状态
                        sv.onFinishFreshAndLoad();
                    }
                }, 2000);

            }
        });

    }

    private void initView() {
        title_text = findViewById(R.id.title_text);
        title_text.setText("我的收藏");
        back_img = findViewById(R.id.back_img);
        rv_sc = findViewById(R.id.rv_sc);
        //设置动画效果
        rv_sc.setItemAnimator(new DefaultItemAnimator());
        //设置RecyclerView 布局
        rv_sc.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new Activity_MeSC_Adapter(R.layout.item_mesc, listnews, activity);
        rv_sc.setAdapter(adapter);

        sv = findViewById(R.id.sv);
        // The header and footer make the SpringView offer the pull-down refresh and pull-up
        // load-more that initEvent handles.
        sv.setHeader(new DefaultHeader(this));
        sv.setFooter(new DefaultFooter(this));

    }
}
