/*
 * Binds each Clients item to an icon-only row. The icon is fetched through Glide from the market
 * file-download endpoint, with a default image shown while loading and on failure.
 */
package com.unicom.centre.market.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unicom.centre.market.R;
import com.unicom.centre.market.been.Clients;
import com.unicom.centre.market.utils.MarketManager;

public class AppCommonAdapter extends BaseQuickAdapter<Clients, BaseViewHolder> {


    public AppCommonAdapter() {
        super(R.layout.item_square_list_common);
    }

    @Override
    protected void convert(BaseViewHolder helper, Clients item) {
        // The item's icon name is appended unchanged as the objectName query parameter.
        Glide.with(getContext()).load(MarketManager.baseUrl + MarketManager.APP_FILE_DOWNLOAD + "?objectName=" + item.getIcon()).placeholder(R.mipmap.news_default).error(R.mipmap.news_default).into((ImageView) helper.getView(R.id.imageView_icon));
    }
}
