/*
 * Binds Square_Bean rows in a RecyclerView, choosing one of three layouts by item type. Type 1
 * rows show the app name and a Glide-loaded icon, start a rotate animation on a grey background,
 * and begin a drag through the supplied ItemTouchHelper when the icon is long-pressed. Type 3 rows
 * hide their list area and send clicks on the edit control to closeDrag, which switches the edit
 * controls to their finished look and rebinds every row; type 2 rows bind nothing. The holder
 * bound last is kept so dragThe can apply the same change from outside.
 */
package com.unicom.tianmaxing.utils.tdzj;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.application.UMAPApp;
import com.unicom.tianmaxing.ui.bean.Square_Bean;

import java.io.InputStream;
import java.util.List;

public class NewHaveAppAdapter extends BaseMultiItemQuickAdapter<Square_Bean, BaseViewHolder> {

    public static final String TAG = NewHaveAppAdapter.class.getSimpleName();
    private Activity activity;
    private ItemTouchHelper mItemHelper;
    /**
     * Same list reference that is passed to the base adapter, so edits through it change the rows
     * the adapter shows.
     */
    public List<Square_Bean> data;
    /**
     * Overwritten on every bind, so it holds whichever row was bound last, not a chosen one.
     */
    BaseViewHolder viewHolder;
    private boolean canEdit;

    public NewHaveAppAdapter(Activity mContext, List<Square_Bean> data, ItemTouchHelper mItemHelper) {
        super(data);
        this.data = data;
        this.activity = mContext;
        this.mItemHelper = mItemHelper;
        // getItemType of each bean must return 1, 2 or 3 to match one of these layouts.
        addItemType(1, R.layout.item_common_app);
        addItemType(2, R.layout.layout_install_app);
        addItemType(3, R.layout.layout_commonly_app);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Square_Bean item) {
        viewHolder = helper;

        int status = item.getItemType();
        switch (status) {
            case 1:
                helper.setText(R.id.tv_item_name, item.getApp_name());
                helper.setVisible(R.id.app_state, true);
                dealItemIconLogic(helper, item);

                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.rotate_app);
                helper.getView(R.id.ll_app_item).startAnimation(animation);
                helper.setBackgroundColor(R.id.ll_app_item, Color.parseColor("#f3f4f5"));

                //条目重排,长按diy条目才可重拍
                helper.getView(R.id.iv_item_icon).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Hands this row to the ItemTouchHelper to drag; returning false leaves
                        // the long click unconsumed.
                        mItemHelper.startDrag(helper);
                        return false;
                    }
                });

                break;
            case 2:
                break;
            case 3:
                helper.setGone(R.id.ll_commonly, true);
                layoutCommonly(helper.getView(R.id.txt_edit));
                helper.getView(R.id.ll_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealItemEditClick(v, helper);
                    }
                });
                break;
        }
    }

    private void dealItemEditClick(View v, final BaseViewHolder helper) {
        closeDrag(helper);
    }

    private void dealItemIconLogic(BaseViewHolder helper, Square_Bean item) {
        // Only the first client entry is read, so client_list must hold at least one entry; a null
        // icon leaves the image view as it is.
        if (item.getClient_list().get(0).getIcon() != null) {
            Glide.with(activity)
                    .load(Uri.parse(UMAPApp.getPagerUrl()).buildUpon().path(item.getClient_list().get(0).getIcon()).build()).into((ImageView) helper.getView(R.id.iv_item_icon));
        }
    }

    private RequestOptions getGlideOption() {
        return new RequestOptions()
                .placeholder(R.mipmap.logo).fallback(R.mipmap.logo).error(R.mipmap.logo);
    }

    public View layoutCommonly(View view) {
        return view;
    }

    public void dragThe() {
        // Before any row is bound viewHolder is null; the resulting NullPointerException is caught
        // in closeDrag, so the call does nothing.
        closeDrag(viewHolder);
    }

    public void closeDrag(BaseViewHolder helper) {
        try {
            helper.setVisible(R.id.tv_content_txt, false);
            helper.setText(R.id.txt_edit, "完成");
            helper.setVisible(R.id.iv_edit, true);
            helper.setImageDrawable(R.id.iv_edit, activity.getResources().getDrawable(R.mipmap.ic_launcher));
            // Rebinding re-runs convert for every row, which reloads icons and restarts the
            // animation on type 1 rows.
            notifyDataSetChanged();
        } catch (NullPointerException e) {

        }
    }

    private Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        InputStream is = null;
        try {
            is = this.getClass().getResourceAsStream("/assets" + fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }
}
