/*
 * Binds each Home_Message_Bean to a message card. It draws a white rounded shadow behind the card
 * container, fills in the title, content and full publish time, and picks a read or unread icon
 * from the read status. The activity is kept as the context for the shadow and for its dp-to-pixel
 * sizes. LoadMoreModule lets the base adapter page at the end.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hitomi.cslibrary.CrazyShadow;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.bean.Home_Message_Bean;

import java.util.List;

public class Fragment_Message_Adapter extends BaseQuickAdapter<Home_Message_Bean, BaseViewHolder> implements LoadMoreModule {
    private Activity mActivity;

    public Fragment_Message_Adapter(int layoutResId, @Nullable List<Home_Message_Bean> data, Activity mActivity) {
        super(layoutResId, data);
        this.mActivity = mActivity;
    }

    /**
     * 用来在这个方法中设置条目子成员的数据,该方法的回调次数由集合条目总数决定
     *
     * @param helper
     */
    @Override
    protected void convert(BaseViewHolder helper, Home_Message_Bean item) {
        // The shadow is built again on every bind, with a 6 dp radius and 5 dp corners converted
        // to pixels for the device's density.
        new CrazyShadow
                .Builder()
                .setContext(mActivity)
                .setDirection(2048)
                .setShadowRadius(DensityUtils.dip2px(mActivity, 6.0f))
                .setCorner(DensityUtils.dip2px(mActivity, 5.0f))//设置圆角尺寸
                .setBackground(Color.parseColor("#ffffff"))//只能设置纯色
                .setImpl("drawer")//设置以何种方式实现
                .action(helper.getView(R.id.ll_message))
                .show();
        helper.setText(R.id.tv_message_title, item.getTitle());
        helper.setText(R.id.tv_nr, item.getContent());
        // The publish time is shown whole here, with no trimming to the date part.
        helper.setText(R.id.tv_message_date, item.getPublish_time());
        // Only status 0 (unread icon) and status 1 (read icon) set an image. Any other value
        // leaves the icon the reused holder showed before.
        if (item.getRead_status() == 0) {
            ((ImageView) helper.getView(R.id.iv_message_icon)).setImageResource(R.mipmap.message_wd);
        } else if (item.getRead_status() == 1) {
            ((ImageView) helper.getView(R.id.iv_message_icon)).setImageResource(R.mipmap.message_yd);
        }
    }
}
