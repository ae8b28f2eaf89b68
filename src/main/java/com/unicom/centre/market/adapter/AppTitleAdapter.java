/*
 * Shows one row per Result with its classify name, plus a marker view that is visible only when
 * the item's index equals 1.
 */
package com.unicom.centre.market.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unicom.centre.market.R;
import com.unicom.centre.market.been.Result;

public class AppTitleAdapter extends BaseQuickAdapter<Result, BaseViewHolder> {

    public AppTitleAdapter() {
        super(R.layout.item_square_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, Result item) {
        helper.setText(R.id.tv_title, item.getClassifyName());
        // Both branches set the visibility, so a recycled holder never keeps the previous item's
        // marker state.
        if(item.getIndex()==1){
            helper.setVisible(R.id.tv_pos,true);
        }else{
            helper.setVisible(R.id.tv_pos,false);
        }
    }
}
