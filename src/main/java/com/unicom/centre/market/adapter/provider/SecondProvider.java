/*
 * Renders Children nodes, view type 2, as section title rows with the classify name; taps on them
 * do nothing.
 */
package com.unicom.centre.market.adapter.provider;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unicom.centre.market.R;
import com.unicom.centre.market.been.Children;

public class SecondProvider extends BaseNodeProvider {
  @Override
  public int getItemViewType() {
    // Kept equal to the type the tree adapter assigns to Children, so the cast in convert receives
    // a Children node.
    return 2;
  }

  @Override
  public int getLayoutId() {
      return R.layout.item_square_list_title;
  }

  @Override
  public void convert(BaseViewHolder helper, BaseNode data) {
    Children entity = (Children) data;
      helper.setText(R.id.tv_square_title, entity.getClassifyName());

  }

  @Override
  public void onClick(BaseViewHolder helper, View view, BaseNode
                          data, int position) {

  }
}
