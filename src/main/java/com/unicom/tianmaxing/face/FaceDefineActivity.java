/*
 * Shows the consent screen that comes before face liveness capture. It fetches the user's name to
 * highlight in the prompt, and it enables the start button only while the agreement box is
 * checked. On start it writes liveness settings into the shared FaceSDKManager config, launches
 * FaceLivenessExpActivity and closes itself. Leaving through the back icon or the back key posts a
 * cancel result (code 0) on the "JSFinishFaceAuth" bus, the same channel the capture screen uses
 * for its outcome.
 */
package com.unicom.tianmaxing.face;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.unicom.base.been.DataBus;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.chinaunicomlib.base.utils.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.model.Response;
import com.unicom.centre.market.been.ApiBeen;
import com.unicom.centre.market.been.DetectBeen;
import com.unicom.centre.market.callback.JsonCallback;
import com.unicom.centre.market.open.MarketApi;
import com.unicom.tianmaxing.R;

import java.util.ArrayList;
import java.util.List;

public class FaceDefineActivity extends Activity {

    private ImageView backImg;
    private TextView textViewDesc;
    private CheckBox checkBox;
    private TextView textViewAgreement;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_define);
        //全面屏设置
        StatusBarUtil.setTransparent(this);
        //亮色模式
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        initView();
    }

    private void initView() {
        backImg = findViewById(R.id.back_img);
        textViewDesc = findViewById(R.id.textView_desc);
        checkBox = findViewById(R.id.checkBox);
        textViewAgreement = findViewById(R.id.textView_agreement);
        button = findViewById(R.id.button);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only schedules teardown, so the cancel post below still runs.
                finish();
                LiveEventBus.get("JSFinishFaceAuth").post(new DataBus(0,"用户已取消"));
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared config is updated before the capture screen is started.
                setFaceConfig();
                Intent intentLiveness = new Intent(FaceDefineActivity.this, FaceLivenessExpActivity.class);
                startActivity(intentLiveness);
                finish();
            }
        });
        // Each toggle sets the start button's enabled state to match the box.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                button.setEnabled(isChecked);
            }
        });
        // The name request is asynchronous and only its success is handled, so on failure the
        // description keeps its layout text.
        MarketApi.getDetectApi(new JsonCallback<ApiBeen<DetectBeen>>() {
            @Override
            public void onSuccess(Response<ApiBeen<DetectBeen>> response) {
                SpannableString string = new SpannableString("人脸识别验证你的身份信息，请确保为　" + response.body().getData().getName() + "　本人操作");
                // The prefix before the name is 18 characters, counting the full-width space, so
                // the name starts at index 18; a three-character name colors indices 18 to 21, end
                // exclusive.
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#4C6AEE")), 18, 18 + (response.body().getData().getName().length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textViewDesc.setText(string);
            }
        });
        SpannableString agreement = new SpannableString("你同意服务提供者及本APP使用并传送相关数据用于身份核验。查看《协议详情》");
        // The string is 37 characters long and indices 31 to 37 are its last six, the bracketed
        // agreement link text.
        agreement.setSpan(new ForegroundColorSpan(Color.parseColor("#4C6AEE")), 31, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewAgreement.setText(agreement);
    }

    /**
     * Asks for two liveness actions, eye and head left-or-right, in random order.
     */
    private void setFaceConfig() {
        List<LivenessTypeEnum> livenessList = new ArrayList<>();
        livenessList.add(LivenessTypeEnum.Eye);
        livenessList.add(LivenessTypeEnum.HeadLeftOrRight);

        // Edits the existing config object in place, so any setting not touched here keeps its
        // current value.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 设置活体动作
        config.setLivenessTypeList(livenessList);
        // 设置动作活体是否随机
        config.setLivenessRandom(true);
        // 设置检测过程中炫光阈值
        config.setBrightnessValue(40.0f);
        // 设置检测过程中模糊度阈值
        config.setBlurnessValue(0.5f);
        // 设置检测到人脸大小的阈值
        config.setMinFaceSize(200);
        // 设置检测到人脸遮挡阈值，可根据业务场景设置该阈值
        config.setOcclusionValue(0.5f);
        // 设置人脸Yaw，Pitch，Roll角度
        config.setHeadPitchValue(10);
        // Yaw, pitch and roll all share the same limit of 10.
        config.setHeadYawValue(10);
        config.setHeadRollValue(10);
        // 抠图截取图片大小的阈值
        config.setCropFaceValue(400);
        // 设置是否开启质量检测，true为开启，false为关闭
        config.setCheckFaceQuality(true);
        // 设置非人脸的阈值
        config.setNotFaceValue(0.6f);
        // 设置人脸检测采集等特征提取线程数
        config.setFaceDecodeNumberOfThreads(2);
        // Writes the edited config back to the manager so later capture uses it.
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so super never handles it; the cancel result is
        // posted just as for the back icon.
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            finish();
            LiveEventBus.get("JSFinishFaceAuth").post(new DataBus(0,"用户已取消"));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
