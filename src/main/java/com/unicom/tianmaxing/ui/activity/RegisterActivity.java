/*
 * Runs user sign-up: it collects a name, phone, SMS code and two password entries, checks them,
 * and sends them with the avatar's pid to the registration endpoint. An avatar comes from
 * ImgSelectActivity (request 1) or the camera (request 2), and either image goes to the system
 * crop activity (request 3). The 240x240 bitmap from the crop is saved under path and uploaded,
 * and the pid in the reply is kept for the register request. The field fileName is shared state
 * across these steps: takeForPicture sets it to the camera file, setPicToView points it at the
 * saved crop, and the upload and the Glide display read it, so the order camera, crop, save,
 * upload matters.
 */
package com.unicom.tianmaxing.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.unicom.tianmaxing.R;
import com.mr.library_login.bean.ImageModel;
import com.unicom.tianmaxing.http.Urls;
import com.unicom.tianmaxing.utils.MyImageView;
import com.mr.library_login.utlis.TimeUtils;
import com.mr.library_login.utlis.Y;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.xutils.http.RequestParams;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_register_ok;
    private EditText et_name, et_yzm, et_phone, et_password, et_password2;
    private CheckBox cb_yyd;                       //协议
    private TextView tv_yhxy, tv_yszc, tv_hqyzm;   //用户协议，隐私政策，获取验证码
    /**
     * Set to this in initView and used as the Context in listeners and callbacks, so initView must
     * run before any of them fire.
     */
    private RegisterActivity activity;
    private ImageView iv_cut, back_img;

    /**
     * Avatar view: a click starts the picking flow, and after a successful upload it shows the
     * saved crop.
     */
    private MyImageView niv_photo;
    /**
     * Cropped bitmap taken from the request 3 result.
     */
    private Bitmap head;//头像Bitmap
    /**
     * Folder where setPicToView writes each cropped JPEG.
     */
    private static String path = "/sdcard/myHead/";// sd路径


    private File picturefile;
    /**
     * Bottom sheet built by showHeadDialog; openPhones, openCamera and the cancel button act on
     * it, so they only work after showHeadDialog has assigned it.
     */
    private Dialog dialog;

    /**
     * Bounds used by getZoomScale: the sample size doubles until the width is below 540 and the
     * height is below 960.
     */
    private final int IMAGE_MAX_WIDTH = 540;   //定义选择的照片最大宽度和长度
    private final int IMAGE_MAX_HEIGHT = 960;

    /**
     * Identifier returned by the upload; it stays null until an upload succeeds and is sent as
     * avatar as it stands.
     */
    private String pid;
    /**
     * Holds the camera target path after takeForPicture and the saved crop path after
     * setPicToView.
     */
    private String fileName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiry_register);
        // initView runs before initEvent because initEvent attaches listeners to the views that
        // initView finds.
        initView();
        initEvent();
    }

    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView gives null while the window has no decor yet, and in that case nothing is
        // hidden.
        View selfView = getWindow().peekDecorView();

        if (selfView != null) {
            inputMethodManager.hideSoftInputFromWindow(selfView.getWindowToken(), 0);
        }
    }

    private void initEvent() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_register_ok.setOnClickListener(this);
        tv_yszc.setOnClickListener(this);
        tv_yhxy.setOnClickListener(this);
        niv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When all three permissions are already held, the picker sheet opens at once;
                // otherwise they are requested first.
                if (!XXPermissions.hasPermission(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    XXPermissions.with(activity)
                            .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    // The sheet opens here even when isAll is false, that is, when
                                    // only some of the permissions were granted.
                                    showHeadDialog();
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    // The toast and the permission settings page appear only when
                                    // quick is true; any other denial is silent.
                                    if (quick) {
                                        Toast.makeText(activity, "未开启指定权限", Toast.LENGTH_SHORT).show();
                                        XXPermissions.startPermissionActivity(activity);
                                    }
                                }
                            });
                } else {
                    showHeadDialog();
                }
            }
        });
        tv_hqyzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hideInput();
                String phone = et_phone.getText().toString().trim();
                // An empty phone stops here, before the countdown starts and before any request is
                // made.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(activity, "请输入手机号后点击获取", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The countdown on the code button starts before the request and runs whatever the
                // reply turns out to be.
                TimeUtils timeUtils = new TimeUtils(tv_hqyzm, "获取验证码");
                timeUtils.RunTimer();

                RequestParams params = new RequestParams(Urls.SEND_MESSAGE);
                params.addBodyParameter("phone", et_phone.getText().toString().trim());
                Y.post(params, new Y.MyCommonCall<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject o = JSON.parseObject(result);
                        Integer code = o.getInteger("code");
                        String msg = o.getString("msg");
                        // The success toast shows when code is 0 or msg is SUCCESS; any other
                        // reply shows nothing.
                        if (code == 0 || msg.equals("SUCCESS")) {
                            Toast.makeText(activity, "验证码发送成功、请注意查收短信！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * 底部弹出DialogPhoto
     */
    private void showHeadDialog() {
        // 显示底部选择提示Dialog
        View handleView = getLayoutInflater().inflate(R.layout.dialog_photo_market, null);

        Button openCamera = handleView.findViewById(R.id.openCamera);
        openCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openCamera();
            }
        });
        Button openVideo = handleView.findViewById(R.id.openVideo);
        // The video option is hidden, leaving camera, album and cancel.
        openVideo.setVisibility(View.GONE);
        Button openPhones = handleView.findViewById(R.id.openPhones);
        openPhones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPhones();
            }
        });
        Button cancel = handleView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(handleView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the full screen height, together with MATCH_PARENT width, puts the sheet at
        // the bottom edge.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void openPhones() {  //选择照片
        Intent intent = new Intent();
        intent.setClass(activity, ImgSelectActivity.class);
        // selnum 1 limits the picker to one image; its result arrives as request 1.
        intent.putExtra("selnum", 1);
        startActivityForResult(intent, 1);
        // The sheet is closed right after the picker is launched.
        dialog.cancel();
    }

    private void openCamera() {  //拍摄照片
        takeForPicture();
        dialog.cancel();
    }

    /**
     * Builds a time-stamped PNG name in a Camera_PIC folder on external storage, creating the
     * folder when needed. fileName is first the folder and then the full path, and
     * onActivityResult case 2 reads it back.
     */
    private void takeForPicture() {
        String pictureName = "";
        DateFormat dataformat = new DateFormat();
        pictureName = dataformat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".png";
        fileName = Environment.getExternalStorageDirectory().toString() + "/Camera_PIC/";
        File fileFolder = new File(fileName);
        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        }
        File imageFile = new File(fileName, pictureName);
        fileName = fileName + pictureName;
        Uri imageUri = Uri.fromFile(imageFile);
        Intent imageCaptureIntent = new Intent();
        imageCaptureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.unicom.tianmaxing.fileprovider", imageFile));
            imageCaptureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(imageCaptureIntent, 2);
        }else {
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(imageCaptureIntent, 2);
        }
    }

    /**
     * Only bounds are read, because inJustDecodeBounds is true, and they come from the file at
     * fileName. Example: for 2160x3840 the size goes 1, 2 and 4 (540 is still not below 540), then
     * 8, where 270x480 fits, so 8 is returned.
     */
    private int getZoomScale(File mFile) {
        int insampleSize = 1;
        BitmapFactory.Options mOptions = new BitmapFactory.Options();
        mOptions.inJustDecodeBounds = true;
        Bitmap mBitmap = BitmapFactory.decodeFile(fileName, mOptions);
        while (mOptions.outWidth / insampleSize >= IMAGE_MAX_WIDTH
                || mOptions.outHeight / insampleSize >= IMAGE_MAX_HEIGHT) {
            insampleSize = insampleSize * 2;
        }
        return insampleSize;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Album result: the selected ImageModel list comes in the imgselect extra.
            case 1:  //从相册中获取图片
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    Bundle bundle = data.getExtras();
                    boolean mBooleanExtra = bundle.getBoolean("op");
                    int mImgNum = bundle.getInt("imgnum");//这里是1，因为只能选1
                    List<ImageModel> mPhoneCollectedList = new ArrayList<ImageModel>();
                    mPhoneCollectedList = (List<ImageModel>) bundle.getSerializable("imgselect");
                    String listpath = "";
                    // Paths are joined with a trailing star after each one. With one image,
                    // "/a/b.jpg" becomes "/a/b.jpg*", and the substring below cuts it back to
                    // "/a/b.jpg".
                    for (ImageModel model : mPhoneCollectedList) {
                        listpath = listpath + model.getPath() + "*";
                    }
                    if (!listpath.equals("") && listpath.length() > 0) {
                        Log.i("RegisterActivity", "imgpath==" + listpath);
                        listpath = listpath.substring(0, listpath.length() - 1);
                        File mFile = new File(listpath);
                        Uri mUri = Uri.fromFile(mFile);
                        cropPhoto(mUri);
                    }
                }
                break;
            case 2:  //拍摄照片
                // The camera wrote to the EXTRA_OUTPUT file, so data is not read here; the file at
                // fileName goes straight to cropping.
                if (resultCode == RESULT_OK) {
                    File mFile = new File(fileName);
                    Uri mUri = Uri.fromFile(mFile);
                    cropPhoto(mUri);
                }
                break;
            // Crop result: because cropPhoto asked for return-data, the bitmap arrives in the data
            // extra rather than in a file.
            case 3:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    head = extras.getParcelable("data");
                    if (head != null) {
                        // setPicToView points fileName at the saved crop when storage is mounted,
                        // so the upload below sends that file.
                        setPicToView(head);// 保存在SD卡中
                        iv_cut.setVisibility(View.GONE);
                        //上传文件获取pid
                        RequestParams params = new RequestParams(Urls.UPLOAD_FILE);
                        File file = new File(fileName);
                        params.addBodyParameter("file", file);
                        Y.postFile(params, new Y.MyCommonCall<String>() {
                            @Override
                            public void onSuccess(String result) {
                                if (!TextUtils.isEmpty(result)) {
                                    JSONObject object = JSON.parseObject(result);
                                    Integer code = object.getInteger("code");
                                    // Only code 0 stores the pid and shows the saved image in the
                                    // avatar view; other replies leave pid unchanged.
                                    if (code == 0) {
                                        JSONObject jsonObject = object.getJSONObject("file");
                                        pid = jsonObject.getString("pid");

                                        Glide.with(activity).load(fileName).into(niv_photo);
                                    }
                                }
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * 剪切图片
     *
     * @param uri 待裁剪图片的Uri
     */
    public void cropPhoto(Uri uri) {
        // Starts the system crop action with a 1:1 aspect, a 240x240 output and return-data set,
        // so the cropped bitmap comes back in the result as request 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX , aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是裁剪图片宽高
        intent.putExtra("outputX", 240);
        intent.putExtra("outputY", 240);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * 保存裁剪之后的图片
     *
     * @param head 裁剪后的图片
     */
    private void setPicToView(Bitmap head) {
        // Does nothing unless external storage is mounted. Otherwise it creates path, names the
        // file <current millis>head.jpg, and writes the bitmap as JPEG at quality 100; an
        // IOException is only printed.
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            return;
        }
        FileOutputStream b = null;
        File file = new File(path);
        file.mkdirs();// 创建文件夹
        fileName = path + System.currentTimeMillis() + "head.jpg";
        try {
            b = new FileOutputStream(fileName);
            head.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件
            b.flush();
            b.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Assigned first so that later listeners and callbacks can use it as their Context.
        activity = this;
        et_name = findViewById(R.id.et_name);  //昵称

        cb_yyd = findViewById(R.id.cb_yyd);
        tv_yhxy = findViewById(R.id.tv_yhxy);
        tv_yszc = findViewById(R.id.tv_yszc);
        tv_hqyzm = findViewById(R.id.tv_hqyzm); //获取验证码

        et_yzm = findViewById(R.id.et_yzm);  //验证码
        et_phone = findViewById(R.id.et_phone); //手机号
        et_password = findViewById(R.id.et_password); //密码
        et_password2 = findViewById(R.id.et_password2); //确认密码
        btn_register_ok = findViewById(R.id.btn_register_ok);

        back_img = findViewById(R.id.back_img);

        iv_cut = findViewById(R.id.iv_cut);
        niv_photo = findViewById(R.id.niv_photo);
    }

    /**
     * Runs the checks in order, and the first one that fails shows its toast and returns: name,
     * phone, both passwords, equality, phone format, code, password format, then the agreement
     * box. Only when all of them pass is the request built.
     */
    private void registerRequestService(String name, String phone, String password, String password2, String yzm) {
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(activity, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(password2)) {
            Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!password.equals(password2)) {
            Toast.makeText(activity, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Y.isChinaPhoneLegal(phone)) {
            Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(yzm)) {
            Toast.makeText(activity, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Equality was checked above, so both calls get the same string; the toast therefore shows
        // exactly when that value fails Y.isPassword.
        if (!Y.isPassword(password) && !Y.isPassword(password2)) {
            Toast.makeText(activity, "密码格式有误，请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!cb_yyd.isChecked()) {
            Toast.makeText(activity, "请点击并阅读隐私政策与用户协议", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams(Urls.USERREGISTER);
        params.addBodyParameter("user_name", name);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("code", yzm);
        // pid is still null when no avatar upload has succeeded.
        params.addBodyParameter("avatar", pid);
        params.addBodyParameter("password", password);
        Y.post(params, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = JSON.parseObject(result);
                Integer code = object.getInteger("code");
                // code 0 shows a toast, sets the exit animation and closes the screen; any other
                // code shows the server's msg.
                if (code == 0) {
                    Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
                    overridePendingTransition(0, R.anim.out_to_right);
                    finish();
                } else {
                    Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register_ok:
                hideInput();
                String password = et_password.getText().toString().trim();
                String password2 = et_password2.getText().toString().trim();
                String yzm = et_yzm.getText().toString().trim();
                // Every field is trimmed before validation, so input made only of spaces counts as
                // empty.
                registerRequestService(et_name.getText().toString().trim(), et_phone.getText().toString().trim(), password,
                        password2, yzm);
                break;
            case R.id.tv_yhxy:
                // Both links open Home_Tab_WebView with a title in name and the page address in
                // url.
                Intent intent = new Intent(activity, Home_Tab_WebView.class);
                intent.putExtra("name", "用户协议");
                intent.putExtra("url", "https://portal.example/appQrcode/userAgreement.html");
                startActivity(intent);
                break;
            case R.id.tv_yszc:
                Intent intent2 = new Intent(activity, Home_Tab_WebView.class);
                intent2.putExtra("name", "隐私政策");
                intent2.putExtra("url", "https://portal.example/appQrcode/privacyPolicy.html");
                startActivity(intent2);
                break;
        }
    }

}
