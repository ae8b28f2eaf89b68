/*
 * Confirmation dialog built from the dialog_transparent layout under the TransparentDialog style,
 * exposing its message text and two buttons. The three views are looked up once in the
 * constructor, so setTv and the listener setters work at any time after construction, before or
 * after show.
 */
package com.unicom.tianmaxing.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.unicom.tianmaxing.R;

/**
 * Confirmation dialog on a transparent window: a question, a cancel and a confirm button. The
 * caller decides what each button does.
 */
public class TransparentDialog extends Dialog {

    private final TextView tv_dialog_msg;
    private final TextView tv_dialog_cancel;
    private final TextView tv_dialog_exit;

    /**
     * The style goes in through the super call, and setContentView must come before the
     * findViewById calls or they would find nothing.
     */
    public TransparentDialog(Context context) {
        super(context, R.style.TransparentDialog);
        setContentView(R.layout.dialog_transparent);
        tv_dialog_msg = findViewById(R.id.tv_dialog_msg);
        tv_dialog_cancel = findViewById(R.id.tv_dialog_cancel);
        tv_dialog_exit = findViewById(R.id.tv_dialog_exit);
    }

    public void setTv(String text) {
        tv_dialog_msg.setText(text);
    }

    /**
     * A button with no listener does nothing, not even dismiss, so each listener must close the
     * dialog itself when that is wanted.
     */
    public void setOnExitListener(View.OnClickListener listener) {
        tv_dialog_exit.setOnClickListener(listener);
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        tv_dialog_cancel.setOnClickListener(listener);
    }
}
