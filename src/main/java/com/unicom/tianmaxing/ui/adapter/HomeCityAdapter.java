/*
 * Shows city entries as tappable text labels, one per row, from the list given at construction.
 * Each bind sets the city name, picks a highlighted or plain background from the entry's index,
 * and reports taps to the listener given to setItemClick. That listener must be set before the
 * first tap, since every row's handler calls it directly.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.unicom.tianmaxing.R;
import com.mr.library_login.bean.Home_CityList_Bean;

import java.util.List;

/**
 * 劳务差旅-选城市-热门城市适配器
 */
public class HomeCityAdapter extends RecyclerView.Adapter<HomeCityAdapter.CityViewHolder> {
    private Context context;
    private List<Home_CityList_Bean.ListBean.CityListBean> list;
    private HomeCityAdapter.OnItemClick itemClick;

    public HomeCityAdapter(Context context, List<Home_CityList_Bean.ListBean.CityListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public HomeCityAdapter.CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_citylist, parent, false);
        return new HomeCityAdapter.CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeCityAdapter.CityViewHolder holder, final int position) {
        holder.tv_city.setText(list.get(position).getName());

        // An index of exactly 1 gets the blue shape, and any other value, such as 0 or 2, gets the
        // plain shape. Both branches set a background, so a recycled row never keeps the previous
        // city's highlight.
        if (list.get(position).getIndex() == 1) {
            holder.tv_city.setBackgroundResource(R.drawable.shape_city_blue);
        } else {
            holder.tv_city.setBackgroundResource(R.drawable.shape_city);
        }

        holder.tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound; it is not looked up again
                // at click time.
                itemClick.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        TextView tv_city;

        public CityViewHolder(View itemView) {
            super(itemView);
            tv_city = itemView.findViewById(R.id.tv_city);
        }
    }

    public interface OnItemClick {
        void onClick(View v, int position);
    }

    /**
     * Replaces any earlier listener; row handlers read this field when tapped, so rows already on
     * screen use the new one.
     */
    public void setItemClick(HomeCityAdapter.OnItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
