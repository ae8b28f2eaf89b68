/*
 * Drives a registration screen: it validates the form fields held in ActivityRegisterBinding,
 * requests an SMS code and posts the registration through XHttpClient. The constructor clears the
 * static avatar id, builds a TitleBarModel that calls back into this object, and attaches watchers
 * that show or hide each field's clear icon. Choosing an avatar first checks storage and camera
 * permissions, then shows a bottom dialog. The dialog starts either an image picker with request
 * code 1 or the system camera with request code 2 through the activity, and the host activity
 * handles those results. A successful registration finishes the activity.
 */
package com.mr.library_login.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chinaunicomlib.base.base.BaseApplication;
import com.chinaunicomlib.base.base.BaseViewModel;
import com.chinaunicomlib.base.utils.ToastUtils;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.mr.library_login.LoginUrl;
import com.mr.library_login.R;
import com.mr.library_login.databinding.ActivityRegisterBinding;
import com.mr.library_login.model.ITitleBarModel;
import com.mr.library_login.utlis.LoginUtils;
import com.mr.library_login.utlis.TimeUtils;
import com.mr.library_login.utlis.HttpRequestUtils;
import com.unicom.library.net.base.IHttpCallBack;
import com.unicom.library.net.base.XHttpClient;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class RegisterViewModel extends BaseViewModel implements ITitleBarModel {

    /**
     * Host screen used for toasts, navigation, the permission request, the dialog and activity
     * results; only the two-argument constructor sets it.
     */
    private Activity activity;
    /**
     * Generated view binding; check(), register() and getPhoneCode() read its fields, and the
     * watchers and clear handlers update them.
     */
    private ActivityRegisterBinding binding;
    /**
     * Created anew on each showHeadDialog() call, then closed by its own buttons or by a tap
     * outside it.
     */
    private Dialog dialog;
    /**
     * Agreement checkbox state, starting true, so the agreement counts as accepted until the user
     * taps it off; check() rejects the form while it is false.
     */
    private boolean isCheck = true;
    /**
     * Static, so RegisterActivity can set it from the upload's answer. Each new register screen's
     * view model clears it; register() sends whatever it holds as "avatar".
     */
    public  static String pid;            //图片id
    /**
     * Camera output location: takeForPicture() first stores the folder here, then the folder plus
     * the file name, before it starts the camera.
     */
    public static String fileName;    //图片的路径

    public RegisterViewModel(Application application) {
        super(application);
    }

    /**
     * Order matters here: the fields are assigned before inputMonitor() uses binding, and pid is
     * cleared so an avatar id from an earlier screen is not sent.
     */
    public RegisterViewModel(Activity activity, ActivityRegisterBinding binding) {
        this(BaseApplication.getInstance());
        this.activity = activity;
        this.binding = binding;
        pid = null;
        // Passing this routes the title bar's clicks to onClickTitleGoback and onClickTitleRigtht
        // below.
        this.titleBarModel = new TitleBarModel(this);
        this.titleBarModel.setTitleName("注册");
        inputMonitor();
    }

    private TitleBarModel titleBarModel;

    public TitleBarModel getTitleBarModel() {
        return titleBarModel;
    }

    public void setTitleBarModel(TitleBarModel titleBarModel) {
        this.titleBarModel = titleBarModel;
    }

    @Override
    public void onClickTitleGoback(View view) {
        // The back arrow closes the screen at once, with no check or confirmation.
        activity.finish();
    }

    @Override
    public void onClickTitleRigtht(View view) {

    }

    /**
     * @param view
     * @des 注册
     */
    public void register(View view) {
        // The request is only sent when every rule in check() passes; on failure check() has
        // already shown its toast.
        if (check()) {
            register();
        }
    }

    /**
     * @param view
     * @des 选择用户协议和个人隐私
     */
    public void Check(View view) {
        // Flips isCheck and swaps the checkbox image together so the two stay in step; z_choose_01
        // marks the checked state.
        if (isCheck) {
            isCheck = false;
            binding.ivCheck.setImageResource(R.mipmap.z_choose_02);
        } else {
            isCheck = true;
            binding.ivCheck.setImageResource(R.mipmap.z_choose_01);
        }
    }

    public void userprivacy(View view) {//隐私政策
        // Opens the shared web page activity through ARouter with a page title and address as
        // extras; userAgreement does the same for the other page.
        ARouter.getInstance().build("/login/Html5Activity").
                withString("name", "隐私政策").
                withString("Url", "https://portal.example/appQrcode/privacyPolicy.html").
                navigation();
    }

    public void userAgreement(View view) {//用户协议
        ARouter.getInstance().build("/login/Html5Activity").
                withString("name", "用户协议").
                withString("Url", "https://portal.example/appQrcode/userAgreement.html").
                navigation();
    }


    /**
     * @param view
     * @des 一键清空输入框的值
     */
    public void emptyInput(View view) {
        // Finds the tapped clear icon by view id; each branch empties its own field and hides its
        // icon, and an id that matches none changes nothing.
        if (view.getId() == binding.ivEmptyInputUasername.getId()) {
            binding.etInputUsername.setText("");
            binding.ivEmptyInputUasername.setVisibility(View.GONE);
        } else if (view.getId() == binding.ivEmptyInputPhone.getId()) {
            binding.etInputPhone.setText("");
            binding.ivEmptyInputPhone.setVisibility(View.GONE);
        } else if (view.getId() == binding.ivEmptyInputCode.getId()) {
            binding.etInputCode.setText("");
            binding.ivEmptyInputCode.setVisibility(View.GONE);
        } else if (view.getId() == binding.ivEmptyInputPassword.getId()) {
            binding.etInputPassword.setText("");
            binding.ivEmptyInputPassword.setVisibility(View.GONE);
        } else if (view.getId() == binding.ivEmptyAgainInputPassword.getId()) {
            binding.etConfirmPassword.setText("");
            binding.ivEmptyAgainInputPassword.setVisibility(View.GONE);
        }
    }

    /**
     * @return
     * @des 注册条件
     */
    private boolean check() {
        // Rules run in a fixed order and stop at the first failure with a single toast, all on
        // trimmed text; for example, a filled form whose two passwords match but whose phone has
        // ten digits passes the first four checks and stops at the phone-format check, before the
        // code is looked at.
        if (TextUtils.isEmpty(binding.etInputUsername.getText().toString().trim())) {
            Toast.makeText(activity, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(binding.etInputPhone.getText().toString().trim())) {
            Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(binding.etInputPassword.getText().toString().trim()) || TextUtils.isEmpty(binding.etConfirmPassword.getText().toString().trim())) {
            Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!binding.etConfirmPassword.getText().toString().trim().equals(binding.etInputPassword.getText().toString().trim())) {
            Toast.makeText(activity, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!HttpRequestUtils.isChinaPhoneLegal(binding.etInputPhone.getText().toString().trim())) {
            Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(binding.etInputCode.getText().toString().trim())) {
            Toast.makeText(activity, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Format rule from HttpRequestUtils.isPassword; it is reached only after the two password
        // fields were found equal.
        if (!(HttpRequestUtils.isPassword(binding.etInputPassword.getText().toString().trim()) || HttpRequestUtils.isPassword(binding.etConfirmPassword.getText().toString().trim()))) {
            Toast.makeText(activity, "密码格式有误，请重新输入", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!isCheck) {
            Toast.makeText(activity, "请点击并阅读隐私政策与用户协议", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * @des 发起请求去注册
     */
    private void register() {
        // Builds the body from the trimmed fields; avatar is the static pid, which stays null when
        // no picture id was set.
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("user_name", binding.etInputUsername.getText().toString().trim());
        mParams.put("phone", binding.etInputPhone.getText().toString().trim());
        mParams.put("code", binding.etInputCode.getText().toString().trim());
        mParams.put("avatar", pid);
        mParams.put("password", binding.etInputPassword.getText().toString().trim());
        XHttpClient.get().doPost(LoginUrl.Register, "register", mParams, new IHttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("============", "[XHttpClient:onSuccess]" + s);
                // The reply is read as JSON: code 0 means success, and any other code shows the
                // server's msg text.
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                if (code == 0) {
                    Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
                    // Asks for the out_to_right exit animation, then closes the screen back to its
                    // caller.
                    activity.overridePendingTransition(0, R.anim.out_to_right);
                    activity.finish();
                } else {
                    Toast.makeText(activity, JSON.parseObject(s).getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                // A transport failure only shows a generic toast; the fields keep their input so
                // the user can try again.
                Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * @desc 图片选择框执行操作
     */
    private void showHeadDialog() {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent, so setContentView below supplies the width and height.
        View layout = inflater.inflate(R.layout.dialog_photo_market, null);// 获取自定义布局文件的视图
        // 设置照相机点击事件
        Button btn_open_camera = layout.findViewById(R.id.openCamera);
        btn_open_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
        // 隐藏录像按钮
        Button btn_open_Video = layout.findViewById(R.id.openVideo);

        Button btn_open_phones = layout.findViewById(R.id.openPhones);
        // Only camera and album are offered; the layout's video button is hidden.
        btn_open_Video.setVisibility(View.GONE);
        btn_open_phones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPhones();
            }
        });
        // 设置取消按钮点击事件
        Button btn_cancle = layout.findViewById(R.id.cancel);
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Assigned before show(), so the button handlers, which can only fire afterwards, find it
        // set.
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        // 设置显示位置
        wl.x = 0;
        // Full width, wrapped height, and a vertical offset equal to the display height, applied
        // through onWindowAttributesChanged.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();


    }

    /**
     * @desc 打开相册
     */
    private void openPhones() {
        // Starts the image picker for a single image with request code 1, so its result returns to
        // the activity's onActivityResult.
        ARouter.getInstance().build("/main/ImgSelectActivity")
                .withInt("selnum", 1)
                .navigation(activity,1);
        // The choice dialog closes right after navigation starts.
        dialog.cancel();
    }


    /**
     * @desc 打开照相机
     */
    private void openCamera() {
        // The camera is launched first, then the choice dialog is closed.
        takeForPicture();
        dialog.cancel();

    }

    /**
     * @desc 自定义获取相机
     */
    private void takeForPicture() {
        DateFormat dateFormat = new DateFormat();// 设置文件格式
        // The name follows yyyyMMdd_hhmmss with .png appended, so it holds an eight-digit date
        // part, an underscore and six time digits.
        String picName = dateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".png";
        // 取得sd卡文件路径
        fileName = Environment.getExternalStorageDirectory().toString() + "/" + "App_PIC/";
        // 判断文件是否已经存在，不存在则创建
        File file = new File(fileName);
        if (!file.exists()) {
            // Creates App_PIC and any missing parent folders under external storage.
            file.mkdirs();// 创建文件夹
        }

        File imageFile = new File(fileName, picName);// 目标文件

        // fileName now holds the full output path, which stays available after the camera returns
        // with request code 2.
        fileName = fileName + picName;
        Uri uri = Uri.fromFile(imageFile);
        // 加载相机
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // 调用系统相机
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uriForFile = FileProvider.getUriForFile(activity, "com.unicom.tianmaxing.fileprovider", imageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);//读写uri权限
            activity.startActivityForResult(intent, 2);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(intent, 2);
        }
    }

    /**
     * @param view
     * @des 选择头像
     */
    public void upload_pictures(View view) {
        // Opens the dialog at once when the storage group and the camera are both granted;
        // otherwise both are requested together.
        if (XXPermissions.hasPermission(activity, Permission.Group.STORAGE) && XXPermissions.hasPermission(activity, Permission.CAMERA)) {
            showHeadDialog();
        } else {
            XXPermissions.with(activity)
                    // 申请多个权限
                    .permission(Permission.Group.STORAGE)
                    .permission(Permission.CAMERA)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            // The dialog only opens when all were granted; a partial grant gives
                            // the same toast as a denial.
                            if (isAll) {
                                showHeadDialog();
                            } else {
                                Toast.makeText(activity, "指定权限未开启,无法拍照与选择相册", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            // The denied list and the quick flag are ignored; the same toast is
                            // shown.
                            Toast.makeText(activity, "指定权限未开启,无法拍照与选择相册", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }


    /**
     * @param view
     * @des 获取验证码
     */
    public void getPhoneCode(View view) {
        // Phone is checked for empty and then for format with LoginUtils, a different helper from
        // the HttpRequestUtils one used by check().
        if (binding.etInputPhone.getText().toString().trim().equals("")) {
            ToastUtils.showShort("请输入手机号码！");
            return;
        }
        if (!LoginUtils.isChinaPhoneLegal(binding.etInputPhone.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确格式手机号码！");
            return;
        }
        // The countdown on the get-code text starts before the request is sent and runs whatever
        // the reply.
        TimeUtils timeUtils = new TimeUtils(binding.tvHqyzm, "获取验证码");
        timeUtils.RunTimer();
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("phone", binding.etInputPhone.getText().toString().trim());
        // Sends only the trimmed phone number.
        XHttpClient.get().doPost(LoginUrl.LoginPhoneCodeUrl, "code", mParams, new IHttpCallBack() {
            @Override
            public void onSuccess(String s) {
                // Code 0 shows the sent toast; any other code shows the server's msg.
                if (JSON.parseObject(s).getIntValue("code") == 0) {
                    ToastUtils.showShort("验证码发送成功、请注意查收短信！");
                } else {
                    ToastUtils.showShort(JSON.parseObject(s).getString("msg"));
                }
                Log.e("============", "[XHttpClient:onSuccess]" + s);
            }

            @Override
            public void onFail(Throwable throwable) {
                ToastUtils.showShort("网络异常");
            }
        });


    }

    /**
     * @des 输入框检测
     */
    private void inputMonitor() {
        // Five alike watchers follow: each stores the sequence given to beforeTextChanged in temp,
        // and after each edit it shows its field's clear icon when temp is non-empty and hides it
        // when temp is empty.
        binding.etInputUsername.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (temp.length() > 0) {
                    binding.ivEmptyInputUasername.setVisibility(View.VISIBLE);
                } else {
                    binding.ivEmptyInputUasername.setVisibility(View.GONE);
                }
            }
        });
        binding.etInputPhone.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (temp.length() > 0) {
                    binding.ivEmptyInputPhone.setVisibility(View.VISIBLE);
                } else {
                    binding.ivEmptyInputPhone.setVisibility(View.GONE);
                }
            }
        });
        binding.etInputCode.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (temp.length() > 0) {
                    binding.ivEmptyInputCode.setVisibility(View.VISIBLE);
                } else {
                    binding.ivEmptyInputCode.setVisibility(View.GONE);
                }
            }
        });

        binding.etInputPassword.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (temp.length() > 0) {
                    binding.ivEmptyInputPassword.setVisibility(View.VISIBLE);
                } else {
                    binding.ivEmptyInputPassword.setVisibility(View.GONE);
                }
            }
        });

        binding.etConfirmPassword.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (temp.length() > 0) {
                    binding.ivEmptyAgainInputPassword.setVisibility(View.VISIBLE);
                } else {
                    binding.ivEmptyAgainInputPassword.setVisibility(View.GONE);
                }
            }
        });


    }
}
