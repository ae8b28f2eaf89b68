// Stands in for SpringView's DefaultFooter (com.liaoinstan.springview), which no registry serves:
// the line of text shown below the list while it is pulled up and more is loaded.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultFooter extends TextView {

    public DefaultFooter(Context context) {
        super(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        setText("上拉加载更多");
    }
}
