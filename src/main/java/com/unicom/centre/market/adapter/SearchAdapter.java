/*
 * Lists search results as rows with a title and either an icon or a subtitle. It implements the
 * library's load-more module so further pages can be appended.
 */
package com.unicom.centre.market.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unicom.centre.market.R;
import com.unicom.centre.market.been.Clients;
import com.unicom.centre.market.utils.MarketManager;

public class SearchAdapter extends BaseQuickAdapter<Clients, BaseViewHolder> implements LoadMoreModule {

    public SearchAdapter() {
        super(R.layout.item_search_list);
    }


    @Override
    protected void convert(BaseViewHolder helper, Clients item) {
        helper.setText(R.id.textView_title, item.getName());
        // An empty or null sub_pid loads the icon and hides the subtitle; otherwise the subtitle
        // text is shown in place of the icon. Both views are toggled on every bind, so recycled
        // rows show the right one.
        if (TextUtils.isEmpty(item.getSub_pid())) {
            helper.getView(R.id.imageView).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_content).setVisibility(View.GONE);
            Glide.with(getContext()).load(MarketManager.baseUrl + MarketManager.APP_FILE_DOWNLOAD + "?objectName=" + item.getIcon()).placeholder(R.mipmap.ic_launcher_round).error(R.mipmap.ic_launcher_round).into((ImageView) helper.getView(R.id.imageView));
        } else {
            helper.getView(R.id.imageView).setVisibility(View.GONE);
            helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_content, item.getSub_title());
        }

    }
}
