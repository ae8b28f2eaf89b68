/*
 * Shows a titled list of Clients entries passed in through the launching Intent, over a background
 * image, and opens an entry when it is tapped. onCreate reads the background URL, the title and
 * the serialized list under "data" before setContentView and initView, because initView builds the
 * adapter over that list. Each onResume posts to the click-count endpoint, writes matching counts
 * into the list items and redraws the adapter, so counts update whenever the screen comes back to
 * the foreground. Taps on entries whose app URL is "/close" or empty only show a toast; other
 * entries open through Utils.jumpApp once the location permission group is granted.
 */
package com.unicom.tianmaxing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.unicom.centre.market.been.Clients;
import com.unicom.centre.market.utils.Utils;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.unicom.tianmaxing.ui.adapter.Home_ZTZLList_Adapter;
import com.unicom.tianmaxing.ui.bean.ZTZL_Count;
import com.mr.library_login.utlis.Y;

import java.util.List;

import org.xutils.http.RequestParams;

public class Home_ZTZL_List extends BaseActivity {

    private TextView title_text;
    private ImageView back_img;
    private RecyclerView rv_ztzl;
    /**
     * Entries from the Intent extra "data"; initView builds the adapter over this list and
     * onResume writes click counts into its items.
     */
    private List<Clients> list;
    private String title;
    private Home_ZTZLList_Adapter adapter;
    /**
     * Set to this in onCreate before initView, so Glide, the layout manager and the anonymous
     * listeners can use it as their Context.
     */
    private Home_ZTZL_List activity;
    private ImageView iv_ztzl_bg;
    /**
     * Background image URL from the Intent; when it is null or empty, initView uses the bundled
     * ztzlbg image instead.
     */
    private String ztzlbg;
    /**
     * Parsed click counts, replaced on each successful onResume request.
     */
    private List<ZTZL_Count> counts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            ztzlbg = intent.getStringExtra("ztzlbg");
            title = intent.getStringExtra("title");
            // The list has to be read before initView runs, because initView hands it to the
            // adapter.
            list = (List<Clients>) intent.getExtras().getSerializable("data");
        }
        setContentView(R.layout.ztzllist_activity);
        activity = this;
        initView();
        initEvent();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so the adapter already exists when this callback calls
        // notifyDataSetChanged.
        Y.post(new RequestParams(Urls.CLICK_COUN), new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                if (Y.postSuccress(result)) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    counts = JSON.parseArray(jsonObject.getString("data"), ZTZL_Count.class);
                    // Nested match by id: for each list entry, every count whose app id equals the
                    // entry's id sets its count size, so with duplicate ids the last match wins.
                    // For example, entries a and b with counts [(b,5)] leave a as it was and set b
                    // to 5. Entries with no match keep their previous value.
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < counts.size(); j++) {
                            if (counts.get(j).getApp_id().equals(list.get(i).getId())) {
                                list.get(i).setCountsize(counts.get(j).getCount());
                            }
                        }
                    }
                    // A single full redraw after all entries are updated, not one per item.
                    adapter.notifyDataSetChanged();
                }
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
    }

    private void initView() {
        iv_ztzl_bg = findViewById(R.id.iv_ztzl_bg);
        if (!TextUtils.isEmpty(ztzlbg)) {
            Glide.with(activity).load(ztzlbg).into(iv_ztzl_bg);
        } else {
            iv_ztzl_bg.setImageResource(R.mipmap.ztzlbg);
        }
        back_img = findViewById(R.id.back_img);
        title_text = findViewById(R.id.title_text);
        title_text.setText(title);
        rv_ztzl = findViewById(R.id.rv_ztzl);
        rv_ztzl.setItemAnimator(new DefaultItemAnimator());
        rv_ztzl.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new Home_ZTZLList_Adapter(R.layout.item_ztzllist, list, activity);
        rv_ztzl.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // An app URL of "/close" or "" only shows an "under development" toast and opens
                // nothing.
                if (list.get(position).getEntryUrlApp().equals("/close") || list.get(position).getEntryUrlApp().equals("")) {
                    Toast.makeText(activity, "应用开发中", Toast.LENGTH_SHORT).show();
                } else {
                    // If the location group is already held, the entry opens at once; otherwise
                    // the request callback below opens it.
                    if (XXPermissions.hasPermission(activity, Permission.Group.LOCATION)) {
                        Utils.jumpApp(activity, list.get(position));
                    } else {
                        XXPermissions.with(activity).permission(Permission.Group.LOCATION).request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // isAll is true only when every permission in the group was
                                // granted; a partial grant does nothing.
                                if (isAll) {
                                    Utils.jumpApp(activity, list.get(position));
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                // Only when quick is set does it show a toast and open the
                                // permission settings page; otherwise the denial passes silently.
                                if (quick) {
                                    Toast.makeText(activity, "未开启指定权限", Toast.LENGTH_SHORT).show();
                                    //open permission setting page
                                    XXPermissions.startPermissionActivity(activity);
                                }
                            }
                        });
                    }
                }
            }
        });
    }
}
