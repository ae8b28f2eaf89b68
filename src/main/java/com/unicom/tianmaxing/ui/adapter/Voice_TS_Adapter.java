/*
 * Shows each string of a fixed array as one text cell, with position mapped directly to the array
 * index. The cells reuse the item_squaresht_title layout and its tv_square_title view, restyled
 * with white text on the shape_voicets background.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.tianmaxing.R;

public class Voice_TS_Adapter extends RecyclerView.Adapter<Voice_TS_Adapter.TS_ViewHolder> {

    /**
     * A plain array, so its length gives the item count and there is no later update path.
     */
    private String[] strings;
    private Context context;

    public Voice_TS_Adapter(String[] strings, Context con) {
        this.strings = strings;
        this.context = con;
    }
    @Override
    public TS_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_squaresht_title, parent, false);
        return new TS_ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TS_ViewHolder holder, int position) {
        holder.tv_ts.setText(strings[position]);
    }

    @Override
    public int getItemCount() {
        return strings.length;
    }
    class TS_ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_ts;

        public TS_ViewHolder(View itemView) {
            super(itemView);
            tv_ts = itemView.findViewById(R.id.tv_square_title);
            // Styling is applied once in the constructor because it is the same for every cell;
            // binding only changes the text.
            tv_ts.setTextColor(Color.WHITE);
            tv_ts.setBackgroundResource(R.drawable.shape_voicets);
        }
    }
}
