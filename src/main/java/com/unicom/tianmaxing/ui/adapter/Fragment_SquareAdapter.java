/*
 * Shows a fixed set of apps from two parallel arrays, a name and an icon resource for each
 * position. The delete badge is always hidden. A click on a row goes, with its position, to the
 * listener set through setOnItemClick.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.tianmaxing.R;

public class Fragment_SquareAdapter extends RecyclerView.Adapter<Fragment_SquareAdapter.HomeViewHolder> {
    /**
     * names and icons are read by the same index. The row count comes from names, so icons must be
     * at least as long.
     */
    private String[] names;
    private int[] icons;
    private Context context;

    @Override
    public Fragment_SquareAdapter.HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_square_app, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Fragment_SquareAdapter.HomeViewHolder holder, final int position) {
        holder.text.setText(names[position]);
        holder.image.setImageResource(icons[position]);
        // The delete badge in the shared item layout is forced hidden on each bind.
        holder.iv_del.setVisibility(View.GONE);
        holder.ll_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener has to be set through setOnItemClick before any row is clicked. The
                // position is the one captured when the row was bound.
                onItemClick.OnClick(v, position);
            }
        });
    }
    public interface OnItemClick {
        void OnClick(View view, int position);
    }

    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick click) {
        onItemClick = click;
    }

    public Fragment_SquareAdapter(String[] names, int[] icons, Context context) {
        super();
        this.names = names;
        this.icons = icons;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Row count follows names alone.
        return names.length;
    }

    class HomeViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView image, iv_del;
        LinearLayout ll_home;

        public HomeViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            image = itemView.findViewById(R.id.image);
            ll_home = itemView.findViewById(R.id.ll_home);
            iv_del = itemView.findViewById(R.id.iv_del);
        }
    }
}
