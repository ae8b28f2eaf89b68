/*
 * Shows a paged list of messages with pull-to-refresh and load-more. onCreateView builds the list
 * and the SpringView listeners, then asks for page 1. getMessageData posts the page, a size of 10
 * and the stored city to Urls.URL_MESSAGE, and appends any items to both datas and the adapter.
 * Each reply also stores access_time and posts the unread count on the "pointSize" LiveEventBus
 * channel. When the details screen returns result 528 for request 527, addMessageData fetches
 * items by the saved access_time and puts them at the top of the list.
 */
package com.unicom.tianmaxing.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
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
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.unicom.tianmaxing.ui.activity.Message_Details;
import com.unicom.tianmaxing.ui.adapter.Fragment_Message_Adapter;
import com.unicom.tianmaxing.ui.bean.Home_Message_Bean;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.mr.library_login.utlis.Y;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class Fragment_Message extends Fragment {

    private TextView title_text;
    private ImageView back_img;
    private RecyclerView rv_message;
    private Fragment_Message_Adapter adapter;
    private String city_num;
    /**
     * Taken from each successful list reply and sent back unchanged by addMessageData.
     */
    private String access_time;
    /**
     * Kept in the adapter's order, because pages are appended to both lists and addMessageData
     * puts new items at index 0 of both, so a click position can index it.
     */
    private List<Home_Message_Bean> datas;
    /**
     * Starts at 1; refresh resets it to 1 and load-more raises it by one before each request.
     */
    private int pageNumber = 1;
    private SpringView sv;
    private List<Home_Message_Bean> pointSizes = new ArrayList<>();
    private List<Home_Message_Bean> data;
    private String token;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_message, null);
        initView(view);
        initEvent();
        // Page 1 is requested each time the view is created; onResume triggers no reload.
        getMessageData(pageNumber);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void addMessageData() {
        RequestParams params = new RequestParams(Urls.LIST_BY_TIME);
        Y.addHeader(params, token);
        params.addBodyParameter("city_num", city_num);
        params.addBodyParameter("access_time", this.access_time);
        Y.post(params, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                if (Y.postSuccress(result)) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    access_time = jsonObject.getString("access_time");
                    Integer unReadCount = jsonObject.getInteger("un_read_count");
                    // The unread count is posted even when no new items arrive, whereas
                    // getMessageData posts it only for a non-empty page.
                    LiveEventBus.get("pointSize").post(unReadCount);
                    // A data field that serialises to exactly "[]" means there is nothing to
                    // insert.
                    if (!"[]".equals(jsonObject.getString("data"))) {
                        List<Home_Message_Bean> adds = JSON.parseArray(jsonObject.getString("data"), Home_Message_Bean.class);
                        datas.addAll(0, adds);
                        adapter.addData(0, adds);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initEvent() {
        sv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the thread running onRefresh, and the reload runs 2000
                // ms later.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber = 1;
                        if (datas != null) {
                            datas.clear();
                        }
                        if (data != null) {
                            data.clear();
                        }
                        // Clears the adapter's items as well as datas and data, so the three lists
                        // start empty before page 1 is fetched again.
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        getMessageData(pageNumber);
                        // The indicators close as soon as the request is queued, without waiting
                        // for its reply.
                        adapter.getLoadMoreModule().loadMoreComplete();
                        sv.onFinishFreshAndLoad();
                    }
                }, 2 * 1000);
            }

            @Override
            public void onLoadmore() {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pre-increment: after page 1 the first load-more asks for page 2, and
                        // pageNumber keeps the new value even if that page comes back empty.
                        getMessageData(++pageNumber);
                        adapter.getLoadMoreModule().loadMoreComplete();
                        sv.onFinishFreshAndLoad();
                    }
                }, 2 * 1000);
            }
        });
    }

    private void getMessageData(final int pageNum) {
        city_num = (String) SharedPreferenceManager.get(Fragment_Message.this.getActivity(), "CITY_NUM", "");
        token = (String) SharedPreferenceManager.get(Fragment_Message.this.getActivity(), "TOKEN", "");
        RequestParams params = new RequestParams(Urls.URL_MESSAGE);
        Y.addHeader(params, token);
        // The page is sent as a string with a fixed size of 10 items.
        params.addBodyParameter("page", pageNum + "");
        params.addBodyParameter("size", 10 + "");
        params.addBodyParameter("city_num", city_num);
        Y.post(params, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                boolean postSuccess = Y.postSuccress(result);
                if (postSuccess) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    access_time = jsonObject.getString("access_time");
                    if (!"[]".equals(jsonObject.getString("data"))) {
                        data = JSON.parseArray(jsonObject.getString("data"), Home_Message_Bean.class);
                        for (int i = 0; i < data.size(); i++) {
                            datas.add(data.get(i));
                        }
                        Integer unReadCount = jsonObject.getInteger("un_read_count");
                        LiveEventBus.get("pointSize").post(unReadCount);
                        adapter.addData(data);
                        adapter.notifyDataSetChanged();
                        // The click listener is set again on every non-empty page, and each new
                        // listener replaces the previous one.
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                ((Home_Message_Bean) adapter.getData().get(position)).setRead_status(1);
                                Intent intent = new Intent(getActivity(), Message_Details.class);
                                intent.putExtra("pid", datas.get(position).getPid());
                                // The request code 527 is matched in onActivityResult.
                                startActivityForResult(intent, 527);
                            }
                        });
                    } else {
                        // An empty first page stays silent; an empty later page shows a toast.
                        if (pageNum != 1) {
                        Toast.makeText(Fragment_Message.this.getActivity(), "已加载最多", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // A failed post shows the msg field from the reply.
                    Toast.makeText(Fragment_Message.this.getActivity(), JSON.parseObject(result).getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initView(View view) {
        datas = new ArrayList<>();
        data = new ArrayList<>();
        sv = view.findViewById(R.id.sv);
        rv_message = view.findViewById(R.id.rv_message);
        rv_message.setItemAnimator(new DefaultItemAnimator());

        rv_message.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts out holding the empty data list created above.
        adapter = new Fragment_Message_Adapter(R.layout.item_message, data,getActivity());
        rv_message.setAdapter(adapter);
        back_img = view.findViewById(R.id.back_img);
        // The shared title bar hides its back button and shows the tab title.
        back_img.setVisibility(View.GONE);
        title_text = view.findViewById(R.id.title_text);
        title_text.setText("消息");

        sv.setHeader(new DefaultHeader(getActivity()));
        sv.setFooter(new DefaultFooter(getActivity()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the details screen answers 528 when it was opened with request 527
        if (requestCode == 527 && resultCode == 528) {
            addMessageData();
        }
    }

}
