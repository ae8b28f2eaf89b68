// Stands in for SpringView (com.liaoinstan.springview), a pull-to-refresh and load-more container
// that no registry serves. Only the members the app calls: a vertical container around one
// scrolling child; dragging down past the header's height when the child is at its top starts a
// refresh, dragging up when it is at its bottom starts a load-more; the app ends both.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;

public class SpringView extends LinearLayout {

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private OnFreshListener listener;
    private DefaultHeader header;
    private DefaultFooter footer;
    private final int touchSlop;
    /** How far a drag must go to start a refresh or a load-more. */
    private final int trigger;
    private float downY;
    /** 1 while pulling the header down, -1 while pulling the footer up, 0 otherwise. */
    private int pulling;
    private boolean busy;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DefaultHeader header) {
        if (this.header != null) removeView(this.header);
        this.header = header;
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFooter(DefaultFooter footer) {
        if (this.footer != null) removeView(this.footer);
        this.footer = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Hides the header and footer: the refresh or load-more has ended. */
    public void onFinishFreshAndLoad() {
        busy = false;
        pulling = 0;
        if (header != null) header.setVisibility(GONE);
        if (footer != null) footer.setVisibility(GONE);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    /** Whether this move starts a pull: down with the child at its top, or up with it at its bottom. */
    private boolean startsPull(MotionEvent ev) {
        View content = content();
        float dy = ev.getY() - downY;
        if (dy > touchSlop && header != null && (content == null || !content.canScrollVertically(-1))) {
            pulling = 1;
        } else if (dy < -touchSlop && footer != null && (content == null || !content.canScrollVertically(1))) {
            pulling = -1;
        }
        return pulling != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (busy) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = 0;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (busy) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = 0;
            return true;
        }
        if (pulling == 0 && (ev.getActionMasked() != MotionEvent.ACTION_MOVE || !startsPull(ev))) return true;
        float distance = Math.abs(ev.getY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pulling > 0) {
                    header.setVisibility(VISIBLE);
                    header.setText(distance >= trigger ? "释放立即刷新" : "下拉可以刷新");
                } else {
                    footer.setVisibility(VISIBLE);
                    footer.setText(distance >= trigger ? "松开载入更多" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (distance < trigger || listener == null) {
                    onFinishFreshAndLoad();
                } else if (pulling > 0) {
                    busy = true;
                    header.setText("正在刷新...");
                    listener.onRefresh();
                } else {
                    busy = true;
                    footer.setText("正在加载...");
                    listener.onLoadmore();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onFinishFreshAndLoad();
                return true;
            default:
                return true;
        }
    }
}
