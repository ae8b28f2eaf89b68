/*
 * Fills a grid of application tiles from a list of Clients, each showing a name, an icon and a
 * usage count. A tap on a tile forwards its bind-time position to the listener set through
 * setClick. Home_NewFL_Adapter maps that position back to the group's client entry. The listener
 * must be set before a tap.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.unicom.centre.market.been.Clients;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;

import java.util.List;

/**
 * 首页-新锋榜-RV
 */
public class Home_NewFL_List extends RecyclerView.Adapter<Home_NewFL_List.NewFLViewHolder> {

    private Context context;
    private List<Clients> lists;
    private Home_NewFL_List.OnItemClick click;

    public Home_NewFL_List(Context context, List<Clients> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public Home_NewFL_List.NewFLViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_newlist, parent, false);
        return new Home_NewFL_List.NewFLViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Home_NewFL_List.NewFLViewHolder holder, final int position) {
        holder.tv_flappname.setText(lists.get(position).getName());
        // Counts above 1000 are capped in the label: 1001 shows "1000+人使用", while exactly 1000
        // shows "1000人使用" and 0 shows "0人使用".
        if (lists.get(position).getCount() > 1000) {
            holder.tv_syrs.setText("1000+人使用");
        } else {
            holder.tv_syrs.setText(lists.get(position).getCount() + "人使用");
        }

        // The icon value is appended to the Urls.GET_IMGYYSDDWNLOAD base before Glide loads it.
        Glide.with(context).load(Urls.GET_IMGYYSDDWNLOAD + lists.get(position).getIcon()).into(holder.iv_flicon);

        holder.ll_newfl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }


    class NewFLViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_newfl;
        TextView tv_flappname;
        TextView tv_syrs;
        ImageView iv_flicon;

        public NewFLViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_newfl = itemView.findViewById(R.id.ll_newfl);
            tv_flappname = itemView.findViewById(R.id.tv_flappname);
            tv_syrs = itemView.findViewById(R.id.tv_syrs);
            iv_flicon = itemView.findViewById(R.id.iv_flicon);
        }
    }

    public interface OnItemClick {
        void onClick(View v, int position);
    }

    /**
     * Replaces any earlier listener; click handlers read the field at tap time, so rows already
     * bound use the new one.
     */
    public void setClick(Home_NewFL_List.OnItemClick click) {
        this.click = click;
    }
}
