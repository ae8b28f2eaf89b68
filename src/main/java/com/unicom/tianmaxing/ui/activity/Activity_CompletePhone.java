/*
 * Completes a WeChat login by binding a phone number to the WeChat open_id passed in through the
 * starting Intent. The "get code" button validates the phone number, starts a countdown on the
 * button and asks the server to send an SMS code. The confirm button posts open_id, phone and code
 * together. On success it stores the user's names and the token, then fetches the city list using
 * that token. It stores the first city's pid, opens the home pager and closes this screen.
 * initView must run before initEvent, because the listeners read the view fields and the activity
 * reference it sets.
 */
package com.unicom.tianmaxing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.chinaunicomlib.base.base.AppManager;
import com.mr.library_login.bean.Home_CityList_Bean;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.mr.library_login.utlis.TimeUtils;
import com.unicom.tianmaxing.utils.TmxCommonUtils;

import org.xutils.http.RequestParams;

/**
 * @Description : 微信进来完善手机号
 */
public class Activity_CompletePhone extends BaseActivity {
    /**
     * Set in initView to this instance. The anonymous listeners and callbacks use it as the
     * Context for toasts, preferences and Intents.
     */
    private Activity_CompletePhone activity;
    private EditText et_phone ,et_yzm;//手机号 验证码
    private ImageView back_img;//左返回键
    private TextView title_text ,tv_yzm;//标题 验证码
    private Button tv_ok; //确定按钮

    /**
     * Stays null when the activity starts without an "open_id" extra. Null is then what gets
     * posted as open_id.
     */
    private  String open_id ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.completephone_activity);
        // Registers this screen with the shared AppManager activity stack.
        AppManager.getAppManager().addActivity(this);
        Intent intent=getIntent();
        if (intent!=null){
            open_id=intent.getStringExtra("open_id");
        }
        // Must come before initEvent, which attaches listeners to the views found here.
        initView();//初始化组件
        initEvent();//初始化事件绑定

    }
    //初始化事件绑定
    private void initEvent() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /* 获取验证码 */
        tv_yzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or blank number stops the request before the format check runs.
                if(TextUtils.isEmpty(et_phone.getText().toString().trim())){
                    Toast.makeText(activity, "请输入手机号后点击获取", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A non-empty number that fails the China mobile format check also stops here, so
                // no countdown starts.
                if (!TmxCommonUtils.isChinaPhoneLegal(et_phone.getText().toString().trim())){
                    Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                //开始倒计时
                TimeUtils timeUtils = new TimeUtils(tv_yzm,"获取验证码");
                timeUtils.RunTimer();
                //获取验证码
                RequestParams params = new RequestParams(Urls.SEND_MESSAGE);
                params.addBodyParameter("phone", et_phone.getText().toString().trim());
                TmxCommonUtils.post(params, new TmxCommonUtils.MyCommonCall<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        // Either code equal to 0 or msg equal to "SUCCESS" is enough to show the
                        // confirmation. Any other reply is ignored without a message.
                        if (jsonObject.getInteger("code")==0||jsonObject.getString("msg").equals("SUCCESS")){
                            Toast.makeText(activity, "验证码发送成功、请注意查收短信！", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

            }
        });
        /* 确定按钮 */
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = et_phone.getText().toString().trim();
                String yzm = et_yzm.getText().toString().trim();
                // Only checks that the fields are non-empty. The phone format is not rechecked
                // here, so the server decides whether the number and code are valid.
                if(TextUtils.isEmpty(phone)){
                    Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(yzm)){
                    Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                //微信登录补充手机号
                RequestParams params = new RequestParams(Urls.WXLOGIN_COMPLETEPHONE);
                // The same open_id received from the Intent. It ties the phone number to the
                // WeChat account.
                params.addBodyParameter("open_id",open_id);
                params.addBodyParameter("phone",phone);
                params.addBodyParameter("code",yzm);
                TmxCommonUtils.post(params, new TmxCommonUtils.MyCommonCall<String>() {
                    @Override
                    public void onSuccess(String result) {
                      // Nothing happens on a reply that postSuccress rejects. The user stays on
                      // this screen with no message.
                      if (TmxCommonUtils.postSuccress(result)){
                          JSONObject jsonObject = JSON.parseObject(result);
                          //保存用户信息
                          SharedPreferenceManager.put(activity,"USERNAME",jsonObject.getString("real_name"));
                          SharedPreferenceManager.put(activity,"account",jsonObject.getString("user_name"));
                          //获取城市列表
                          getCityList(jsonObject.getString("token"));
                      }
                    }
                });
            }
        });

    }
    //初始化组件
    private void initView() {
        activity = this;
        et_phone=findViewById(R.id.et_phone);
        et_yzm=findViewById(R.id.et_yzm);
        back_img=findViewById(R.id.back_img);
        title_text=findViewById(R.id.title_text);
        title_text.setText("完善信息");
        tv_yzm=findViewById(R.id.tv_yzm);
        tv_ok=findViewById(R.id.tv_ok);
    }
    /*获取城市　city_id */
    private void getCityList(String token) {
        // The token is saved before the city request is made. It stays stored even if that request
        // fails.
        SharedPreferenceManager.put(activity, "TOKEN", token);
        RequestParams params = new RequestParams(Urls.GET_CITYLIST);
        // Adds the new token to the request headers, because the city list requires an authorized
        // session.
        TmxCommonUtils.addHeader(params, token);
        TmxCommonUtils.post(params, new TmxCommonUtils.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                Home_CityList_Bean bean = JSON.parseObject(result, Home_CityList_Bean.class);
                //存储城市id
                SharedPreferenceManager.put(activity,
                        "CITY_NUM", bean.getList().get(0).getPid());
                // The home screen opens only after CITY_NUM is stored. finish then removes this
                // screen from the back stack.
                startActivity(new Intent(activity, Home_ViewPager_Activity.class));
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error the user stays here with a toast, but the token saved above
                // remains.
                Toast.makeText(activity, "请求错误", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
