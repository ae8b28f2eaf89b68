/*
 * Static helpers for the screen tests that work on any view tree. A session is written straight
 * into shared preferences and MarketManager. Views are reached either by id or by searching the
 * tree for a shown TextView with the exact text, and a failed search ends the test with an
 * assertion message.
 */
package com.unicom.tianmaxing;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mr.library_login.utlis.SharedPreferenceManager;
import com.unicom.centre.market.utils.MarketManager;

import stubserver.BackendServer;

/** What the tests do on screens: log in, type, tap, read. */
public final class Ui {

    private Ui() {
    }

    /** A session for the user, stored as the log-in screen stores it. */
    public static String logIn(BackendServer server, Context app, String user) {
        // Issues a real token on the stub server so the app's requests pass its checks, and fixes
        // the city to 1001.
        String token = server.issueToken(user);
        SharedPreferenceManager.put(app, "TOKEN", token);
        SharedPreferenceManager.put(app, "CITY_NUM", "1001");
        MarketManager.setUserInfo(token, user);
        return token;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Casts to EditText, so an id that belongs to another view type throws ClassCastException.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(View root, String text) {
        View view = find(root, text);
        // Fails with the sought text in the message rather than silently tapping nothing.
        assertNotNull("no view shows " + text, view);
        view.performClick();
    }

    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Taps a view that ignores a second tap within a second (the app's double-tap guard). */
    public static void unhurriedClick(View view) {
        try {
            // Sleeps 1.1 seconds, just over the guard's one second, so the tap that follows counts
            // as a new one.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    public static View row(RecyclerView list, int position) {
        // Measures and lays out the list at 1080 by 4000 pixels so rows are bound without a
        // window. A row beyond that height gets no holder and fails the assert.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The shown view under root whose text is the given one, or null. */
    public static View find(View view, String text) {
        // Matches only a shown TextView, Button and EditText included, whose text equals the given
        // text exactly. Children are then searched depth-first in index order, and the first hit
        // wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
