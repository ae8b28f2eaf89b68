/*
 * Runs the profile tab and the screens opened from it against a fresh stub server, one per test,
 * logging a user in where the screen needs a session. A screen under test usually starts another
 * one; the test then takes the recorded intent and builds that activity itself. For screens
 * started for a result, the test hands the result back with receiveResult. Server-side effects are
 * checked by reading the stub server's user records and the codes it issued. Shared preferences
 * are seeded directly so that screens reading stored state, such as phone, account or password
 * flag, have something to show.
 */
package com.unicom.tianmaxing.profile;

import static com.unicom.tianmaxing.Ui.click;
import static com.unicom.tianmaxing.Ui.logIn;
import static com.unicom.tianmaxing.Ui.row;
import static com.unicom.tianmaxing.Ui.text;
import static com.unicom.tianmaxing.Ui.type;
import static com.unicom.tianmaxing.Ui.unhurriedClick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mr.library_login.activity.LoginActivity;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.unicom.tianmaxing.Backend;
import com.unicom.tianmaxing.Ui;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.activity.Activity_Historical_Version;
import com.unicom.tianmaxing.ui.activity.Activity_Me_GRZL;
import com.unicom.tianmaxing.ui.activity.Activity_Me_SC;
import com.unicom.tianmaxing.ui.activity.Activity_Me_Setting;
import com.unicom.tianmaxing.ui.activity.Activity_Me_WDBL;
import com.unicom.tianmaxing.ui.activity.Activity_Me_ZHAQ;
import com.unicom.tianmaxing.ui.activity.Activity_SetMSG;
import com.unicom.tianmaxing.ui.activity.Activity_SettingUserName;
import com.unicom.tianmaxing.ui.activity.FeedBack_Details;
import com.unicom.tianmaxing.ui.activity.Me_Feedback_List;
import com.unicom.tianmaxing.ui.activity.Me_Setting_YJFK;
import com.unicom.tianmaxing.ui.fragment.Fragment_Me;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.BackendServer;

