/*
 * Shows each LabelBeen as a selectable text label and toggles its selection on click, keeping the
 * view's selected state and the bean's select flag in step. The counter Zeng is one field shared
 * by every row of this adapter. A new label is selected only while Zeng is below one.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unicom.centre.market.been.LabelBeen;
import com.unicom.tianmaxing.R;

public class AgeLabelAdapter extends BaseQuickAdapter<LabelBeen, BaseViewHolder> {
    private int Zeng=0;
    public AgeLabelAdapter() {
        super(R.layout.adapter_age_label_content);
    }


    @Override
    protected void convert(BaseViewHolder helper, LabelBeen item) {
        TextView textView = helper.getView(R.id.textViewContent);
        textView.setText(item.getLabelName());
        // Restores the selected look from the bean on each bind, since views are reused.
        textView.setSelected(item.isSelect());
       textView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Clicking an item that is already selected first lowers the shared counter so the
               // next check passes. For example, a counter of 1 drops to 0 and the label is then
               // cleared.
               if (item.isSelect()){
                   Zeng--;
               }
               if (Zeng<1){
                   if (textView.isSelected()) {
                       textView.setSelected(false);
                       item.setSelect(false);
                   } else {
                       Zeng++;
                       textView.setSelected(true);
                       item.setSelect(true);

                   }
               }
           }
       });
    }
}
