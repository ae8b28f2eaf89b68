/*
 * Takes an avatar image from the camera (request 2) or the gallery (request 1) and hands it to
 * cropImageUri. That method starts a 240x240 square crop, which writes to uritempFile and returns
 * under request 3. Request 3 decodes that file, saves it through setPicToView under a new name in
 * the static RegisterViewModel.fileName, and uploads the file. On success it stores the returned
 * pid in RegisterViewModel.pid and shows the image. RegisterViewModel.fileName is shared with the
 * view model and is read by both the camera step and the upload step.
 */
package com.mr.library_login.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chinaunicomlib.base.base.BaseActivity;
import com.mr.library_login.BR;
import com.mr.library_login.LoginUrl;
import com.mr.library_login.R;
import com.mr.library_login.bean.ImageModel;
import com.mr.library_login.databinding.ActivityRegisterBinding;
import com.mr.library_login.utlis.Y;
import com.mr.library_login.viewmodel.RegisterViewModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

@Route(path = "/login/RegisterActivity")
public class RegisterActivity extends BaseActivity<ActivityRegisterBinding, RegisterViewModel> {
    private Bitmap head;// 头像Bitmap
    /**
     * Directory for the saved avatar JPEGs; setPicToView creates it when it is missing.
     */
    private static String path = "/sdcard/myHead/";// sd路径
    private ImageView iv_cut;
    /**
     * Fixed crop output location. cropImageUri tells the crop activity to write here and case 3
     * decodes from here, so each crop replaces the previous one.
     */
    private Uri uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");
    private Uri imageUri;
    private RegisterViewModel registerViewModel;
    /**
     * The same object as this, set in initData. It serves as the context for toasts and Glide,
     * including inside the upload callback.
     */
    private RegisterActivity activity;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        activity=this;
        iv_cut=findViewById(R.id.iv_cut);
        registerViewModel=new RegisterViewModel(this,binding);
        binding.tbaTitleLayout.setTitleModel(registerViewModel.getTitleBarModel());
        binding.setRegisterView(registerViewModel);
    }

    /**
     * 结果
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String SDState = Environment.getExternalStorageDirectory().getAbsolutePath();
        String photoName = File.separator;//获取系统分隔符
        switch (requestCode) {
            case 2://拍照
                if (resultCode == Activity.RESULT_OK) {
                    //拍照图片路径fileName
                    cropImageUri(Uri.fromFile(new File(RegisterViewModel.fileName)), 240, 240, 3);
                }
                break;
            case 1://调用相册
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                    } else {
                        Bundle bundle = data.getExtras();
                        boolean isOriginal = bundle.getBoolean("op", false);
                        int imgnum = bundle.getInt("imgnum", 0);
                        ArrayList<ImageModel> retList = new ArrayList<ImageModel>();
                        List<ImageModel> list = (List<ImageModel>) bundle.getSerializable("imgselect");
                        String imgpath = "";
                        for (ImageModel imageModel : list) {
                            // Selected paths are joined with '*' and the trailing '*' is then cut
                            // off. For example, a single "/a.jpg" becomes "/a.jpg*" and then
                            // "/a.jpg", which is what gets cropped.
                            imgpath += imageModel.getPath() + "*";
                        }
                        if (!imgpath.equals("")) {
                            if (imgpath.length() > 0) {
                                Log.i("RegisterActivity", "imgpath==" + imgpath);
                                String path = imgpath.substring(0, imgpath.length() - 1);
                                cropImageUri(Uri.fromFile(new File(path)), 240, 240, 3);
                            }
                        }
                    }
                }
                break;
            case 3:
                // Only a finished crop is handled. imageUri only shows that a crop was started.
                if (imageUri != null && resultCode == Activity.RESULT_OK) {
                    Bitmap bitmap = null;
                    try {
                        ContentResolver resolver = this.getContentResolver();
                        // The crop is read from uritempFile, not from data. A null decode, or a
                        // FileNotFoundException below, shows a toast and breaks out of the switch,
                        // so nothing is saved or uploaded.
                        bitmap = BitmapFactory.decodeStream(resolver.openInputStream(uritempFile));
                        if (bitmap == null) {
                            Toast.makeText(activity, "找不到图片文件", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        iv_cut.setVisibility(View.GONE);
                        // Saving replaces RegisterViewModel.fileName with the new JPEG path that
                        // the upload reads. The name stays unchanged if external storage is not
                        // mounted. The bitmap is recycled afterwards because nothing else uses it.
                        setPicToView(bitmap);
                        bitmap.recycle();
                    } catch (FileNotFoundException e) {
                        Toast.makeText(activity, "找不到图片文件", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                        break;
                    }

                    // 上传头像图片
                    String url = LoginUrl.uploadImg;
                    RequestParams requestParams = new RequestParams(url);
                    // The upload sends the file named by RegisterViewModel.fileName at this point,
                    // in a form field called "file".
                    requestParams.addBodyParameter("file", new File(RegisterViewModel.fileName));

                    Y.postFile(requestParams, new Y.MyCommonCall<String>() {
                        @Override
                        public void onSuccess(String json) {
                            // Only a non-empty response whose code is 0 has an effect. The pid
                            // under "file" is kept in the static RegisterViewModel.pid and the
                            // saved local file is shown in ivImage; any other code is ignored.
                            if (!TextUtils.isEmpty(json)) {
                                JSONObject obj = JSON.parseObject(json);
                                int code = obj.getInteger("code");
                                if (code == 0) {
                                    RegisterViewModel.pid = obj.getJSONObject("file").getString("pid");
                                    Glide.with(activity).load(RegisterViewModel.fileName).into(binding.ivImage);

                                }

                            }
                        }
                    });


                }

                break;

        }
    }

    /**
     * 裁剪图片
     *
     * @param uri
     */
    public void cropPhoto(Uri uri) {
        // Unlike cropImageUri, this sets no output uri and leaves imageUri as it is. It asks for
        // the crop inside the result intent through return-data, under request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 设置宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 设置裁剪图片宽高
        intent.putExtra("outputX", 240);
        intent.putExtra("outputY", 240);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * 调整
     *
     * @param uri
     * @param outputX
     * @param outputY
     * @param requestCode
     */
    private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {
        this.imageUri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        // A 1:1 aspect ratio, and both callers pass 240 by 240, so the requested avatar is square.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // The crop is written to uritempFile as JPEG rather than returned in the intent, and case
        // 3 decodes it from there.
        intent.putExtra("output", uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 保存头像到SD卡
     */
    private void setPicToView(Bitmap mBitmap) {
        String sdStatus = Environment.getExternalStorageState();
        // Without mounted external storage nothing is written and RegisterViewModel.fileName keeps
        // its previous value.
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            return;
        }
        FileOutputStream out = null;
        File file = new File(path);
        file.mkdirs();// 创建文件夹
        // The millisecond timestamp keeps names distinct. For example, at 12345 ms the file
        // becomes /sdcard/myHead/12345head.jpg. This is the static field that case 3 uploads.
        registerViewModel.fileName = path + System.currentTimeMillis() + "head.jpg";// 图片名字

        try {
            out = new FileOutputStream(RegisterViewModel.fileName);
            // Quality 100 is the highest JPEG setting. Write errors are printed and swallowed, so
            // the caller still goes on to upload.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);// 把数据写入文件
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
