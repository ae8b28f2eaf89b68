/*
 * Binds each LH_Bean to a list row, showing its title, its publisher and the date part of its
 * publish time. LoadMoreModule lets the base adapter add paging at the end of the list.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.bean.LH_Bean;

import java.util.List;

public class Activity_LH_Adapter extends BaseQuickAdapter<LH_Bean, BaseViewHolder> implements LoadMoreModule {

    public Activity_LH_Adapter(int layoutResId, @Nullable List<LH_Bean> data) {
        super(layoutResId, data);
    }

    /**
     * 用来在这个方法中设置条目子成员的数据,该方法的回调次数由集合条目总数决定
     *
     * @param helper
     */
    @Override
    protected void convert(BaseViewHolder helper, LH_Bean item) {
        helper.setText(R.id.tv_message,item.getTitle());
        helper.setText(R.id.tv_cc,item.getPublisher());
        // An empty publish time clears the date text. The view is set either way because row
        // holders are reused across items.
        if (TextUtils.isEmpty(item.getPublish_time())){
            helper.setText(R.id.tv_date,"");
        }else {
            // Keeps only the text before the first space, so a value holding a date and a time
            // separated by a space shows just the date.
            helper.setText(R.id.tv_date, item.getPublish_time().substring(0,item.getPublish_time().indexOf(" ")));
        }
    }
}
