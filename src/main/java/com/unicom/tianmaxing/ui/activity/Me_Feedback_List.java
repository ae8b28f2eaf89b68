/*
 * Shows the user's feedback history in pages of 15, fetched with the saved token, and opens a
 * detail screen for a tapped item. getData requests one page and appends its items to both the
 * adapter and datas. An empty page shows "no data" on page 1 and "loaded all" on later pages.
 * Pulling down resets to page 1 and clears everything before fetching again, while pulling up
 * increments pageNumber and fetches the next page; both wait 2 seconds first. Opening a detail
 * sets the item's state to 1, and when the detail returns result 521 the list is redrawn.
 */
package com.unicom.tianmaxing.ui.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.baidu.idl.face.platform.utils.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hitomi.cslibrary.CrazyShadow;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.unicom.tianmaxing.ui.adapter.Fragment_FeedBack_Adapter;
import com.unicom.tianmaxing.ui.bean.FeedBack_Bean;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.mr.library_login.utlis.Y;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class Me_Feedback_List extends BaseActivity {

    private SpringView sv;
    private TextView title_text;
    private ImageView back_img;
    private Me_Feedback_List activity;
    private Fragment_FeedBack_Adapter adapter;
    private RecyclerView rv_feedbacklist;
    /**
     * The most recent page parsed by getData; onRefresh clears it.
     */
    private List<FeedBack_Bean> data;
    /**
     * 1-based page number sent as "page"; onLoadmore increments it and onRefresh resets it to 1.
     */
    private int pageNumber = 1;
    /**
     * Gathers every loaded item across pages; cleared on refresh.
     */
    private List<FeedBack_Bean> datas;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_list);
        initView();
        initEvent();
        // The first page loads once at creation; onResume does not reload it.
        getData(pageNumber);

    }




    private void getData(int pageNumber) {
        // activity must already be set by initView. The token is read from shared preferences
        // under "TOKEN", defaults to an empty string and is sent as a header.
        String accesstoken = (String) SharedPreferenceManager.get(activity, "TOKEN", "");

        RequestParams parmas = new RequestParams(Urls.FEEDBACK_LIST);
        Y.addHeader(parmas, accesstoken);
        parmas.addBodyParameter("limit", "15");
        parmas.addBodyParameter("page", pageNumber + "");
        Y.get(parmas, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                if (Y.postSuccress(result)) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    // A data string of exactly "[]" marks an empty page; any other value is parsed
                    // as a FeedBack_Bean array.
                    if (!"[]".equals(jsonObject.getString("data"))) {
                        data = JSON.parseArray(jsonObject.getString("data"), FeedBack_Bean.class);
                        for (int i = 0; i < data.size(); i++) {
                            datas.add(data.get(i));
                        }
                        // Appends after the rows the adapter already holds; for example, two full
                        // pages of 15 give 30 rows.
                        adapter.addData(data);
                        adapter.notifyDataSetChanged();
                        rv_feedbacklist.setVisibility(View.VISIBLE);
                        // Set again on every non-empty page; each call replaces the previous
                        // listener.
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                // Read from the adapter's data, so position matches the row shown.
                                FeedBack_Bean feedBack_bean = (FeedBack_Bean) adapter.getData().get(position);
                                // The state change is local. onActivityResult redraws the list
                                // when the detail returns 521, so the new state then shows.
                                feedBack_bean.setState(1);
                                Intent intent = new Intent(activity, FeedBack_Details.class);
                                intent.putExtra("pid", feedBack_bean.getPid());
                                startActivityForResult(intent,520);
                            }
                        });
                    } else {
                        // pageNumber here is the method parameter, which shadows the field.
                        if (pageNumber == 1) {
                            Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                            rv_feedbacklist.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(activity, "已加载最多", Toast.LENGTH_SHORT).show();

                        }
                    }

                } else {
                    // On failure, the server's msg field is shown.
                    Toast.makeText(activity, JSON.parseObject(result).getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 520 is the request code used when opening a detail, and 521 is the result that triggers
        // the redraw.
        if (requestCode == 520 && resultCode == 521) {
            adapter.notifyDataSetChanged();
        }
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
                // Both pull actions wait 2000 ms on a new Handler before acting.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resets to page 1 and empties both lists and the adapter first, so the
                        // refetched first page is not appended after the old rows.
                        pageNumber = 1;
                        if (datas != null) {
                            datas.clear();
                        }
                        if (data != null) {
                            data.clear();
                        }
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        getData(pageNumber);
                        // These run as soon as getData has sent its request; the page itself
                        // arrives later in the callback.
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
                        // Advanced before the fetch. An empty page leaves it advanced, so the next
                        // pull asks for the page after that.
                        pageNumber++;
                        getData(pageNumber);
                        adapter.getLoadMoreModule().loadMoreComplete();
                        sv.onFinishFreshAndLoad();
                    }
                }, 2000);
            }
        });
    }

    private void initView() {
        data = new ArrayList<>();
        datas = new ArrayList<>();
        activity = this;
        sv = findViewById(R.id.sv);
        rv_feedbacklist = findViewById(R.id.rv_feedbacklist);
        rv_feedbacklist.setItemAnimator(new DefaultItemAnimator());
        rv_feedbacklist.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter starts over the empty data list; getData appends into it.
        adapter = new Fragment_FeedBack_Adapter(R.layout.item_feedback, data, activity);
        rv_feedbacklist.setAdapter(adapter);
        // Draws a shadow with a white background around the list, using a 6 dp radius and 5 dp
        // corners converted to pixels and 2048 as the direction value.
        new CrazyShadow.Builder()
                .setContext(activity)
                .setDirection(2048)
                .setShadowRadius(DensityUtils.dip2px(activity, 6))
                .setCorner(DensityUtils.dip2px(activity, 5))
                .setBackground(Color.parseColor("#ffffff"))  //设置背景颜色
                .setImpl("drawer")
                .action(rv_feedbacklist)
                .show();
        title_text = findViewById(R.id.title_text);
        title_text.setText("反馈历史");
        back_img = findViewById(R.id.back_img);


        // The header and footer provide the pull-down and pull-up gestures handled in initEvent.
        sv.setHeader(new DefaultHeader(activity));
        sv.setFooter(new DefaultFooter(activity));
    }
}
