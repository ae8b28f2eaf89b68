// Stands in for SegmentControl (com.sevenheaven.segmentcontrol), which no registry serves:
// segmented tabs. Only the members the app calls; the segments' texts come from the layout
// attribute texts ("新闻|公告"); a tap selects its segment and tells the listener.
package com.sevenheaven.segmentcontrol;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SegmentControl extends LinearLayout {

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private static final int COLOR = Color.parseColor("#3A7BF6");
    // the selected segment: darker than a blue header, so it reads as chosen on blue and on white
    private static final int SELECTED = Color.parseColor("#0B2A6F");

    private OnSegmentControlClickListener listener;
    private int selectedIndex;

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.WHITE);
        frame.setStroke(2, COLOR);
        frame.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        setBackground(frame);
        String texts = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("texts".equals(attrs.getAttributeName(i))) {
                texts = attrs.getAttributeValue(i);
            }
        }
        if (texts != null) {
            for (String text : texts.split("\\|")) {
                addSegment(context, text);
            }
        }
        setSelectedIndex(0);
    }

    private void addSegment(Context context, String text) {
        final int index = getChildCount();
        TextView segment = new TextView(context);
        segment.setText(text);
        segment.setGravity(Gravity.CENTER);
        segment.setOnClickListener(v -> {
            if (index == selectedIndex) {
                return;
            }
            setSelectedIndex(index);
            if (listener != null) {
                listener.onSegmentControlClick(index);
            }
        });
        addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            segment.setSelected(i == index);
            segment.setBackgroundColor(i == index ? SELECTED : Color.TRANSPARENT);
            segment.setTextColor(i == index ? Color.WHITE : COLOR);
        }
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        this.listener = listener;
    }
}
