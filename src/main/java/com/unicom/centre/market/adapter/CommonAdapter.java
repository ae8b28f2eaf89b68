/*
 * Drives an editable app grid built from one Clients list whose entries are common-title,
 * recent-title or app rows, each type tied to its own layout. Only app rows are bound with data;
 * title rows show their layout as-is. An edit flag, set from outside through setEdit, switches app
 * rows between launching the app on click and a shaking edit state. In that state an action icon
 * is shown, and its taps reach the adapter's child-click listener.
 */
package com.unicom.centre.market.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unicom.centre.market.R;
import com.unicom.centre.market.been.Clients;
import com.unicom.centre.market.utils.MarketManager;
import com.unicom.centre.market.utils.Utils;

import java.util.List;

public class CommonAdapter extends BaseMultiItemQuickAdapter<Clients, BaseViewHolder> implements DraggableModule {

    /**
     * setEdit only stores this flag, so rows change appearance only when they are bound again.
     */
    private boolean isEdit = false;
    private static final String TAG = "CommonAdapter";

    public CommonAdapter(List<Clients> data) {
        super(data);
        addItemType(Clients.INSTALL_COMMON, R.layout.item_common_common_title);
        addItemType(Clients.INSTALL_LATELY, R.layout.item_common_lately_title);
        addItemType(Clients.INSTALL_APP, R.layout.item_common_list_app);
        // Registers the action icon so its taps go to the child-click listener rather than the
        // row.
        addChildClickViewIds(R.id.iv_item_action);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Clients item) {
        if (helper.getItemViewType() == Clients.INSTALL_APP) {
            helper.setText(R.id.tv_item_name, item.getName());
            Glide.with(getContext()).load(MarketManager.baseUrl + MarketManager.APP_FILE_DOWNLOAD + "?objectName=" + item.getIcon()).placeholder(R.mipmap.news_default).error(R.mipmap.news_default).into((ImageView) helper.getView(R.id.iv_item_icon));
            if (isEdit) {
                Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_app);
                helper.getView(R.id.ll_app_item).startAnimation(shake);
                helper.setVisible(R.id.iv_item_action, true);
                helper.setBackgroundColor(R.id.ll_app_item, Color.parseColor("#f3f4f5"));
                // Adapter positions above 7 get the add icon and the rest get the delete icon; for
                // example, position 8 shows add and position 3 shows delete.
                if(helper.getAdapterPosition() > 7){
                    helper.setImageResource(R.id.iv_item_action,R.mipmap.add_icon);
                }else{
                    helper.setImageResource(R.id.iv_item_action,R.mipmap.del_icon);
                }
            } else {
                helper.setGone(R.id.iv_item_action, true);
                helper.getView(R.id.ll_app_item).clearAnimation();
                helper.setBackgroundColor(R.id.ll_app_item, Color.parseColor("#ffffff"));
            }
            // The flag is read at click time, so taps stop launching apps as soon as edit mode is
            // on, even before a rebind.
            helper.getView(R.id.ll_app_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEdit) {
                        Utils.jumpApp(helper.getView(R.id.ll_app_item).getContext(), item);
                    }
                }
            });
        }


    }

    public boolean isEdit() {
        return isEdit;
    }


    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
