// Stands in for the face SDK's liveness screen (com.baidu.idl.face.platform.ui.FaceLivenessActivity),
// which no registry serves; the device camera and the SDK's detector are not there to drive. A
// plain stand-in: it shows the actions the settings ask for, then takes the preview frame as the
// face picture (a square JPEG of the settings' crop size) and reports completion with it under
// "bestImage0", Base64-encoded, as the SDK does; a screen closed before that has no result.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FaceLivenessActivity extends Activity {

    /** Set once the liveness actions are done and the picture is taken. */
    protected boolean mIsCompletion;

    private TextView tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tips = new TextView(this);
        tips.setGravity(Gravity.CENTER);
        tips.setTextColor(Color.WHITE);
        tips.setBackgroundColor(Color.BLACK);
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        List<LivenessTypeEnum> actions = new ArrayList<>(config.getLivenessTypeList());
        if (config.isLivenessRandom()) {
            Collections.shuffle(actions);
        }
        StringBuilder text = new StringBuilder("请正对屏幕");
        for (LivenessTypeEnum action : actions) {
            text.append('\n').append(action == LivenessTypeEnum.Eye ? "请眨眨眼" : "请左右摇头");
        }
        tips.setText(text);
        setContentView(tips);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mIsCompletion) {
            tips.post(this::capture);
        }
    }

    private void capture() {
        if (mIsCompletion || isFinishing()) {
            return;
        }
        int size = FaceSDKManager.getInstance().getFaceConfig().getCropFaceValue();
        Bitmap frame = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.rgb(225, 230, 235));
        Paint face = new Paint(Paint.ANTI_ALIAS_FLAG);
        face.setColor(Color.rgb(240, 200, 170));
        canvas.drawOval(size * 0.25f, size * 0.15f, size * 0.75f, size * 0.85f, face);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        HashMap<String, String> images = new HashMap<>();
        images.put("bestImage0", Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT));
        mIsCompletion = true;
        onLivenessCompletion(FaceStatusEnum.OK, "活体检测成功", images);
    }

    /** The SDK's report of the session: the state, a message and the pictures taken. */
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        tips.setText(message);
    }
}
