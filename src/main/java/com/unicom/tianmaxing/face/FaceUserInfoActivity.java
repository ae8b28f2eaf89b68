/*
 * Shows the signed-in user's real-name details and, after the agreement box is ticked and camera
 * permission is granted, runs a face verification through the Alipay verify SDK. The details come
 * from MarketApi when the views are set up; a missing record or a failed request closes the page
 * at once. The verify flow posts the bizCode to the server, takes back certify_id and certify_url,
 * and hands them to the SDK. Each way out posts a DataBus on the "JSFinishFaceAuth" channel: code
 * 1 for a successful match, code 0 with a reason for cancel or failure. The page also listens on
 * that channel and closes itself on any post.
 */
package com.unicom.tianmaxing.face;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import cn.com.unicom.base.been.DataBus;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.model.Response;
import com.unicom.centre.market.been.ApiBeen;
import com.unicom.centre.market.been.DetectBeen;
import com.unicom.centre.market.callback.JsonCallback;
import com.unicom.centre.market.open.MarketApi;
import com.unicom.centre.market.utils.Utils;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.unicom.tianmaxing.ui.activity.BaseActivity;
import com.unicom.tianmaxing.ui.activity.Home_Tab_WebView;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.mr.library_login.utlis.Y;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

public class FaceUserInfoActivity extends BaseActivity {
    private ImageView backImg;
    private Button button;
    private CheckBox checkBox;
    private TextView textViewId;
    private TextView textViewType;
    private TextView textViewName;
    private TextView textViewDesc;
    /**
     * Agreement and privacy links; each opens Home_Tab_WebView with the "name" and "url" extras it
     * reads.
     */
    private TextView tv_yhxy,tv_yszc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_userinfo);
        // Tied to this activity's lifecycle, so it only fires while the page is alive; a post on
        // this channel from anywhere, including this class's own posts, closes the page.
        LiveEventBus.get("JSFinishFaceAuth", DataBus.class).observe(this, new Observer<DataBus>() {
            @Override
            public void onChanged(DataBus dataBus) {
                //页面返回
               finish();
            }
        });
        initView();
    }

    private void initView() {
        button = findViewById(R.id.button);
        backImg = findViewById(R.id.back_img);
        checkBox = findViewById(R.id.checkBox);
        textViewId = findViewById(R.id.textView_id);
        textViewType = findViewById(R.id.textView_type);
        textViewName = findViewById(R.id.textView_name);
        textViewDesc = findViewById(R.id.textView_desc);
        tv_yhxy = findViewById(R.id.tv_yhxy);
        tv_yszc = findViewById(R.id.tv_yszc);

        tv_yhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it4 = new Intent(FaceUserInfoActivity.this,  Home_Tab_WebView.class);
                it4.putExtra("name", "用户协议");
                it4.putExtra("url", "https://portal.example/appQrcode/userAgreement.html");
                startActivity(it4);
            }
        });

        tv_yszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it4 = new Intent(FaceUserInfoActivity.this,  Home_Tab_WebView.class);
                it4.putExtra("name", "隐私政策");
                it4.putExtra("url", "https://portal.example/appQrcode/privacyPolicy.html");
                startActivity(it4);
            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only schedules the close, so the cancel post below still runs and the
                // caller is told the reason.
                finish();
                LiveEventBus.get("JSFinishFaceAuth").post(new DataBus(0, "用户已取消"));
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastClick()) {
                    XXPermissions.with(FaceUserInfoActivity.this)
                            .permission("android.permission.CAMERA")
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    // Verification starts only if every requested permission was
                                    // granted; a partial grant does nothing.
                                    if (isAll) {
                                        getbizCode();
                                    }
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    // When quick is false the denial is silent; only when it is
                                    // true does the user get a toast and the app's permission
                                    // settings page.
                                    if (quick) {
                                        Toast.makeText(FaceUserInfoActivity.this, "未开启指定权限", Toast.LENGTH_SHORT).show();
                                        XXPermissions.startPermissionActivity(FaceUserInfoActivity.this);
                                    }
                                }
                            });
                }
            }
        });
        // The start button follows the checkbox, so verification cannot begin until the agreement
        // is accepted; its state before the first change comes from the layout.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                button.setEnabled(isChecked);
            }
        });




        // When the data is null or the request fails, the page closes and posts code 0 with the
        // matching reason, so the ID fields are only filled for a user with a record.
        MarketApi.getDetectApi(new JsonCallback<ApiBeen<DetectBeen>>() {
            @Override
            public void onSuccess(Response<ApiBeen<DetectBeen>> response) {
                if (response.body().getData() == null) {
                    //无实名认证直接返回
                    finish();
                    LiveEventBus.get("JSFinishFaceAuth").post(new DataBus(0, "未进行实名认证"));
                    Toast.makeText(FaceUserInfoActivity.this, "未进行实名认证", Toast.LENGTH_SHORT).show();
                    return;
                }
                textViewId.setText(response.body().getData().getCard_num());
                textViewName.setText(response.body().getData().getName());
            }

            @Override
            public void onError(Response<ApiBeen<DetectBeen>> response) {
                //获取实名信息失败直接返回
                finish();
                LiveEventBus.get("JSFinishFaceAuth").post(new DataBus(0, "未获取到实名信息"));
                Toast.makeText(FaceUserInfoActivity.this, "未获取到实名信息", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取biz_code接口
     */
    private void getbizCode() {

        // The bizCode comes from the verify SDK; the token falls back to an empty string when none
        // is stored, and both go into the request.
        String bizCode = ServiceFactory.build().getBizCode(this);
        String token =   (String) SharedPreferenceManager.get(this, "TOKEN", "");

        RequestParams params = new RequestParams(Urls.GETURLORCERTIFYID);
        Y.addHeader(params,token);
        params.addBodyParameter("biz_code",bizCode);

        Y.post(params, new Y.MyCommonCall<String>() {
                    public void onSuccess(String result) {
                        // On success the server's certify_id and certify_url become the
                        // "certifyId" and "url" keys that startService expects.
                        if(Y.postSuccress(result)){
                            JSONObject jsonObject = JSON.parseObject(result);
                            String certifyId = jsonObject.getString("certify_id");
                            String certifyUrl = jsonObject.getString("certify_url");

                            // 构造请求对象
                            JSONObject params = new JSONObject();
                            params.put("url", certifyUrl);
                            params.put("certifyId", certifyId);

                            ServiceFactory.build().startService(FaceUserInfoActivity.this, params, new ICallback() {
                                @Override
                                public void onResponse(Map<String, String> result) {
                                    // Only a resultStatus of "9000" counts as success and closes
                                    // the page with code 1; any other status leaves the page open
                                    // with no message, so the user can try again.
                                    if ("9000".equals(result.get("resultStatus"))) {
                                        LiveEventBus.get("JSFinishFaceAuth").post(new DataBus(1, "人脸比对成功"));
                                        finish();
                                    }
                                }
                            });

                        }else {
                            // On a rejected request the server's "msg" field is shown, and the
                            // page stays open.
                            Toast.makeText(FaceUserInfoActivity.this, JSON.parseObject(result).getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 配置人脸检测参数
     */
    private void setFaceConfig() {
        // Reads the face SDK's shared config, changes it and writes it back, so the settings apply
        // to every later use of FaceSDKManager. The liveness actions are a blink and a head turn,
        // run in random order.
        List<LivenessTypeEnum> livenessList = new ArrayList<>();
        livenessList.add(LivenessTypeEnum.Eye);
        livenessList.add(LivenessTypeEnum.HeadLeftOrRight);
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 设置活体动作：眨眼和摇头
        config.setLivenessTypeList(livenessList);
        // 模糊度
        config.setBlurnessValue(0.5F);
        // 光照
        config.setBrightnessValue(40.0F);
        // 裁剪人脸大小
        config.setCropFaceValue(400);
        // 人脸yaw,pitch,row 角度
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        // 最小检测人脸
        config.setMinFaceSize(200);
        // 人脸置信度
        config.setNotFaceValue(0.6F);
        // 遮挡范围
        config.setOcclusionValue(0.5F);
        // 是否进行质量检测
        config.setCheckFaceQuality(true);
        // 是否随机活体动作
        config.setLivenessRandom(true);
        // Two threads decode faces; the quality limits above reject frames that are too blurry,
        // too dark, blocked, too small or turned more than 10 on any axis.
        config.setFaceDecodeNumberOfThreads(2);
        FaceSDKManager.getInstance().setFaceConfig(config);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听到返回按钮点击事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
             // Returning true consumes the back key, so super never runs; the key gives the same
             // cancel result as the back image.
             finish();
             LiveEventBus.get("JSFinishFaceAuth").post(new DataBus(0, "用户已取消"));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
