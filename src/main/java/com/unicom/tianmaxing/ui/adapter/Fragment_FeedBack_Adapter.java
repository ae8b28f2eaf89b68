/*
 * Binds each FeedBack_Bean to a row with its content text and shows a state icon only when the
 * state is 2. It hides the divider on any row whose pid equals the pid of the last item in the
 * list. The constructor keeps the list so convert can look up that last item.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.bean.FeedBack_Bean;

import java.util.List;

public class Fragment_FeedBack_Adapter extends BaseQuickAdapter<FeedBack_Bean, BaseViewHolder> implements LoadMoreModule {
    private List<FeedBack_Bean> data;

    public Fragment_FeedBack_Adapter(int layoutResId, @Nullable List<FeedBack_Bean> data, Activity activity) {
        super(layoutResId, data);
        this.data = data;
    }

    /**
     * 用来在这个方法中设置条目子成员的数据,该方法的回调次数由集合条目总数决定
     *
     * @param helper
     */
    @Override
    protected void convert(BaseViewHolder helper, FeedBack_Bean item) {
        helper.setText(R.id.tv_feed_title, item.getContent());
        // Any state other than 2 uses INVISIBLE, so the icon still takes up its space in the
        // layout.
        if (item.getState() == 2) {
            helper.getView(R.id.iv_feed_icon).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_feed_icon).setVisibility(View.INVISIBLE);
        }
        // The match is by pid, so every row sharing the last item's pid loses its divider.
        if (data.get(data.size() - 1).getPid().equals(item.getPid())) {
            helper.getView(R.id.v_line).setVisibility(View.GONE);
        }
    }
}
