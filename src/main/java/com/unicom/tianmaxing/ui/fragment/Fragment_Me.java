/*
 * Shows the signed-in user's profile tab and routes its rows to other screens. Each onResume posts
 * the stored token to Urls.INFO. A success reply fills in the name, level, score, certification
 * state and avatar, and the same values are written back to SharedPreferenceManager. A three-image
 * banner opens the ID card screen only after a reply has marked the user as certified. The other
 * rows go through one onClick switch on the view id, and some of them pass the token to web pages.
 */
package com.unicom.tianmaxing.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.unicom.centre.market.activity.WebAppActivity;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.unicom.tianmaxing.ui.activity.Activity_Me_GRZL;
import com.unicom.tianmaxing.ui.activity.Activity_Me_Setting;
import com.unicom.tianmaxing.ui.activity.Activity_Me_WDBL;
import com.unicom.tianmaxing.ui.activity.Activity_Me_ZHAQ;
import com.unicom.tianmaxing.ui.activity.Home_Tab_WebView;
import com.unicom.tianmaxing.ui.activity.Me_GRZL_UpLoadCard;
import com.unicom.tianmaxing.ui.activity.Me_IDCard;
import com.unicom.tianmaxing.ui.activity.Me_Setting_YJFK;
import com.unicom.tianmaxing.ui.activity.Me_WZTMX;
import com.unicom.tianmaxing.utils.MyImageView;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.mr.library_login.utlis.Y;

import java.util.ArrayList;
import java.util.List;

import json.xxl.com.lbannerview.BannerAdapter;
import json.xxl.com.lbannerview.BannerView;

import org.xutils.http.RequestParams;

public class Fragment_Me extends Fragment implements View.OnClickListener {

