/*
 * Shows the user's default invoice header on screen: unit name, taxpayer number, address, phone,
 * bank and account number. It posts to the invoice endpoint with the stored token and fills six
 * text views from the "data" object in the reply. initView runs first, because getData and the
 * back button both depend on the view fields and the activity reference it sets.
 */
package com.unicom.tianmaxing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.unicom.tianmaxing.utils.TmxCommonUtils;

import org.xutils.http.RequestParams;

public class Activity_FPTT extends BaseActivity{
    private Activity_FPTT activity;
    private ImageView back_img;//顶部返回
    private TextView tv_dwmc,tv_nsrsbh,tv_dwaddress,tv_dwphone,tv_khyh,tv_yhzh;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fptt_activity);
        initView();//初始化组件
        initEvent();//初始化事件绑定
        // Runs last, after every TextView the callback writes to has been found.
        getData();
}
    //获取数据
    private void getData() {
        // Falls back to an empty string when no token is stored. The request is still sent, with
        // that empty token in the header.
        String token = (String) SharedPreferenceManager.get(activity, "TOKEN", "");
        RequestParams params = new RequestParams(Urls.WDZL_FPXQ);
        TmxCommonUtils.addHeader(params,token);
        TmxCommonUtils.post(params, new TmxCommonUtils.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                // The views keep their layout defaults when postSuccress rejects the reply.
                if (TmxCommonUtils.postSuccress(result)){
                    JSONObject jsonObject = JSON.parseObject(result);
                    // "data" is read back as a string and then parsed again into an object, so the
                    // server's field names are read from that nested object.
                    JSONObject data = JSON.parseObject(jsonObject.getString("data"));
                    tv_dwmc.setText(data.getString("unit"));
                    tv_nsrsbh.setText(data.getString("taxpayer_number"));
                    tv_dwaddress.setText(data.getString("unit_address"));
                    tv_dwphone.setText(data.getString("unit_phone"));
                    tv_khyh.setText(data.getString("bank_name"));
                    tv_yhzh.setText(data.getString("bank_number"));
                }

            }
        });
    }

    //初始化事件绑定
    private void initEvent() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    //初始化组件
    private void initView() {
        activity = this;
        back_img=findViewById(R.id.back_img);
        tv_dwmc=findViewById(R.id.tv_dwmc);
        tv_nsrsbh=findViewById(R.id.tv_nsrsbh);
        tv_dwaddress=findViewById(R.id.tv_dwaddress);
        tv_dwphone=findViewById(R.id.tv_dwphone);
        tv_khyh=findViewById(R.id.tv_khyh);
        tv_yhzh=findViewById(R.id.tv_yhzh);
    }
}
