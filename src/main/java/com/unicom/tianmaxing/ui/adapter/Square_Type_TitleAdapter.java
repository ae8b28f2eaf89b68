/*
 * Renders a list of Square_TitleBean as clickable title cells. Each cell shows its title, and the
 * tv_pos marker appears only when the entry's getIndex() returns 1. Taps on a cell are passed,
 * with the bound position, to the listener set through setClick. setTitles only swaps the list
 * reference, so the caller must notify the adapter afterwards for the new titles to appear.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.bean.Square_TitleBean;

import java.util.List;

public class Square_Type_TitleAdapter extends RecyclerView.Adapter<Square_Type_TitleAdapter.TitleViewHolder> {

    private List<Square_TitleBean> titles;
    private Context context;
    private OnItemClick click;

    public Square_Type_TitleAdapter(List<Square_TitleBean> titles, Context con) {
        this.titles = titles;
        this.context = con;
    }

    public List<Square_TitleBean> getTitles() {
        return titles;
    }

    /**
     * Replaces the reference without calling any notify method; rows already bound keep showing
     * the old titles until the adapter is notified.
     */
    public void setTitles(List<Square_TitleBean> titles) {
        this.titles = titles;
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_square_typetitle, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TitleViewHolder holder, final int position) {
        holder.tv_title.setText(titles.get(position).getTitle());
        // Both branches are needed because holders are recycled. Without the explicit GONE, a
        // reused cell would keep a marker made visible for an earlier entry.
        if (titles.get(position).getIndex() == 1) {
            holder.tv_pos.setVisibility(View.VISIBLE);
        } else {
            holder.tv_pos.setVisibility(View.GONE);
        }
        holder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this cell was bound.
                click.OnClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_title;
        private TextView tv_title;
        private TextView tv_pos;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ll_title = itemView.findViewById(R.id.ll_title);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_pos = itemView.findViewById(R.id.tv_pos);
        }
    }

    /**
     * Implemented by the owner to react to a tapped title by its position.
     */
    public interface OnItemClick {
        void OnClick(View v, int position);
    }

    public void setClick(OnItemClick click) {
        this.click = click;
    }


}
