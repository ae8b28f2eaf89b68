/*
 * Each row shows one ChildrenBean group: its classify name and a GridLayout holding one cell per
 * Clients app. Cells are inflated again on every bind. Each cell gets an equal-weight column, an
 * icon loaded from the download base URL joined with the client's icon path, and a click handler.
 * The handler reports the click through MarketApi and then opens the app through Utils.jumpApp.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.unicom.centre.market.been.Clients;
import com.unicom.centre.market.open.MarketApi;
import com.unicom.centre.market.utils.MarketManager;
import com.unicom.centre.market.utils.Utils;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.unicom.tianmaxing.ui.bean.AllApp_Bean;

import java.util.List;

/**
 * 描述：应用广场一个分类下的分组：分组名与其应用（每行4个），点击应用上报并打开
 */
public class SquareAppAdapter2 extends RecyclerView.Adapter<SquareAppAdapter2.Group_ViewHolder> {

    private Context context;
    private List<AllApp_Bean.ResultBean.ChildrenBean> lists;

    public SquareAppAdapter2(Context context, List<AllApp_Bean.ResultBean.ChildrenBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    @NonNull
    @Override
    public Group_ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_squaretwo, parent, false);
        return new Group_ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Group_ViewHolder holder, int position) {
        holder.tv_square_title.setText(lists.get(position).getClassifyName());
        // A recycled holder still holds the previous group's cells, so they are removed first;
        // otherwise they would pile up.
        holder.gl_app.removeAllViews();
        List<Clients> clients = lists.get(position).getClients();
        // A null clients list leaves the grid empty.
        for (int i = 0; clients != null && i < clients.size(); i++) {
            final Clients client = clients.get(i);
            View cell = LayoutInflater.from(context).inflate(R.layout.item_square_list_app, holder.gl_app, false);
            // Builds new GridLayout params from the inflated cell's own layout params.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(cell.getLayoutParams());
            // A width of 0 with a column weight of 1f in an undefined column lets GridLayout place
            // cells in order and share the row width evenly among its columns.
            params.width = 0;
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            ((TextView) cell.findViewById(R.id.text)).setText(client.getName());
            // The icon field is a path appended to the download base URL. The default image is
            // shown while loading and on failure.
            Glide.with(context).load(Urls.GET_IMGYYSDDWNLOAD + client.getIcon())
                    .placeholder(R.mipmap.news_default).error(R.mipmap.news_default)
                    .into((ImageView) cell.findViewById(R.id.image));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is reported with the current user id before the app is opened.
                    MarketApi.clickReportApi(client.getId(), MarketManager.getUserId(), client.getVer(), client.getType());
                    Utils.jumpApp(context, client);
                }
            });
            holder.gl_app.addView(cell, params);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return lists == null ? 0 : lists.size();
    }

    class Group_ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_square_title;
        GridLayout gl_app;

        public Group_ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_square_title = itemView.findViewById(R.id.tv_square_title);
            gl_app = itemView.findViewById(R.id.gl_app);
        }
    }
}
