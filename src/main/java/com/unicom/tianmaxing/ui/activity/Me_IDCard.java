/*
 * Loads a card record from Urls.USERCARD and shows the name, sex, number and birth date, with the
 * date split into year, month and day. onCreate runs initView first because getData needs the
 * activity field and the text views that initView sets. getData reads the TOKEN preference, which
 * is empty if absent, and builds the request with it through Y. When Y.postSuccress accepts the
 * result, getData parses the "data" object into a Me_IDCardBean.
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
import com.unicom.tianmaxing.ui.bean.Me_IDCardBean;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.mr.library_login.utlis.Y;

import org.xutils.http.RequestParams;

public class Me_IDCard extends BaseActivity {
    private Me_IDCard activity;
    private ImageView back_img,iv_rz;
    private TextView tv_cardname,tv_cardnum,tv_cardsex,tv_year,tv_mouth,tv_day;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idcard_me);
        initView();
        initEvent();
        getData();
    }

    private void getData() {
        String TOKEN = (String)SharedPreferenceManager.get(activity,"TOKEN","");
        RequestParams baseParams = new RequestParams(Urls.USERCARD);
        Y.addHeader(baseParams, TOKEN);
        Y.post(baseParams, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                // When the result is not accepted, nothing is shown and the text views keep their
                // layout defaults.
                if (Y.postSuccress(result)){
                    JSONObject object = JSON.parseObject(result);
                    Me_IDCardBean bean = JSON.parseObject(object.getString("data"),Me_IDCardBean.class);
                    tv_cardname.setText(bean.getName());
                    tv_cardsex.setText(bean.getSex());
                    tv_cardnum.setText(bean.getCard_num());
                    // Birth is expected in the form YYYY-MM-DD: substring(0,4) gives YYYY,
                    // substring(5,7) gives MM and the last two characters give DD.
                    String year_mouth_day =bean.getBirth();//2011-09-04
                    String y = year_mouth_day.substring(0,4);//年
                    tv_year.setText(y);
                    String m = year_mouth_day.substring(5,7);//月
                    tv_mouth.setText(m);
                    // The day is taken from the end instead of a fixed index, so only the last two
                    // characters count, whatever the length of the string.
                    String r = year_mouth_day.substring(year_mouth_day.length()-2);//日
                    tv_day.setText(r);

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
        activity = this;
        back_img = findViewById(R.id.back_img);
        iv_rz = findViewById(R.id.iv_rz);
        tv_cardname = findViewById(R.id.tv_cardname);
        tv_cardsex = findViewById(R.id.tv_cardsex);
        tv_year = findViewById(R.id.tv_year);
        tv_mouth = findViewById(R.id.tv_mouth);
        tv_day = findViewById(R.id.tv_day);
        tv_cardnum = findViewById(R.id.tv_cardnum);
    }
}
