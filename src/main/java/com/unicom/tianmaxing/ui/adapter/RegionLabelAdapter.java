/*
 * Shows labels as selectable text chips. A new chip can be selected only while the shared Zeng
 * counter is below 1, and each item's select flag mirrors its chip's selected state.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unicom.centre.market.been.LabelBeen;
import com.unicom.tianmaxing.R;

/**
 * 区域标签项适配器，同一时间只允许选中一个标签
 */

public class RegionLabelAdapter extends BaseQuickAdapter<LabelBeen,BaseViewHolder> {
    private int lastClickPosition=-1;
    public RegionLabelAdapter() {
        super(R.layout.adapter_region_label_content);
    }

    // 当前选中的标签数量
    private int Zeng=0;

    @Override
    protected void convert(BaseViewHolder helper, LabelBeen item) {
        TextView textView = helper.getView(R.id.textViewContent);
        textView.setText(item.getLabelName());
        textView.setSelected(item.isSelect());

        // Example with nothing selected: Zeng is 0, so tapping chip A selects it and raises Zeng
        // to 1. Tapping chip B then does nothing, because 1 is not below 1. Tapping A again first
        // lowers Zeng to 0, passes the check and deselects A.
        textView.setOnClickListener(v -> {
            if (item.isSelect()) Zeng--;
            if (Zeng < 1) {
                if (textView.isSelected()) {
                    textView.setSelected(false);
                    item.setSelect(false);
                } else {
                    Zeng++;
                    textView.setSelected(true);
                    item.setSelect(true);
                }
            }
        });
    }
}
