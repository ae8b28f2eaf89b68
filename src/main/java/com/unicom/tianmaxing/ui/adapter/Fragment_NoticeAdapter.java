/*
 * Binds HomeNotice_Bean items in two styles. Items whose top_3 is 1, 2 or 3 become compact
 * one-line "hot" rows: the title gets a red rounded HOT badge, and the date, publisher and image
 * are hidden. Value 3 also shows a section header whose text depends on index, and value 2 uses a
 * different divider. Other items show a two-line title with the date, publisher and picture. index
 * is set by the caller through setIndex and read on each bind, so it must be set before the list
 * is shown, or the list refreshed afterwards.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.unicom.tianmaxing.ui.bean.HomeNotice_Bean;
import com.unicom.tianmaxing.utils.RadiusBackgroundSpan;

import java.util.List;

public class Fragment_NoticeAdapter extends BaseQuickAdapter<HomeNotice_Bean, BaseViewHolder> implements LoadMoreModule {
    private Activity mActivity;
    /**
     * Chooses the hot header text (0 gives the news heading, anything else the notice heading) and
     * takes part in the picture check below.
     */
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Fragment_NoticeAdapter(int layoutResId, @Nullable List<HomeNotice_Bean> data, Activity activity) {
        super(layoutResId, data);
        this.mActivity = activity;
    }

    /**
     * 用来在这个方法中设置条目子成员的数据,该方法的回调次数由集合条目总数决定
     *
     * @param helper
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeNotice_Bean item) {
        helper.setText(R.id.tv_date, item.getPublish_time().substring(0, item.getPublish_time().indexOf(" ")));
        // Each branch sets visibility both ways because holders are reused across rows.
        if (TextUtils.isEmpty(item.getPublisher())) {
            helper.getView(R.id.tv_cc).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_cc, item.getPublisher());
            helper.getView(R.id.tv_cc).setVisibility(View.VISIBLE);
        }
        TextView tv = helper.getView(R.id.tv_message);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        if (item.getTop_3() == 1 || item.getTop_3() == 2 || item.getTop_3() == 3) {
            // The prefix is a space, then HOT, then three spaces. The span covers offsets 0 to 5,
            // which is the leading space, HOT and one trailing space, so the badge gets padding
            // and stays apart from the title.
            SpannableString spannableString = new SpannableString(" HOT   " + item.getTitle());
            RadiusBackgroundSpan radiusBackgroundSpan = new RadiusBackgroundSpan(Color.RED, 8, Color.WHITE);
            spannableString.setSpan(radiusBackgroundSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Hot rows are held to one line and normal rows to two. Both end with an ellipsis when
            // cut.
            tv.setMaxLines(1);
            tv.setText(spannableString);
            helper.getView(R.id.iv_img).setVisibility(View.GONE);
            helper.getView(R.id.tv_cc).setVisibility(View.GONE);
            helper.getView(R.id.tv_date).setVisibility(View.GONE);
            // Value 2 shows the v_line divider and no header, value 3 shows the header and the
            // v_line_x divider, and value 1 shows v_line_x only.
            if (item.getTop_3() == 2) {
                helper.getView(R.id.v_line).setVisibility(View.VISIBLE);
                helper.getView(R.id.v_line_x).setVisibility(View.GONE);
                helper.getView(R.id.ll_title).setVisibility(View.GONE);
            } else if (item.getTop_3() == 3) {
                helper.getView(R.id.ll_title).setVisibility(View.VISIBLE);
                helper.getView(R.id.v_line).setVisibility(View.GONE);
                helper.getView(R.id.v_line_x).setVisibility(View.VISIBLE);
                if (index == 0) {
                    helper.setText(R.id.tv_titlehot, "新闻热点");
                } else {
                    helper.setText(R.id.tv_titlehot, "公告热点");
                }
            } else {
                helper.getView(R.id.ll_title).setVisibility(View.GONE);
                helper.getView(R.id.v_line).setVisibility(View.GONE);
                helper.getView(R.id.v_line_x).setVisibility(View.VISIBLE);
            }
        } else {
            // The ordinary style resets every view the hot style changes, because a holder may
            // have shown a hot row before.
            tv.setMaxLines(2);
            tv.setText(item.getTitle());
            helper.getView(R.id.ll_title).setVisibility(View.GONE);
            helper.getView(R.id.v_line).setVisibility(View.GONE);
            helper.getView(R.id.v_line_x).setVisibility(View.GONE);
            helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
        }

        // The picture is hidden only when it is empty and index is 0 or 1. For example, an empty
        // picture with index 2 still shows the view and loads from the bare base URL. This check
        // runs after the hot branch, so a hot row that has a picture shows its image again.
        if ((TextUtils.isEmpty(item.getPicture())&&index==0)||(TextUtils.isEmpty(item.getPicture())&&index==1)) {
            helper.getView(R.id.iv_img).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_img).setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(Urls.GET_IMGDWNLOAD + item.getPicture())
                    .error(R.mipmap.news_default) //展示失败的图片
                    .placeholder(R.mipmap.news_default) //展示加载中的图片
                    .into((ImageView) helper.getView(R.id.iv_img));
        }
    }
}
