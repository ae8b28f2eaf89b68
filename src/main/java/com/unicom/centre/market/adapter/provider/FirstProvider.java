/*
 * Renders Result nodes, view type 1 in the tree adapter, as category rows showing the classify
 * name.
 */
package com.unicom.centre.market.adapter.provider;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.unicom.centre.market.R;
import com.unicom.centre.market.been.Result;

public class FirstProvider extends BaseNodeProvider {
    private static final String TAG="FirstProvider";

  @Override
  public int getItemViewType() {
    // Must equal the number the tree adapter returns for Result nodes, or those rows get no
    // provider.
    return 1;
  }

  @Override
  public int getLayoutId() {
      return R.layout.item_square_list_classify;
  }

  @Override
  public void convert(BaseViewHolder helper, BaseNode data) {
      Result entity = (Result) data;
      helper.setText(R.id.textView_title, entity.getClassifyName());
  }

    /**
     * A tap on a category row only logs its position under this class's tag.
     */
    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode node, int position) {

        Logger.t(TAG).e("position:"+position);
    }
}
