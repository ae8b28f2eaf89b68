/*
 * Shows the list of past app versions in a vertical RecyclerView. It sends a GET to the
 * version-history endpoint with app_type set to "android". A progress dialog is shown for as long
 * as the request is pending. On a successful reply, the "data" array is parsed into Version_Bean
 * objects and handed to a new HistoricalVersion_Adapter. initView has to run first, because
 * getData uses the activity reference and the RecyclerView that initView prepares.
 */
package com.unicom.tianmaxing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.unicom.tianmaxing.ui.adapter.HistoricalVersion_Adapter;
import com.mr.library_login.bean.Version_Bean;
import com.mr.library_login.utlis.MyDialog;
import com.unicom.tianmaxing.utils.TmxCommonUtils;

import java.util.List;

import org.xutils.http.RequestParams;

public class Activity_Historical_Version extends BaseActivity {
    private Activity_Historical_Version activity;
    private ImageView back_img;
    private TextView title_text;
    private RecyclerView rv_versionlist;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.historical_version_activity);
        initView();//控件初始化
        // Called after initView, because the callback sets the adapter on rv_versionlist, which
        // initView finds and configures.
        getData();//数据请求
        initEvent();//事件初始化
}
    private void getData() {
        // Shown before the request and dismissed in both onSuccess and onError, so it never
        // outlives the call.
        MyDialog dialog = new MyDialog(activity);
        dialog.show();
        //请求所有的更新功能介绍
        RequestParams params  = new RequestParams(Urls.HISTORICALVERSION);
        //安卓版本写死
        params.addBodyParameter("app_type","android");
        TmxCommonUtils.get(params, new TmxCommonUtils.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                // If postSuccress rejects the reply, the dialog is closed and the list stays empty
                // with no message.
                if (TmxCommonUtils.postSuccress(result)){
                    JSONObject jsonObject = JSON.parseObject(result);
                    //提取出JSONArray 再转成对象List集合
                    String data = jsonObject.getString("data");
                    // "data" is read as a JSON array string and turned into a bean list. Each
                    // successful load replaces the adapter rather than updating the old one.
                    List<Version_Bean> jsonarray = JSON.parseArray(data, Version_Bean.class);
                    HistoricalVersion_Adapter adapter = new HistoricalVersion_Adapter(jsonarray,activity);
                    rv_versionlist.setAdapter(adapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialog.dismiss();
                Toast.makeText(activity, "数据请求异常", Toast.LENGTH_SHORT).show();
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
        activity = this;
        back_img =findViewById(R.id.back_img);
        title_text =findViewById(R.id.title_text);
        rv_versionlist   =findViewById(R.id.rv_versionlist);
        rv_versionlist.setItemAnimator(new DefaultItemAnimator());
        // Vertical and not reversed, so versions appear in the order the server returns them.
        rv_versionlist.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        title_text.setText("新功能介绍");
    }

}
