/*
 * Extends the library liveness screen and acts on its completion status. On a completed OK capture
 * it decodes the best image, scales it, saves it as a JPEG and uploads it. It then asks the server
 * to compare the uploaded file by its pid. Each outcome posts a DataBus on "JSFinishFaceAuth" (1
 * on match, 0 with a message otherwise), closes the screen and shows a toast. A progress dialog
 * covers the span from upload start until the comparison finishes or the upload fails.
 */
package com.unicom.tianmaxing.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Toast;

import cn.com.unicom.base.been.DataBus;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.unicom.centre.market.been.FileBeen;
import com.unicom.centre.market.been.SimpleBeen;
import com.unicom.centre.market.callback.JsonCallback;
import com.unicom.centre.market.open.MarketApi;
import com.mr.library_login.utlis.MyDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

public class FaceLivenessExpActivity extends FaceLivenessActivity {

    /**
     * Created in onCreate and shown when the upload starts. It is dismissed in the comparison's
     * onFinish or in the upload's onError.
     */
    private MyDialog dialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new MyDialog(this);
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            // The image under "bestImage0" is decoded and saved synchronously here, and the
            // resulting file path is what gets uploaded.
            MarketApi.uploadFile(decoderBase64File(base64ImageMap.get("bestImage0")), new JsonCallback<FileBeen>() {
                @Override
                public void onStart(Request<FileBeen, ? extends Request> request) {
                    super.onStart(request);
                    dialog.show();
                }

                @Override
                public void onSuccess(Response<FileBeen> response) {
                    // The pid from the upload response names the stored file the server compares.
                    MarketApi.faceContrastApi(response.body().getFile().getPid(), new JsonCallback<SimpleBeen>() {
                        @Override
                        public void onSuccess(Response<SimpleBeen> response) {
                            // Server code 0 means a match and posts result 1; any other code posts
                            // 0 with the server's message.
                            if(response.body().getCode()==0){
                                LiveEventBus.get("JSFinishFaceAuth").post(new DataBus(1,"人脸比对成功"));
                                finish();
                                Toast.makeText(FaceLivenessExpActivity.this, "人脸比对成功", Toast.LENGTH_SHORT).show();
                            }else{
                                LiveEventBus.get("JSFinishFaceAuth").post(new DataBus(0,response.body().getMsg()));
                                finish();
                                Toast.makeText(FaceLivenessExpActivity.this, "人脸比对失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Response<SimpleBeen> response) {
                            LiveEventBus.get("JSFinishFaceAuth").post(new DataBus(0,"人脸比对失败"));
                            finish();
                            Toast.makeText(FaceLivenessExpActivity.this, "人脸比对失败", Toast.LENGTH_SHORT).show();
                        }

                        // Runs after either comparison outcome, so the dialog opened at upload
                        // start stays visible through the whole upload-then-compare chain.
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dialog.dismiss();
                        }
                    });
                }

                @Override
                public void onError(Response<FileBeen> response) {
                    // The comparison never runs on this path, so the dialog must be dismissed
                    // here.
                    super.onError(response);
                    LiveEventBus.get("JSFinishFaceAuth").post(new DataBus(0,"人脸比对失败"));
                    finish();
                    Toast.makeText(FaceLivenessExpActivity.this, "人脸比对失败", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
        }else if(status == FaceStatusEnum.Error_DetectTimeout||status == FaceStatusEnum.Error_LivenessTimeout||status == FaceStatusEnum.Error_Timeout){
            LiveEventBus.get("JSFinishFaceAuth").post(new DataBus(0,"采集超时"));
            finish();
            Toast.makeText(FaceLivenessExpActivity.this, "采集超时", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Returns the absolute path of the saved JPEG. On IOException the trace is printed and the
     * path is still returned.
     */
    public String decoderBase64File(String base64Code) {
        byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
        Matrix matrix = new Matrix();
        // Scales both sides by 3, so a 400x400 image becomes 1200x1200.
        matrix.postScale(3, 3); //长和宽放大缩小的比例
        bitmap= Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
        // The name is 14 timestamp digits to the second plus ".jpg", so two saves within one
        // second use the same name and the later one overwrites.
        String imgName=new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(System.currentTimeMillis())+".jpg";
        String file = this.getExternalFilesDir("face").getAbsoluteFile() + "/"+imgName;
        File myCaptureFile = new File(file);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            // Quality 100 trades larger upload size for no extra JPEG loss.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

}