    private TextView tv_username;
    private MyImageView iv_icon;
    private TextView me_jf;
    private TextView me_dj;
    private LinearLayout ll_jf;
    private LinearLayout ll_dj;
    private LinearLayout ll_grzl, ll_smrz;
    private LinearLayout ll_me_sc, ll_me_bl, ll_me_zhaq, ll_me_setting, ll_me_yjfk, ll_me_videotest, ll_me_graytest;
    private BannerView belowBannerView;
    /**
     * Drawable resource ids; a banner position indexes this list, so the order decides which tap
     * opens the ID card screen (position 0).
     */
    private List<Integer> icons;
    /**
     * Reread from preferences on each getGRXX call, with "" when nothing is stored, and appended
     * to the web page URLs in onClick.
     */
    private String token;
    private ImageView iv_top_bg;
    private ImageView me_smrz;
    private TextView tv_smrz;
    /**
     * Written from each success reply and read by banner taps; it is null before the first reply
     * arrives.
     */
    private Boolean is_certification;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent and returned, and the fragment system attaches it to
        // the container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_menu_me, null);
        // initView must run first, because initEvent sets listeners on the fields that initView
        // assigns.
        initView(view);
        initEvent();
        return view;
    }

    private void initEvent() {
        ll_me_sc.setOnClickListener(this);
        ll_me_bl.setOnClickListener(this);
        ll_me_zhaq.setOnClickListener(this);
        ll_me_setting.setOnClickListener(this);
        ll_grzl.setOnClickListener(this);
        ll_smrz.setOnClickListener(this);
        ll_me_yjfk.setOnClickListener(this);
        ll_me_videotest.setOnClickListener(this);
        ll_dj.setOnClickListener(this);
        ll_jf.setOnClickListener(this);
        ll_me_graytest.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the screen shows fresh data after the user returns from the
        // profile, settings or certification screens.
        getGRXX();
    }

    private void getGRXX() {
        token = (String) SharedPreferenceManager.get(getActivity(), "TOKEN", "");
        RequestParams params = new RequestParams(Urls.INFO);
        Y.addHeader(params, token);
        Y.post(params, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                // The tab may have been left before the answer came: nothing to show or cache then.
                if (getActivity() == null) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(result);
                // Only code 0 fills the views and the cache; any other code shows the server's msg
                // instead.
                if (jsonObject.getInteger("code") == 0) {
                    JSONObject user_info = jsonObject.getJSONObject("user_info");
                    tv_username.setText(user_info.getString("real_name"));

                    is_certification = user_info.getBoolean("is_certification");
                    me_dj.setText(user_info.getString("scoreLevel"));
                    me_jf.setText(user_info.getString("score"));
                    // A certified user gets the dark label and the certified icon, and the row is
                    // disabled so ll_smrz clicks stop opening the upload screen. An uncertified
                    // user gets the grey label, and the row is enabled again.
                    if (is_certification) {
                        tv_smrz.setText("实名认证");
                        tv_smrz.setTextColor(Color.parseColor("#000000"));
                        me_smrz.setImageResource(R.mipmap.me_smrz);
                        ll_smrz.setEnabled(false);
                    } else {
                        me_smrz.setImageResource(R.mipmap.shiminghui);
                        ll_smrz.setEnabled(true);
                        tv_smrz.setText("未认证");
                        tv_smrz.setTextColor(Color.parseColor("#bcbcbc"));
                    }

                    // The avatar URL is Urls.GET_IMGDWNLOAD plus the returned avatar path, with
                    // touxiang shown while it loads and on failure.
                    Glide.with(Fragment_Me.this.getActivity()).load(Urls.GET_IMGDWNLOAD + user_info.getString("avatar")).placeholder(R.mipmap.touxiang).error(R.mipmap.touxiang).into(iv_icon);

                    // Caches the reply under fixed keys so later preference reads see the latest
                    // values; real_name is copied from the TextView and trimmed.
                    SharedPreferenceManager.put(Fragment_Me.this.getActivity(), "setpwd", user_info.getString("pwd_state"));
                    SharedPreferenceManager.put(Fragment_Me.this.getActivity(), "real_name", tv_username.getText().toString().trim());
                    SharedPreferenceManager.put(Fragment_Me.this.getActivity(), "userName", user_info.getString("user_name"));
                    SharedPreferenceManager.put(Fragment_Me.this.getActivity(), "icon", Urls.GET_IMGDWNLOAD + user_info.getString("avatar"));
                    SharedPreferenceManager.put(Fragment_Me.this.getActivity(), "phone", user_info.getString("phone"));
                    SharedPreferenceManager.put(Fragment_Me.this.getActivity(), "is_certification", user_info.getBoolean("is_certification"));
                } else {
                    Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initView(View view) {
        iv_top_bg = view.findViewById(R.id.iv_top_bg);
        // The top background changes only when Y.pageNameTMX returns true; otherwise the layout's
        // own image stays.
        if (Y.pageNameTMX(getActivity())) {
            iv_top_bg.setImageResource(R.mipmap.me_topbg);
        }

        belowBannerView = view.findViewById(R.id.banner_view_below);
        tv_username = view.findViewById(R.id.tv_username);
        iv_icon = view.findViewById(R.id.iv_icon);
        me_smrz = view.findViewById(R.id.me_smrz);
        tv_smrz = view.findViewById(R.id.tv_smrz);
        me_dj = view.findViewById(R.id.me_dj);
        me_jf = view.findViewById(R.id.me_jf);
        ll_jf = view.findViewById(R.id.ll_jf);
        ll_dj = view.findViewById(R.id.ll_dj);
        ll_grzl = view.findViewById(R.id.ll_grzl);
        ll_smrz = view.findViewById(R.id.ll_smrz);
        ll_me_sc = view.findViewById(R.id.ll_me_sc);
        ll_me_bl = view.findViewById(R.id.ll_me_bl);
        ll_me_zhaq = view.findViewById(R.id.ll_me_zhaq);
        ll_me_yjfk = view.findViewById(R.id.ll_me_yjfk);
        ll_me_setting = view.findViewById(R.id.ll_me_setting);
        ll_me_videotest = view.findViewById(R.id.ll_me_videotest);
        ll_me_graytest = view.findViewById(R.id.ll_me_graytest);
        icons = new ArrayList<>();
        icons.add(R.mipmap.shenfenzheng_card);
        icons.add(R.mipmap.shebao_card);
        icons.add(R.mipmap.jiehun_card);
        // The adapter is set inside a posted Runnable, so it runs on the UI thread after the
        // current pass over the view hierarchy.
        belowBannerView.post(new Runnable() {
            @Override
            public void run() {
                belowBannerView.setAdapter(new BannerAdapter() {
                    @Override
                    public View getView(final int position, View convertView) {
                        // Builds a new ImageView on each call and loads the icon for that position
                        // into it with Glide.
                        ImageView imageView = new ImageView(getActivity());
                        Glide.with(getActivity()).load(icons.get(position)).into(imageView);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // is_certification stays null until the user info has loaded
                                if (Boolean.TRUE.equals(is_certification)) {
                                    // Position 0 opens Me_IDCard, and positions 1 and 2 only show
                                    // a toast; getCount returns 3, so no other position occurs.
                                    switch (position) {
                                        case 0:
                                            Intent in = new Intent(getActivity(), Me_IDCard.class);
                                            startActivity(in);
                                            break;

                                        case 1:
                                        case 2:
                                            Toast.makeText(Fragment_Me.this.getActivity(), "敬请期待", Toast.LENGTH_SHORT).show();

                                            break;
                                    }
                                }
                            }
                        });
                        return imageView;
                    }

                    @Override
                    public int getCount() {
                        return icons.size();
                    }
                });
            }
        });
        //开始滚动
        belowBannerView.startScroll();
    }

    @Override
    public void onClick(View v) {
        Intent in;
        // Every case opens its screen only when Y.isFastClick() returns true, and otherwise the
        // tap is dropped.
        switch (v.getId()) {
            // onResume has already run getGRXX before the fragment can get taps, so token holds
            // the stored value.
            case R.id.ll_me_sc:
                if (Y.isFastClick()) {
                    in = new Intent(getActivity(), WebAppActivity.class);
                    in.putExtra("name", "我的收藏");
                    // The token is passed as a query parameter on the collection page URL.
                    in.putExtra("url", "https://portal.example/myCollection/index.html#/?token=" + token);
                    startActivity(in);
                }

                break;
            case R.id.ll_me_bl:
                if (Y.isFastClick()) {
                    in = new Intent(getActivity(), Activity_Me_WDBL.class);
                    startActivity(in);
                }

                break;
            case R.id.ll_me_zhaq:
                if (Y.isFastClick()) {
                    in = new Intent(getActivity(), Activity_Me_ZHAQ.class);
                    startActivity(in);
                }

                break;
            case R.id.ll_me_setting:
                if (Y.isFastClick()) {
                    in = new Intent(getActivity(), Activity_Me_Setting.class);
                    startActivity(in);
                }

                break;
            case R.id.ll_grzl:
                if (Y.isFastClick()) {
                    in = new Intent(getActivity(), Activity_Me_GRZL.class);
                    startActivity(in);
                }

                break;
            // Reachable only while ll_smrz is enabled, which the last INFO reply sets according to
            // is_certification.
            case R.id.ll_smrz:
                if (Y.isFastClick()) {
                    in = new Intent(getActivity(), Me_GRZL_UpLoadCard.class);
                    startActivity(in);
                }

                break;
            case R.id.ll_me_yjfk:
                if (Y.isFastClick()) {
                    in = new Intent(getActivity(), Me_Setting_YJFK.class);
                    startActivity(in);
                }
                break;

            case R.id.ll_me_videotest:
                if (Y.isFastClick()) {
                    in = new Intent(getActivity(), Me_WZTMX.class);
                    startActivity(in);
                }
                break;

            // The level and score rows open WebAppActivity the same way as the collection row,
            // each with its own page and the current token.
            case R.id.ll_dj:
                if (Y.isFastClick()) {
                    in = new Intent(getActivity(), WebAppActivity.class);
                    in.putExtra("name", "我的等级");
                    in.putExtra("url", "https://portal.example/myscore#/mylevel?token=" + token);
                    startActivity(in);
                }

                break;
            case R.id.ll_jf:
                if (Y.isFastClick()) {
                    in = new Intent(getActivity(), WebAppActivity.class);
                    in.putExtra("name", "我的积分");
                    in.putExtra("url", "https://portal.example/myscore/#/?token=" + token);
                    startActivity(in);
                }

                break;
            // Unlike the WebAppActivity cases, this opens Home_Tab_WebView with a fixed URL and no
            // token.
            case R.id.ll_me_graytest:
                if (Y.isFastClick()) {
                    in = new Intent(getActivity(), Home_Tab_WebView.class);
                    in.putExtra("name", "灰度测试");
                    in.putExtra("url", "https://f.wps.cn/form-write/K5Tqnu62/");
                    startActivity(in);
                }
                break;
        }
    }
}
