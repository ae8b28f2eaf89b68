/*
 * Binds a list of Square_Bean entries to item_square_app cells, each showing the entry's app name
 * and an icon. The icon is the bundled logo when the entry has no client list. Otherwise Glide
 * loads it from the pager base URL with its path replaced by the first client's icon path. Taps on
 * a cell are forwarded to the listener registered with setOnItemClick, along with the position and
 * the whole list, so that listener must be set before the user can tap. The delete icon in each
 * cell is hidden on every bind.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.application.UMAPApp;
import com.unicom.tianmaxing.ui.bean.Square_Bean;

import java.util.List;

public class Square_SHT_APP_Adapter extends RecyclerView.Adapter<Square_SHT_APP_Adapter.App_ViewHolder> {

    /**
     * Held by reference, so the caller's list and this adapter always see the same entries.
     */
    private List<Square_Bean> lists;
    private Context context;
    private OnItemClick onItemClick;

    public Square_SHT_APP_Adapter(List<Square_Bean> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public App_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_square_app, parent, false);
        return new App_ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(App_ViewHolder holder, final int position) {
        holder.text.setText(lists.get(position).getApp_name());
        // FIT_XY stretches the icon to fill the view without keeping its aspect ratio.
        holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        if (lists.get(position).getClient_list() == null) {
            holder.image.setImageResource(R.mipmap.logo);
        } else {
            Glide.with(context).load(Uri.parse(UMAPApp.getPagerUrl()).buildUpon().path(lists.get(position).getClient_list().get(0).getIcon()).build()).into(holder.image);
        }

        holder.ll_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, and the full list is passed so the
                // receiver can read the tapped entry itself.
                onItemClick.OnClick(v, position, lists);
            }
        });
        //屏蔽删除按钮
        holder.iv_del.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }
    /**
     * Looks up the cell's views once per inflated layout, so each bind only fills in data.
     */
    class App_ViewHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private ImageView iv_del;
        private ImageView image;
        private LinearLayout ll_home;

        public App_ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            iv_del = itemView.findViewById(R.id.iv_del);
            image = itemView.findViewById(R.id.image);
            ll_home = itemView.findViewById(R.id.ll_home);
        }
    }

    /**
     * Implemented by the owner, which receives the tapped view, its index in the list and the list
     * itself.
     */
    public interface OnItemClick {
        void OnClick(View v, int index, List<Square_Bean> lists);
    }
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
