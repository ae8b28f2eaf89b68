/*
 * Shows recommended Clients entries as rows with an icon, a name and update info. A click on a row
 * goes, with its position, to the listener set through setClick. The row count is fixed at four
 * whatever the list holds, and binding is wrapped so that any exception is printed instead of
 * thrown.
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

import com.bumptech.glide.Glide;
import com.unicom.centre.market.been.Clients;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;

import java.util.List;

public class Fragment_HomeTJAdapter extends RecyclerView.Adapter<Fragment_HomeTJAdapter.HomeTJViewHolder> {
    private Context context;
    private List<Clients> list;


    public Fragment_HomeTJAdapter(Context context, List<Clients> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemClick {
        void OnClick(View view, int position);
    }

    private OnItemClick click;

    public void setClick(OnItemClick click) {
        this.click = click;
    }

    /**
     * Inflates the recommendation row layout with the stored context, not attached to the parent
     * yet.
     */
    @Override
    public HomeTJViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_tj, parent, false);
        return new HomeTJViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeTJViewHolder holder, final int position) {
        // Any exception while binding, for example a list with fewer than four entries, is
        // printed. The row then keeps whatever the holder showed before.
        try {
            Clients clients = list.get(position);
            Glide.with(context).load(Urls.GET_IMGYYSDDWNLOAD + clients.getIcon()).into(holder.image);
            holder.text.setText(clients.getName());
            holder.ms.setText(clients.getUpdateInfo());
            holder.ll_tj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click listener has to be set through setClick before a row is clicked.
                    click.OnClick(v, position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Always reports four rows, so the list needs at least four entries for every row to be
        // filled.
        return 4;
    }

    class HomeTJViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_tj;
        TextView text;
        TextView ms;
        ImageView image;

        public HomeTJViewHolder(View itemView) {
            super(itemView);
            ll_tj = itemView.findViewById(R.id.ll_tj);
            text = itemView.findViewById(R.id.text);
            ms = itemView.findViewById(R.id.ms);
            image = itemView.findViewById(R.id.image);
        }
    }
}
