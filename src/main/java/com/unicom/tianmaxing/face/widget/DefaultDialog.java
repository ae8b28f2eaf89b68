/*
 * Builds a themed Dialog from widget_face_dialog with a title, an optional message and at most one
 * negative button. The Builder stores the text and listener, and create() inflates the layout and
 * fills the views. create() does not show the dialog, so the caller must call show().
 */
package com.unicom.tianmaxing.face.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unicom.tianmaxing.R;

public class DefaultDialog extends Dialog {

    /**
     * create() uses this constructor with R.style.DefaultDialog.
     */
    public DefaultDialog(Context context, int theme) {
        super(context, theme);
    }

    public DefaultDialog(Context context) {
        super(context);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {

        private Context context;
        private String title;
        private String message;
        private String negative;
        /**
         * Resolves to DialogInterface.OnClickListener through Dialog, so the listener gets the
         * dialog and a button id.
         */
        private OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            // Resource text is looked up right away with the builder's context, so a later call to
            // either overload replaces the earlier value.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(int negative,
                                         OnClickListener listener) {
            // The last setNegativeButton call wins; both overloads overwrite the text and the
            // listener together.
            this.negative = (String) context.getText(negative);
            this.negativeButtonClickListener = listener;
            return this;
        }


        /**
         * Set the negative button text and it's listener
         */
        public Builder setNegativeButton(String negative,
                                         OnClickListener listener) {
            this.negative = negative;
            this.negativeButtonClickListener = listener;
            return this;
        }


        /**
         * Create the custom dialog
         */
        public DefaultDialog create() {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final DefaultDialog dialog = new DefaultDialog(context, R.style.DefaultDialog);
            View layout = inflater.inflate(R.layout.widget_face_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // set the dialog title
            ((TextView) layout.findViewById(R.id.dialog_title)).setText(title);

            // set the button

            if (negative != null) {
                ((TextView) layout.findViewById(R.id.dialog_button))
                        .setText(negative);

                // With text but no listener the button is shown but clicks do nothing. With a
                // listener, the click passes BUTTON_NEGATIVE, and nothing here dismisses the
                // dialog, so the listener must do that.
                if (negativeButtonClickListener != null) {
                    layout.findViewById(R.id.dialog_button)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no button just set the visibility to GONE
                layout.findViewById(R.id.dialog_button).setVisibility(
                        View.GONE);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.dialog_message))
                        .setText(message);
            }
            // A null message leaves the layout's default text; a null title is passed to setText
            // as is.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
