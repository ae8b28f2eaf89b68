/*
 * Shows the welcome screen: three welcome fragments are paged in a ViewPager, and a non-cancelable
 * consent dialog opens over them at once. The dialog text embeds two tappable spans, one for the
 * user agreement and one for the privacy policy. Declining exits the app through AppManager, and
 * agreeing only dismisses the dialog. The activity registers itself with AppManager in onCreate,
 * and pressing back asks AppManager to finish all activities.
 */
package com.unicom.tianmaxing.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.adapter.Activity_FragmentPagerAdapter;
import com.chinaunicomlib.base.base.AppManager;
import com.unicom.tianmaxing.ui.welcomefragment.Welcome_One;
import com.unicom.tianmaxing.ui.welcomefragment.Welcome_Three;
import com.unicom.tianmaxing.ui.welcomefragment.Welcome_Two;
import com.unicom.tianmaxing.utils.WelcomeDownloadSpanUtils;

import java.util.ArrayList;
import java.util.List;

public class Activity_WelcomePage extends BaseActivity {
    /**
     * Holds this instance so the dialog builder and the anonymous listeners can refer to the
     * activity directly.
     */
    private Activity_WelcomePage activity;
    //欢迎页的fragments
    private List<Fragment> fragmentList;

    private ViewPager vp_welcome;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.welcome_activity);
        activity = this;
        fragmentList = new ArrayList<>();

        Welcome_One welcome_one = new Welcome_One();
        Welcome_Two welcome_two = new Welcome_Two();
        Welcome_Three welcome_three = new Welcome_Three();

        // The order of insertion sets the page order: Welcome_One is page 0 and Welcome_Three is
        // page 2.
        fragmentList.add(welcome_one);
        fragmentList.add(welcome_two);
        fragmentList.add(welcome_three);

        vp_welcome = findViewById(R.id.vp_welcome);
        vp_welcome.setAdapter(new Activity_FragmentPagerAdapter(getSupportFragmentManager(),fragmentList));

        getWelcomeDownloadDialog();
    }

    private void getWelcomeDownloadDialog() {
        View views = View.inflate(activity,R.layout.welcomedownload_dialog,null);
        AlertDialog.Builder builder = new   AlertDialog.Builder(activity  ,R.style.DownLoadStyle);
         AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // The size comes from the screen: on a 1080 by 2340 pixel display the dialog is 756 by
        // 1404 pixels (70% of the width, 60% of the height, truncated by the int cast).
        layoutParams.width = (int) (displayMetrics.widthPixels*0.7);
        layoutParams.height = (int) (displayMetrics.heightPixels*0.6);
        window.setAttributes(layoutParams);

        // Back presses and taps outside the dialog cannot dismiss it; only the two buttons close
        // it.
        dialog.setCancelable(false);

        TextView tvMessage =views.findViewById(R.id.tv_message);
        Button btnNotAgreen =views.findViewById(R.id.btn_notagreen);
        Button btnAgreen =views.findViewById(R.id.btn_agreen);

        dialog.setView(views);

        btnNotAgreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().AppExit(activity);
            }
        });

        btnAgreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        SpannableString userPolicyString = new SpannableString("《用户协议》");
        SpannableString privacyPolicyString = new SpannableString("《隐私政策》");
        WelcomeDownloadSpanUtils userP = new WelcomeDownloadSpanUtils("《用户协议》", activity, "https://portal.example/appQrcode/userAgreement.html");
        WelcomeDownloadSpanUtils privacyP = new WelcomeDownloadSpanUtils("《隐私政策》", activity, "https://portal.example/appQrcode/privacyPolicy.html");
        // The range 0 to 6 covers the whole six-character label, brackets included, so every
        // character of the label carries the span.
        privacyPolicyString.setSpan(privacyP,0,6,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        userPolicyString.setSpan(userP,0,6,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvMessage.setText("请您了解,您需要注册成为天马行用户方可使用本软件的各项功能,在您注册前您仍可以浏览本软件中的登录和注册页面内容(关于用户,您可以参考");
        tvMessage.append(userPolicyString);
        tvMessage.append(")。关于您的个人信息的相关问题请详见");
        tvMessage.append(privacyPolicyString);
        tvMessage.append("全文，请您认真阅读并充分理解，如果同意我们的政策内容，请点击同意并继续使用本软件。我们会不断完善技术和安全管理，保护您的个人信息。");
        // Lets the TextView pass taps to the clickable spans appended above; without it the links
        // would show but not respond.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes every activity AppManager tracks, and the key is still passed on to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getAppManager().finishAllActivity();
        }
        return super.onKeyDown(keyCode, event);
    }
}
