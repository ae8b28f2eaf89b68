/*
 * Renders a three-level tree of Result, Children and Clients nodes by mapping each node class to
 * the provider whose getItemViewType returns the same number as getItemType here.
 */
package com.unicom.centre.market.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.unicom.centre.market.adapter.provider.FirstProvider;
import com.unicom.centre.market.adapter.provider.SecondProvider;
import com.unicom.centre.market.adapter.provider.ThirdProvider;
import com.unicom.centre.market.been.Children;
import com.unicom.centre.market.been.Clients;
import com.unicom.centre.market.been.Result;

import java.util.List;

public class AppTreeAdapter extends BaseNodeAdapter {

    /**
     * The first two providers span the full row in a grid; the app provider takes a single cell.
     */
    public AppTreeAdapter() {
        addFullSpanNodeProvider(new FirstProvider());
        addFullSpanNodeProvider(new SecondProvider());
        addNodeProvider(new ThirdProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        // Each type lookup also stores the current flat position on Result and Clients nodes, so
        // that position is refreshed whenever the list asks for types again. Unknown node classes
        // get -1.
        if (node instanceof Result) {
            ((Result) node).setPos(position);
            return 1;
        } else if (node instanceof Children) {
            return 2;
        } else if (node instanceof Clients) {
            ((Clients) node).setPos(position);
            return 3;
        }
        return -1;
    }
}
