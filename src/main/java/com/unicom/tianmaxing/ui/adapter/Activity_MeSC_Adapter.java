/*
 * Binds each NewsBean to a row with its title, its publisher and the date part of its publish
 * time. When the item has a picture, Glide loads it into the row's image view. The activity passed
 * in is kept only as the context for those image loads, and LoadMoreModule lets the base adapter
 * page at the end.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.unicom.tianmaxing.ui.bean.NewsBean;

import java.util.List;

public class Activity_MeSC_Adapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> implements LoadMoreModule {
    private Activity mActivity;

    public Activity_MeSC_Adapter(int layoutResId, @Nullable List<NewsBean> data, Activity activity) {
        super(layoutResId, data);
        this.mActivity = activity;
    }

    /**
     * 用来在这个方法中设置条目子成员的数据,该方法的回调次数由集合条目总数决定
     *
     * @param helper
     */
    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_type, item.getPublisher());
        // The publish time is expected to contain a space. The text before the first space is
        // shown as the date.
        helper.setText(R.id.tv_date, item.getPublish_time().substring(0, item.getPublish_time().indexOf(" ")));
        // An empty picture string hides the image view entirely. Both branches set visibility
        // because holders are reused between rows.
        if (item.getPicture().equals("")) {
            helper.getView(R.id.iv_img).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_img).setVisibility(View.VISIBLE);
            // The picture value is appended to the image download base URL to form the address
            // that is loaded.
            Glide.with(mActivity).load(Urls.GET_IMGDWNLOAD + item.getPicture())
                    .error(R.mipmap.news_default) //展示失败的图片
                    .placeholder(R.mipmap.news_default) //展示加载中的图片
                    .into((ImageView) helper.getView(R.id.iv_img));
        }
    }
}
