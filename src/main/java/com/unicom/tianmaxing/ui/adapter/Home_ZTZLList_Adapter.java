/*
 * Binds application entries into rows through BaseQuickAdapter's convert callback, using the row
 * layout passed to the constructor. Each row gets a name, update info, an icon and a total count.
 * The row is tinted grey when the entry's app entry URL is "/close" or empty, and blue otherwise.
 * Implementing LoadMoreModule lets the library attach its load-more support to this adapter.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unicom.centre.market.been.Clients;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;

import java.util.List;

/**
 * 搜索-标签分类-列表适配器
 */
public class Home_ZTZLList_Adapter extends BaseQuickAdapter<Clients, BaseViewHolder> implements LoadMoreModule {

    private Activity mActivity;

    public Home_ZTZLList_Adapter(int layoutResId, @Nullable List<Clients> data, Activity mActivity) {
        super(layoutResId, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Clients clients) {
        // Both colour branches set all three views, so a recycled row never keeps the other
        // state's colours.
        if (clients.getEntryUrlApp().equals("/close") || clients.getEntryUrlApp().equals("")) {//下架
            helper.setTextColor(R.id.tv_appname, Color.parseColor("#A5A5A5"));
            helper.setTextColor(R.id.tv_ztms, Color.parseColor("#A5A5A5"));
            helper.setBackgroundColor(R.id.view_line, Color.parseColor("#A5A5A5"));
        } else {
            helper.setTextColor(R.id.tv_appname, Color.parseColor("#518FF9"));
            helper.setTextColor(R.id.tv_ztms, Color.parseColor("#8DC5FB"));
            helper.setBackgroundColor(R.id.view_line, Color.parseColor("#ABD5FF"));
        }

        // Visibility is set in both cases because rows are recycled; the count text below is set
        // either way.
        if (clients.getCountsize() == 0) {
            helper.getView(R.id.tv_count).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_count).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_count, "总数:" + clients.getCountsize());
        helper.setText(R.id.tv_appname, clients.getName());
        helper.setText(R.id.tv_ztms, clients.getUpdateInfo());
        // The icon value is appended to the Urls.GET_IMGYYSDDWNLOAD base, and Glide is tied to the
        // activity given at construction.
        Glide.with(mActivity).load(Urls.GET_IMGYYSDDWNLOAD + clients.getIcon()).
                into((ImageView) helper.getView(R.id.iv_appbg));
    }
}
