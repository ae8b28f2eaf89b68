/*
 * Shows a row of images, each loaded by Glide from a string in the list that is parsed as a Uri.
 * It has no text and no click handling, and the row count is the size of the list.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.unicom.tianmaxing.R;

import java.util.List;

public class Fragment_WDYYAdapter extends RecyclerView.Adapter<Fragment_WDYYAdapter.WDYYViewHolder> {
    /**
     * Each entry is an address string for one image, kept by reference from the caller.
     */
    private List<String> lists;
    private Context context;

    public Fragment_WDYYAdapter(List<String> lists, Context context) {
        super();
        this.lists = lists;
        this.context = context;
    }

    @Override
    public WDYYViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_squarewdyy, parent, false);
        return new WDYYViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WDYYViewHolder holder, int position) {
        // Each string is turned into a Uri before loading, so any form Glide can load from a Uri
        // can be listed.
        Glide.with(context).load(Uri.parse(lists.get(position))).into(holder.iv_wdyyicon);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class WDYYViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_wdyyicon;

        public WDYYViewHolder(View itemView) {
            super(itemView);
            iv_wdyyicon = itemView.findViewById(R.id.iv_wdyyicon);
        }
    }

}
