/*
 * Captures the front and back of an identity card with the camera, uploads each picture and, once
 * both uploads have returned ids, asks the detect service to read them. Tapping either card image
 * checks the camera permission, asks for it if needed, and opens the card camera for that side.
 * The picture comes back in onActivityResult, which shows it, enlarges narrow shots and uploads
 * the file. Each successful upload stores an id in frontPid or backPid, and the submit button
 * refuses to run until both are set. A successful detect call hands the DetectBeen to Me_GRZL_SMRZ
 * and closes this screen, while leaving posts code 0 on JSFinishUserAuth.
 */
package com.unicom.tianmaxing.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.unicom.base.been.DataBus;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;
import com.unicom.centre.market.been.ApiBeen;
import com.unicom.centre.market.been.DetectBeen;
import com.unicom.centre.market.been.FileBeen;
import com.unicom.centre.market.callback.JsonCallback;
import com.unicom.centre.market.open.MarketApi;
import com.unicom.tianmaxing.R;
import com.mr.library_login.utlis.MyDialog;
import com.wildma.idcardcamera.camera.IDCardCamera;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

//上传身份证
public class Me_GRZL_UpLoadCard extends BaseActivity {
    private static final String TAG = "Me_GRZL_UpLoadCard";
    private Me_GRZL_UpLoadCard activity;
    private ImageView back_img;
    private ImageView iv_sfzzm;
    private ImageView iv_sfzbm;
    private Button button;
    /**
     * Shared loading dialog. Every network call shows it in onStart and dismisses it in onFinish.
     */
    private MyDialog dialog;
    /**
     * Ids returned by the upload service for each side. They stay null until that side's upload
     * succeeds, and the submit button checks both.
     */
    private String frontPid;
    private String backPid;
    /**
     * Local file uploaded for each side: the camera's own file, or a rescaled copy when the shot
     * was narrower than 1200 pixels.
     */
    private String frontPath;
    private String backPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_gezl_uploadcard);
        initView();
        initEvent();
    }

    private void initEvent() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Code 0 on JSFinishUserAuth tells listeners the check was abandoned, unlike the
                // code 1 posted by the later screens.
                LiveEventBus.get("JSFinishUserAuth").post(new DataBus(0,"放弃验证"));
            }
        });
        iv_sfzbm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the permission is already held, the camera opens at once; otherwise the
                // request callback opens it once the permission is granted.
                if (XXPermissions.hasPermission(activity, Permission.CAMERA)) {
                    IDCardCamera.create(activity).openCamera(IDCardCamera.TYPE_IDCARD_BACK);
                }else {
                    XXPermissions.with(activity).permission(Permission.CAMERA).request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            // 身份证背面拍照
                            IDCardCamera.create(activity).openCamera(IDCardCamera.TYPE_IDCARD_BACK);
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            // When quick is true, the toast is shown and the permission settings
                            // page is opened; otherwise the tap has no further effect and the user
                            // can tap again.
                            if(quick) {
                                Toast.makeText(activity, "请开启指定权限", Toast.LENGTH_SHORT).show();
                                XXPermissions.startPermissionActivity(activity);
                            }
                        }
                    });
                }
            }
        });
        iv_sfzzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the back image, but asks the camera for TYPE_IDCARD_FRONT, which
                // onActivityResult then matches as the requestCode.
                if (XXPermissions.hasPermission(activity, Permission.CAMERA)) {
                    IDCardCamera.create(activity).openCamera(IDCardCamera.TYPE_IDCARD_FRONT);
                }else {
                    XXPermissions.with(activity).permission(Permission.CAMERA).request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            // 身份证正面拍照
                            IDCardCamera.create(activity).openCamera(IDCardCamera.TYPE_IDCARD_FRONT);
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            if(quick) {
                                Toast.makeText(activity, "请开启指定权限", Toast.LENGTH_SHORT).show();
                                XXPermissions.startPermissionActivity(activity);
                            }
                        }
                    });
                }
            }
        });
        //提交图片
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids must exist and the front is checked first, so a tap with neither photo
                // uploaded reports only the missing front.
                if (TextUtils.isEmpty(frontPid)){
                    Toast.makeText(activity, "人像面照片未拍摄", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(backPid)){
                    Toast.makeText(activity, "国徽面照片未拍摄", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends only the two upload ids; the images themselves were already sent by the
                // uploads in onActivityResult.
                MarketApi.detectApi(frontPid, backPid, new JsonCallback<ApiBeen<DetectBeen>>() {
                    @Override
                    public void onStart(Request<ApiBeen<DetectBeen>, ? extends Request> request) {
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(Response<ApiBeen<DetectBeen>> response) {
                        Logger.t(TAG).e(response.body().toString());
                        //跳转到确认信息页
                        Intent intent = new Intent(activity,Me_GRZL_SMRZ.class);
                        // getData is a DetectBeen, passed as a Serializable extra under "data",
                        // which Me_GRZL_SMRZ reads in onCreate.
                        intent.putExtra("data",response.body().getData());
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(Response<ApiBeen<DetectBeen>> response) {
                        // Shows the exception message from the failed response. The screen stays
                        // open, so the user can submit again.
                        Toast.makeText(activity, response.getException().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    private void initView() {
        dialog = new MyDialog(this);
        activity = this;
        back_img = findViewById(R.id.back_img);
        iv_sfzzm = findViewById(R.id.iv_sfzzm);
        iv_sfzbm = findViewById(R.id.iv_sfzbm);
        button = findViewById(R.id.button);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results marked with IDCardCamera.RESULT_CODE that carry a non-empty path are
        // handled; anything else is ignored.
        if (resultCode == IDCardCamera.RESULT_CODE) {
            String imagePath = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(imagePath)) {
                if (requestCode == IDCardCamera.TYPE_IDCARD_FRONT) {
                    //拍摄身份证正面
                    iv_sfzzm.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    // A picture 1200 pixels wide or wider is uploaded from the camera's own path.
                    // A narrower picture is scaled so its width becomes 1500.
                    Logger.t(TAG).e("正面："+bitmap.getWidth());
//                   判断正面图片大小
                    if (bitmap.getWidth() >= 1200){
                        //图片宽度不小于1200直接上传
                        frontPath=imagePath;
                    }else {
                        //图片宽度小于1200需放大到1500
                        float s = (float) 1500/(float) bitmap.getWidth();
                        // Scale factor example: a 1000 by 630 picture gives s = 1.5 and becomes
                        // 1500 by 945. The aspect ratio is kept because both axes use s.
                        Logger.t(TAG).e("系数："+s);
                        Matrix m = new Matrix();
                        m.postScale(s, s);    //长和宽放大缩小的比例
                        // createBitmap with the matrix and filtering builds the enlarged copy from
                        // the whole source area, and bitmap now refers to that copy.
                        bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),m,true);
                        String path = "";
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss",
                                Locale.CHINA);
                        String time = dateFormat.format(System.currentTimeMillis());
                        // The copy is named after the current time to the second and stored in the
                        // app's external IDCard folder.
                        path = time+".jpg";
                        Logger.t(TAG).e("放大："+bitmap.getWidth()+"-------"+bitmap.getHeight());
                        frontPath = getExternalFilesDir("IDCard").getAbsoluteFile()+"/"+path;
                        File file = new File(frontPath);
                        try {
                            BufferedOutputStream bos = new BufferedOutputStream(
                                    new FileOutputStream(file));
                            // JPEG at quality 100 keeps the enlarged image as sharp as the format
                            // allows. flush and close must finish before the upload reads the
                            // file.
                            bitmap.compress(Bitmap.CompressFormat.JPEG,
                                    100, bos);
                            bos.flush();
                            bos.close();
                        }catch (IOException e){
                            // If the write fails, the error is only printed and frontPath still
                            // holds the new file name, so the upload below is still attempted.
                            e.printStackTrace();
                        }

                    }
                    // The upload starts right after the capture, so the loading dialog appears
                    // before the user submits.
                    MarketApi.uploadFile(frontPath, new JsonCallback<FileBeen>() {
                        @Override
                        public void onStart(Request<FileBeen, ? extends Request> request) {
                            dialog.show();
                        }

                        @Override
                        public void onSuccess(Response<FileBeen> response) {
                            try {
                                // Any missing part in the response body is caught and frontPid
                                // keeps its earlier value, so submit still reports the front as
                                // missing if it was never set.
                                frontPid = response.body().getFile().getPid();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFinish() {
                            dialog.dismiss();
                        }
                    });
                } else if (requestCode == IDCardCamera.TYPE_IDCARD_BACK) {
                    //拍摄身份证反面
                    iv_sfzbm.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                    // The back side follows the same steps as the front: keep a picture 1200
                    // pixels wide or wider, otherwise scale it to width 1500, save a timestamped
                    // JPEG copy and upload it.
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    //                   判断反面图片大小
                    if (bitmap.getWidth() >= 1200){
                        //图片宽度不小于1200直接上传
                        backPath=imagePath;
                    }else {
                        //图片宽度小于1200需放大到1500
                        float s = (float) 1500/(float) bitmap.getWidth();
                        Matrix m = new Matrix();
                        m.postScale(s, s);    //长和宽放大缩小的比例
                        bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),m,true);
                        String path = "";
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss",
                                Locale.CHINA);
                        String time = dateFormat.format(System.currentTimeMillis());
                        path = time+".jpg";
                        backPath = getExternalFilesDir("IDCard").getAbsoluteFile()+"/"+path;
                        File file = new File(backPath);
                        try {
                            BufferedOutputStream bos = new BufferedOutputStream(
                                    new FileOutputStream(file));
                            bitmap.compress(Bitmap.CompressFormat.JPEG,
                                    100, bos);
                            bos.flush();
                            bos.close();
                        }catch (IOException e){
                            e.printStackTrace();
                        }

                    }
                    MarketApi.uploadFile(backPath, new JsonCallback<FileBeen>() {
                        @Override
                        public void onStart(Request<FileBeen, ? extends Request> request) {
                            dialog.show();
                        }

                        @Override
                        public void onSuccess(Response<FileBeen> response) {
                            try {
                                // Stores the back id that the submit button checks. A failure
                                // leaves backPid unchanged.
                                backPid = response.body().getFile().getPid();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFinish() {
                            dialog.dismiss();
                        }
                    });
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            LiveEventBus.get("JSFinishUserAuth").post(new DataBus(0,"放弃验证"));
            // Returns true after finishing, which marks the back key as consumed, and posts the
            // same abandon code 0 as the back image.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
