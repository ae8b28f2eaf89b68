/*
 * Builds the loading dialog's content entirely in code: a vertical, centered LinearLayout holding
 * a ProgressBar above a TextView, with no title bar.
 */
package com.mr.library_login.utlis;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog shown while a request runs: a spinner and "加载中...". A touch outside does not
 * close it.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context);
        // Has to run before setContentView, since a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20 dp converted to pixels, e.g. 40 at a density of 2.0.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        layout.addView(text);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }
}
