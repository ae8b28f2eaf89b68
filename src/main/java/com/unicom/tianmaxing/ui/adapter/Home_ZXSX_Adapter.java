/*
 * Shows Clients as small name labels, each inside a tappable row container. Each bind sets the
 * text size and the name, then forwards taps on the container to the listener from setClick with
 * the bind-time position. The listener has to be registered before any tap.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.unicom.centre.market.been.Clients;
import com.unicom.tianmaxing.R;

import java.util.List;

public class Home_ZXSX_Adapter extends RecyclerView.Adapter<Home_ZXSX_Adapter.ZXSX_ViewHolder> {

    private Context context;
    private List<Clients> list;
    private Home_ZXSX_Adapter.OnItemClick click;

    public Home_ZXSX_Adapter(Context context, List<Clients> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Home_ZXSX_Adapter.ZXSX_ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.zxsx_home_activity, parent, false);
        return new Home_ZXSX_Adapter.ZXSX_ViewHolder(view);
    }

    /**
     * The SuppressLint on the position parameter silences lint's warning about keeping the bind
     * position; the click handler below passes that bind-time value.
     */
    @Override
    public void onBindViewHolder(@NonNull Home_ZXSX_Adapter.ZXSX_ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The one-argument setTextSize uses scaled pixels, so this is 11sp, applied on every bind.
        holder.tv_title.setTextSize(11);
        holder.tv_title.setText(list.get(position).getName());

        holder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.OnClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ZXSX_ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        LinearLayout ll_title;

        public ZXSX_ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            ll_title = itemView.findViewById(R.id.ll_title);
        }
    }

    public interface OnItemClick {
        void OnClick(View v, int position);
    }

    /**
     * Replaces any earlier listener; rows already bound read the field at tap time.
     */
    public void setClick(OnItemClick click) {
        this.click = click;
    }
}
