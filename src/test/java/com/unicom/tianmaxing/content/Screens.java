package com.unicom.tianmaxing.content;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mr.library_login.utlis.SharedPreferenceManager;
import com.unicom.tianmaxing.Backend;
import com.unicom.tianmaxing.ui.activity.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.BackendServer;

/** What the content tests share: a logged-in user, a host for tab fragments, drags and taps. */
final class Screens {

    private Screens() {
    }

    /** A fresh server, and zhangsan logged in with city 1001 in the app's preferences. */
    static BackendServer loggedIn() {
        BackendServer server = Backend.fresh();
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceManager.put(app, "TOKEN", server.issueToken("zhangsan"));
        SharedPreferenceManager.put(app, "CITY_NUM", "1001");
        return server;
    }

    /** The fragment shown in a plain activity, as the home screen's tabs show it. */
    static <F extends Fragment> F host(F fragment) {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    /** Lets pending layout passes and posted work run. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Drags a finger dy px over the view (down: refresh, up: load more), then waits out the screens' 2 s delay. */
    static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = 100, y = dy > 0 ? 100 : 500;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    /** Scrolls the list to its end and pulls it up: the next page. */
    static void loadMore(View springView, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        pull(springView, -400);
    }

    /** The row at this position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row at this position, a second after any earlier tap (the lists ignore quicker ones). */
    static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        row.performClick();
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
