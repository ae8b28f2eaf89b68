/*
 * Drives the two-sessions landing screen into its news list and its figures page under
 * Robolectric, against a fresh stub backend. Each test builds the landing activity, clicks one
 * tile, then builds the next screen from the intent the shadow recorded, because Robolectric
 * records a started activity but never launches it. The news test needs the logged-in session from
 * Screens; the figures test only resets the backend and stores no token.
 */
package com.unicom.tianmaxing.content;

import static com.unicom.tianmaxing.content.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.tianmaxing.Backend;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.activity.LH_Activity;
import com.unicom.tianmaxing.ui.activity.NewsLHDetails_Activity;
import com.unicom.tianmaxing.ui.activity.SSLH_Activity;
import com.unicom.tianmaxing.ui.activity.XWZX_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Two-sessions news. */
@RunWith(RobolectricTestRunner.class)
public class TwoSessionsTest {

    @Test
    public void theNewsListPagesAndOpensItsItems() {
        Screens.loggedIn();
        // The landing page needs no extras; its tiles only start other activities.
        LH_Activity landing = Robolectric.buildActivity(LH_Activity.class).setup().get();
        landing.findViewById(R.id.ll_xwzx).performClick();
        Intent open = shadowOf(landing).getNextStartedActivity();
        XWZX_Activity news = Robolectric.buildActivity(XWZX_Activity.class, open).setup().get();
        RecyclerView list = news.findViewById(R.id.rv_lh);
        // The first page holds 10 rows, so 12 after one load-more means the second page added two.
        Backend.await(() -> rows(list) == 10);
        Screens.loadMore(news.findViewById(R.id.sv), list);
        Backend.await(() -> rows(list) == 12);
        // Position 11 is the last row of the second page, and it is scrolled into view before its
        // date is read.
        assertEquals("2024-03-06", ((TextView) Screens.row(list, 11).findViewById(R.id.tv_date)).getText().toString());

        // tapRow waits a second first, because the list ignores taps that come too quickly.
        Screens.tapRow(list, 11);
        Intent item = shadowOf(news).getNextStartedActivity();
        NewsLHDetails_Activity details = Robolectric.buildActivity(NewsLHDetails_Activity.class, item).setup().get();
        TextView title = details.findViewById(R.id.tv_title_details);
        // The title starts empty and is filled once the detail request returns, so the test waits
        // for non-empty text before comparing.
        Backend.await(() -> title.getText().length() > 0);
        assertEquals("两会闭幕：凝心聚力谋发展", title.getText().toString());
    }

    @Test
    public void theFiguresPageShowsThePinnedArticle() {
        Backend.fresh();
        LH_Activity landing = Robolectric.buildActivity(LH_Activity.class).setup().get();
        landing.findViewById(R.id.ll_sslh).performClick();
        SSLH_Activity figures = Robolectric.buildActivity(SSLH_Activity.class,
                shadowOf(landing).getNextStartedActivity()).setup().get();
        TextView content = figures.findViewById(R.id.tv_headline_content);
        Backend.await(() -> content.getText().length() > 0);
        assertTrue(content.getText().toString().startsWith("数说两会：一图读懂政府工作报告"));
        // The date line joins the publish time and the source with two spaces.
        assertEquals("2024-03-28 09:00:00  青川日报",
                ((TextView) figures.findViewById(R.id.tv_date)).getText().toString());
    }
}
