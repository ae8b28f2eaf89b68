/*
 * Draws a drawable divider between RecyclerView items in two matching steps. getItemOffsets
 * reserves a strip after every item: to its right when the orientation is
 * LinearLayoutManager.HORIZONTAL, and below it otherwise. onDraw then paints the same drawable
 * into that strip for each attached child. Both steps size the strip from the drawable's intrinsic
 * width or height, so the reserved space and the painted area stay equal.
 */
package com.unicom.centre.market.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述：列表分割线：HORIZONTAL时画在每项右侧，VERTICAL时画在每项下方
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Any value other than LinearLayoutManager.HORIZONTAL takes the below-item branch in both
     * methods.
     */
    private final int orientation;
    private final Drawable divider;

    /**
     * @param drawableId 分割线图片，其宽（HORIZONTAL）或高（VERTICAL）为分割线粗细
     */
    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this.orientation = orientation;
        this.divider = ContextCompat.getDrawable(context, drawableId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Starts after the right margin because the decoration inset lies outside the
                // margins; the last visible child gets a divider too.
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, child.getTop(), left + divider.getIntrinsicWidth(), child.getBottom());
            } else {
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(child.getLeft(), top, child.getRight(), top + divider.getIntrinsicHeight());
            }
            divider.draw(c);
        }
    }
}
