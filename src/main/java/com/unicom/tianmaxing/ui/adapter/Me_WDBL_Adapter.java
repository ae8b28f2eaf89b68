/*
 * Binds each Me_WDBL_Bean to a list row through BaseQuickAdapter's convert, and implements
 * LoadMoreModule so the list can load further pages.
 */
package com.unicom.tianmaxing.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.bean.Me_WDBL_Bean;

import java.util.List;

/**
 * 我的办理列表：事项名称、所在应用、提交时间与办理状态
 */
public class Me_WDBL_Adapter extends BaseQuickAdapter<Me_WDBL_Bean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Indexed by status code. A code outside 0–2, such as 3 or -1, shows an empty label.
     */
    private static final String[] STATUS = {"待办理", "办理中", "已办结"};

    public Me_WDBL_Adapter(int layoutResId, @Nullable List<Me_WDBL_Bean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Me_WDBL_Bean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_app_name, item.getApp_name());
        helper.setText(R.id.tv_date, item.getCreate_time());
        // 状态与页面上的分段一一对应：0待办理、1办理中、2已办结
        helper.setText(R.id.tv_status, item.getStatus() >= 0 && item.getStatus() < STATUS.length ? STATUS[item.getStatus()] : "");
    }
}
