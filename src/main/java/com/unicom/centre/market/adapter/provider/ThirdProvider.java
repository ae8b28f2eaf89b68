/*
 * Renders Clients nodes, view type 3, as app tiles with a name and icon. A tap reports the click
 * and then launches the app through Utils.jumpApp. Before launching, it checks a runtime
 * permission: camera for the two hard-coded app names, and the location group for every other app.
 * If the permission is missing it is requested from the hosting Activity, and the app is launched
 * only when the request reports a grant.
 */
package com.unicom.centre.market.adapter.provider;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.unicom.centre.market.R;
import com.unicom.centre.market.been.Clients;
import com.unicom.centre.market.open.MarketApi;
import com.unicom.centre.market.utils.MarketManager;
import com.unicom.centre.market.utils.Utils;

import java.util.List;

public class ThirdProvider extends BaseNodeProvider {

    private static final String TAG = "ThirdProvider";

    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_square_list_app;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        final Clients entity = (Clients) item;
        helper.setText(R.id.text, entity.getName());
        Glide.with(getContext()).load(MarketManager.baseUrl + MarketManager.APP_FILE_DOWNLOAD + "?objectName=" + entity.getIcon()).placeholder(R.mipmap.news_default).error(R.mipmap.news_default).into((ImageView) helper.getView(R.id.image));
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode node, int position) {
        final Clients entity = (Clients) node;
        // The click report is sent before any permission check, so it is recorded even when the
        // app never opens.
        MarketApi.clickReportApi(entity.getId(), MarketManager.getUserId(), entity.getVer(), entity.getType());
        // Matching is by exact display name, and getName must not be null because equals is called
        // on it.
        if (entity.getName().equals("社保查询") || entity.getName().equals("公积金查询")) {
            if (XXPermissions.hasPermission(getContext(), Permission.CAMERA)) {
                Utils.jumpApp(getContext(), entity);
            } else {
                    // getContext must be an Activity for this request; the launch happens inside
                    // the grant callback.
                    XXPermissions.with((Activity) getContext()).permission(Permission.CAMERA).request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            Utils.jumpApp(getContext(), entity);
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {

                        }

                    });
            }
        } else {
            if (XXPermissions.hasPermission(getContext(), Permission.Group.LOCATION)) {
                Utils.jumpApp(getContext(), entity);
            } else {
                    // Follows the same flow as the camera branch, but for the whole location
                    // permission group.
                    XXPermissions.with((Activity) getContext()).permission(Permission.Group.LOCATION).request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            Utils.jumpApp(getContext(), entity);
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                        }

                    });
            }
        }
    }


}
