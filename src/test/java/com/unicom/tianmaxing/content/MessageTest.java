/*
 * Checks the messages tab and the message detail against the stub server, with Screens hosting the
 * tab. The first test follows a message from the paged list into Message_Details and back, and the
 * returned result must lower the unread count posted on the pointSize bus channel and mark the row
 * read. The second test checks that a detail load failing by unknown id or by expired token closes
 * its dialog.
 */
package com.unicom.tianmaxing.content;

import static com.unicom.tianmaxing.content.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.unicom.tianmaxing.Backend;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.activity.Message_Details;
import com.unicom.tianmaxing.ui.fragment.Fragment_Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Messages, their detail and read marks. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void aMessageOpensShowsItsTextAndComesBackRead() {
        Screens.loggedIn();
        List<Integer> unread = new ArrayList<>();
        // Every count posted on pointSize is collected, so the last element is always the latest
        // count.
        LiveEventBus.get("pointSize", Integer.class).observeForever(unread::add);
        Fragment_Message tab = Screens.host(new Fragment_Message());
        RecyclerView list = tab.getView().findViewById(R.id.rv_message);
        // The first page holds 10 rows and the first count is 12. One more load adds the last 2,
        // and a third load finds nothing and toasts 已加载最多.
        Backend.await(() -> rows(list) == 10);
        assertEquals(Integer.valueOf(12), unread.get(unread.size() - 1));
        Screens.loadMore(tab.getView().findViewById(R.id.sv), list);
        Backend.await(() -> rows(list) == 12);
        Screens.loadMore(tab.getView().findViewById(R.id.sv), list);
        Backend.await(() -> "已加载最多".equals(ShadowToast.getTextOfLatestToast()));

        // Row 1 is message m002, and it is opened for a result.
        Screens.tapRow(list, 1);
        ShadowActivity.IntentForResult open = shadowOf(tab.getActivity()).getNextStartedActivityForResult();
        assertEquals("m002", open.intent.getStringExtra("pid"));
        Message_Details details = Robolectric.buildActivity(Message_Details.class, open.intent).setup().get();
        TextView content = details.findViewById(R.id.tv_headline_content);
        Backend.await(() -> content.getText().length() > 0);
        assertTrue(content.getText().toString().contains("账号安全提醒"));
        assertEquals("账号安全提醒", ((TextView) details.findViewById(R.id.tv_title_details)).getText().toString());
        details.findViewById(R.id.back_img).performClick();
        // Going back sets result code 528 on the detail.
        assertEquals(528, shadowOf(details).getResultCode());

        // The result is delivered to the tab through its shadow. The tab must then post 11 and
        // switch row 1's icon to message_yd.
        shadowOf(tab.getActivity()).receiveResult(open.intent, 528, shadowOf(details).getResultIntent());
        Backend.await(() -> unread.get(unread.size() - 1) == 11);
        ImageView icon = Screens.row(list, 1).findViewById(R.id.iv_message_icon);
        assertEquals(R.mipmap.message_yd, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aMessageThatCannotLoadClosesItsLoadingDialog() {
        Screens.loggedIn();
        // m999 is not on the server, so the detail toasts 消息不存在 and the dialog shown while loading
        // must close.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Message_Details.class).putExtra("pid", "m999");
        Robolectric.buildActivity(Message_Details.class, open).setup();
        Dialog missing = ShadowDialog.getLatestDialog();
        Backend.await(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(missing.isShowing());

        // An expired token makes the request fail another way, and the dialog must close in that
        // case too.
        SharedPreferenceManager.put(RuntimeEnvironment.getApplication(), "TOKEN", "expired");
        Robolectric.buildActivity(Message_Details.class, open).setup();
        Dialog failed = ShadowDialog.getLatestDialog();
        Backend.await(() -> !failed.isShowing());
    }
}