/** Profile tab, settings, account security, feedback and my applications against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Replaced in every setUp, so each test begins with the server's seeded users and data.
     */
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        // Resetting the backend before anything else keeps state written by one test from reaching
        // the next.
        server = Backend.fresh();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void profileTab_showsTheServersUser_andTheNameChangedInPersonalData() throws Exception {
        logIn(server, app, "zhangsan");
        // A bare FragmentActivity hosts the tab. Keeping its controller lets the test pause and
        // resume it later.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        Fragment_Me me = new Fragment_Me();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        View tab = me.getView();
        // The user name arrives asynchronously from the server, so the test waits for it. The
        // level, points and certification fields are filled by the same response, so they are read
        // directly afterwards.
        Backend.await(() -> "张三".equals(text(tab, R.id.tv_username)));
        assertEquals("LV3", text(tab, R.id.me_dj));
        assertEquals("320", text(tab, R.id.me_jf));
        assertEquals("未认证", text(tab, R.id.tv_smrz));

        unhurriedClick(tab.findViewById(R.id.ll_grzl));
        // The fragment starts personal data through its host activity, so the intent is taken from
        // the application's shadow.
        Activity_Me_GRZL grzl = Robolectric.buildActivity(Activity_Me_GRZL.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("138****0000", text(grzl, R.id.tv_phone));
        grzl.findViewById(R.id.ll_username).performClick();
        // The name editor is started for a result, so the test takes the intent from the
        // for-result queue and keeps it for receiveResult.
        Intent edit = shadowOf(grzl).getNextStartedActivityForResult().intent;
        Activity_SettingUserName name = Robolectric.buildActivity(Activity_SettingUserName.class, edit).setup().get();
        type(name, R.id.et_username, "张小三");
        name.findViewById(R.id.tv_ok).performClick();
        // Robolectric does not route results between activities built separately, so the editor's
        // result code and intent are delivered to the personal-data screen by hand.
        shadowOf(grzl).receiveResult(edit, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        Backend.await(() -> "张小三".equals(text(grzl, R.id.tv_username)));
        // The new name must also be saved on the server, not only shown on the screen.
        assertEquals("张小三", server.user("zhangsan").getString("real_name"));

        // Pausing and resuming the host makes the tab load again, and it must now show the name
        // saved on the server.
        host.pause().resume();
        Backend.await(() -> "张小三".equals(text(tab, R.id.tv_username)));
    }

    @Test
    public void settings_clearTheCache_andListTheVersionsWithTheirChanges() throws Exception {
        // A 4096-byte file in a subfolder of the cache directory makes the shown cache size
        // non-zero. Clearing must also remove nested files.
        File junk = new File(app.getCacheDir(), "pictures/a.bin");
        junk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        Activity_Me_Setting settings = Robolectric.buildActivity(Activity_Me_Setting.class).setup().get();
        assertNotEquals("0.0B", text(settings, R.id.tv_hc));
        settings.findViewById(R.id.ll_qlhc).performClick();
        // The clear action asks for confirmation first, and the confirm button is found in the
        // dialog's decor view by its text.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("缓存清理完毕", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0B", text(settings, R.id.tv_hc));
        assertFalse(junk.exists());

        settings.findViewById(R.id.ll_xgnjs).performClick();
        Activity_Historical_Version history = Robolectric.buildActivity(Activity_Historical_Version.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView versions = history.findViewById(R.id.rv_versionlist);
        // The adapter is attached only when the version list arrives, so the test waits for it
        // before counting rows.
        Backend.await(() -> versions.getAdapter() != null);
        assertEquals(3, versions.getAdapter().getItemCount());
        assertEquals("1.0", text(row(versions, 0), R.id.tv_versionname));
        // The version note keeps the server's CRLF line break as it is.
        assertEquals("新增意见反馈\r\n消息列表支持下拉刷新", text(row(versions, 1), R.id.tv_versionmsg));
    }

    @Test
    public void password_changeNeedsTheOldOne_thenOnlyTheNewOneLogsIn() {
        logIn(server, app, "zhangsan");
        SharedPreferenceManager.put(app, "account", "zhangsan");
        // Status "ok" opens the screen in change mode, which asks for the old password. An empty
        // status opens the code-based set mode.
        Activity_SetMSG change = Robolectric.buildActivity(Activity_SetMSG.class,
                new Intent(app, Activity_SetMSG.class).putExtra("status", "ok")).setup().get();
        assertEquals("zhangsan", text(change, R.id.tv_username));
        // A wrong old password goes first, so that the server's refusal is checked before the real
        // change.
        type(change, R.id.et_oldpwd, "Wrong123");
        type(change, R.id.et_newpwd, "New12345");
        type(change, R.id.et_newpwd2, "New12345");
        change.findViewById(R.id.tv_save_ok).performClick();
        Backend.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.et_oldpwd, "Abc12345");
        change.findViewById(R.id.tv_save_ok).performClick();
        Backend.await(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the change succeeds, the stored token is cleared and the login screen is started.
        assertEquals("", SharedPreferenceManager.get(app, "TOKEN", "x"));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_name, "zhangsan");
        // The old password must now be refused and the new one accepted. The login screen
        // finishing is the sign of success.
        type(login, R.id.et_password_name, "Abc12345");
        click(login, "登录");
        Backend.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_password_name, "New12345");
        click(login, "登录");
        Backend.await(login::isFinishing);
    }

    @Test
    public void password_setWithTheCodeSentToTheStoredPhone() {
        logIn(server, app, "zhangsan");
        SharedPreferenceManager.put(app, "phone", "13800000000");
        // The stored phone is shown masked in set mode, with the middle four digits hidden.
        Activity_SetMSG set = Robolectric.buildActivity(Activity_SetMSG.class,
                new Intent(app, Activity_SetMSG.class).putExtra("status", "")).setup().get();
        assertEquals("138****0000", text(set, R.id.et_input_phone));
        set.findViewById(R.id.tv_right).performClick();
        // Submitting with no code is refused locally, before any request is made.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        set.findViewById(R.id.tv_hqyzm).performClick();
        // The stub server keeps the last code it sent to each phone number, so the test reads the
        // code from there instead of an SMS.
        Backend.await(() -> server.lastCode("13800000000") != null);
        type(set, R.id.et_input_code, server.lastCode("13800000000"));
        type(set, R.id.et_input_password, "Sms12345");
        type(set, R.id.et_again_input_password, "Sms12345");
        set.findViewById(R.id.tv_right).performClick();
        Backend.await(() -> "密码设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server stores the password set through this flow as it was typed.
        assertEquals("Sms12345", server.user("zhangsan").getString("password"));
    }

    @Test
    public void passwordReset_opensWithNoStoredPhone_andItsDialogGoesWhenTheRequestFails() {
        // There is no login and no stored phone here, so the phone field must stay empty and the
        // screen must still open.
        Activity_SetMSG set = Robolectric.buildActivity(Activity_SetMSG.class,
                new Intent(app, Activity_SetMSG.class).putExtra("status", "")).setup().get();
        assertEquals("", text(set, R.id.et_input_phone));
        type(set, R.id.et_input_code, "123456");
        type(set, R.id.et_input_password, "Sms12345");
        type(set, R.id.et_again_input_password, "Sms12345");
        // The backend goes offline only after the fields are filled, so the failure comes from the
        // submit request itself.
        Backend.offline();
        set.findViewById(R.id.tv_right).performClick();
        // A failed request must close the loading dialog rather than leave it open.
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listsWhoseRequestsFailOnceTheSessionEnds_leaveNoStaleRowNorLoadingDialog() {
        logIn(server, app, "zhangsan");
        Activity_Me_WDBL mine = Robolectric.buildActivity(Activity_Me_WDBL.class).setup().get();
        RecyclerView applications = mine.findViewById(R.id.rv_bl);
        Me_Feedback_List feedback = Robolectric.buildActivity(Me_Feedback_List.class).setup().get();
        RecyclerView notes = feedback.findViewById(R.id.rv_feedbacklist);
        Activity_Me_SC favourites = Robolectric.buildActivity(Activity_Me_SC.class).setup().get();
        RecyclerView saved = favourites.findViewById(R.id.rv_sc);
        // The three lists load concurrently; the test waits until all three show their first-page
        // counts.
        Backend.await(() -> applications.getAdapter().getItemCount() == 1 && notes.getAdapter().getItemCount() == 2
                && saved.getAdapter().getItemCount() == 10);
        // Rows are captured while the session is valid, so they can be tapped after the lists have
        // refreshed against a reset server.
        View application = row(applications, 0), note = row(notes, 0), news = row(saved, 0);
        // Resetting the server ends the session, so every refresh that follows is expected to
        // fail.
        server.reset();
        pullDown(mine.findViewById(R.id.sv_me_wdbl));
        pullDown(feedback.findViewById(R.id.sv));
        pullDown(favourites.findViewById(R.id.sv));
        // A failed refresh must empty the lists, so tapping a row captured earlier opens no detail
        // screen.
        application.performClick();
        note.performClick();
        news.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        // A new favourites screen now loads with no session, and its loading dialog must close
        // once the request fails.
        Robolectric.buildActivity(Activity_Me_SC.class).setup();
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void accountSecurity_showsTheStoredState_andLogsOut() {
        logIn(server, app, "zhangsan");
        // These stored values feed the account-security screen: a password-set flag, a display
        // name and a phone to mask.
        SharedPreferenceManager.put(app, "setpwd", "ok");
        SharedPreferenceManager.put(app, "USERNAME", "张三");
        SharedPreferenceManager.put(app, "phone", "13800000000");
        Activity_Me_ZHAQ security = Robolectric.buildActivity(Activity_Me_ZHAQ.class).setup().get();
        assertEquals("已设置", text(security, R.id.tv_status));
        assertEquals("138****0000", text(security, R.id.tv_phone));

        security.findViewById(R.id.btn_exit).performClick();
        // Logging out needs confirmation in a dialog. Confirming clears the token, writes
        // SLSTATUS, finishes the screen and opens login.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("", SharedPreferenceManager.get(app, "TOKEN", "x"));
        assertEquals(2, SharedPreferenceManager.get(app, "SLSTATUS", 0));
        assertTrue(security.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedback_emptyRefused_sentText_listedAndOpenedWithItsReply() {
        logIn(server, app, "zhangsan");
        Me_Setting_YJFK feedback = Robolectric.buildActivity(Me_Setting_YJFK.class).setup().get();
        ImageView history = feedback.findViewById(R.id.iv_historical);
        // The history icon changes once the server's feedback state arrives; the test compares the
        // resource it was created from.
        Backend.await(() -> shadowOf(history.getDrawable()).getCreatedFromResId() == R.mipmap.me_yjfk_red);
        // Sending empty text is refused with a toast, before any request.
        unhurriedClick(feedback.findViewById(R.id.btn_ok));
        assertEquals("反馈信息为空,请输入", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_message, "希望增加公交到站提醒");
        unhurriedClick(feedback.findViewById(R.id.btn_ok));
        // A successful submit finishes the screen, and the success toast is checked after that.
        Backend.await(feedback::isFinishing);
        assertEquals("反馈信息提交成功", ShadowToast.getTextOfLatestToast());

        history.performClick();
        Me_Feedback_List list = Robolectric.buildActivity(Me_Feedback_List.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_feedbacklist);
        // Two feedback entries are seeded and one was just sent, so the list must show three rows,
        // newest first.
        Backend.await(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("希望增加公交到站提醒", text(row(rows, 0), R.id.tv_feed_title));
        // The icon is hidden on the new note and shown on the third row, which carries a reply.
        assertEquals(View.INVISIBLE, row(rows, 0).findViewById(R.id.iv_feed_icon).getVisibility());
        assertEquals(View.VISIBLE, row(rows, 2).findViewById(R.id.iv_feed_icon).getVisibility());

        row(rows, 2).performClick();
        // The list opens details for a result, and the result updates the row when the detail
        // screen returns.
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        FeedBack_Details details = Robolectric.buildActivity(FeedBack_Details.class, open).setup().get();
        Backend.await(() -> details.findViewById(R.id.ll_answer).getVisibility() == View.VISIBLE);
        assertEquals("公交查询里的到站时间偶尔不准确，希望能改进。", text(details, R.id.tv_ask));
        assertEquals("感谢反馈，我们已联系公交公司校准实时数据，近期上线更新。", text(details, R.id.tv_answer));
        details.findViewById(R.id.back_img).performClick();
        // Handing the details' result code back to the list makes the list update the row, which
        // must now have its icon hidden.
        shadowOf(list).receiveResult(open, shadowOf(details).getResultCode(), null);
        assertEquals(View.INVISIBLE, row(rows, 2).findViewById(R.id.iv_feed_icon).getVisibility());

        Me_Setting_YJFK again = Robolectric.buildActivity(Me_Setting_YJFK.class).setup().get();
        ImageView icon = again.findViewById(R.id.iv_historical);
        // A new feedback screen now shows a different history icon, since the reply has been
        // viewed.
        Backend.await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.me_yjfk_null);
    }

    @Test
    public void myApplications_listedByTheChosenStatus() {
        logIn(server, app, "zhangsan");
        Activity_Me_WDBL mine = Robolectric.buildActivity(Activity_Me_WDBL.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.rv_bl);
        // The default segment shows one application.
        Backend.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("居住证申领", text(row(rows, 0), R.id.tv_title));
        assertEquals("待办理", text(row(rows, 0), R.id.tv_status));

        // Each segment click requests that status from the server, and the rows are replaced
        // rather than added to.
        click(mine, "办理中");
        Backend.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("公积金提取", text(row(rows, 0), R.id.tv_title));
        assertEquals("灵活就业参保登记", text(row(rows, 1), R.id.tv_title));

        click(mine, "已办结");
        // An empty segment clears the list and shows a toast, so a count of 0 proves the old rows
        // are gone.
        Backend.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows.getAdapter().getItemCount());

        // A segment chosen before the last one's rows arrive shows its own rows only.
        Activity_Me_WDBL quick;
        // Holding the server's monitor while the screen is built and the segment switched delays
        // the first segment's answer until after the switch.
        synchronized (server) { // the server answers only once the user has switched
            quick = Robolectric.buildActivity(Activity_Me_WDBL.class).setup().get();
            click(quick, "办理中");
        }
        RecyclerView quickRows = quick.findViewById(R.id.rv_bl);
        Backend.await(() -> quickRows.getAdapter().getItemCount() == 2);
        // Waiting a further second lets any late reply for the first segment arrive, and the count
        // must still be 2.
        long end = System.currentTimeMillis() + 1000;
        Backend.await(() -> System.currentTimeMillis() > end);
        assertEquals(2, quickRows.getAdapter().getItemCount());
    }

    /** Drags the list down past its header (a refresh) and waits out the screen's 2 s delay. */
    private static void pullDown(View springView) {
        // All three events share one down time, as a single gesture needs.
        long t = SystemClock.uptimeMillis();
        springView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // One 400 px move downward, larger than the header, stands for the whole drag.
        springView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 500, 0));
        springView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 500, 0));
        // 2100 ms covers the 2 s delay with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }
}
