/*
 * Feeds a RecyclerView of Clients entries, each row showing the entry's name and an icon fetched
 * from the icon base URL. Position 7 is the exception and always shows a fixed "more" image. A
 * click on a row is passed, with the row position, to the listener set through setOnItemClick. The
 * list is held by reference and getItemCount reports its size, so changes made to it by the caller
 * need a notify call on this adapter.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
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

public class Fragment_HomeAdapter extends RecyclerView.Adapter<Fragment_HomeAdapter.HomeViewHolder> {
    /**
     * Caller's list, read on every bind and count call.
     */
    private List<Clients> lists;
    private Context context;

    @Override
    public Fragment_HomeAdapter.HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_viewpager, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Fragment_HomeAdapter.HomeViewHolder holder, final int position) {
        // An empty name leaves the text view untouched, so a reused holder may still show the name
        // from the row it last displayed.
        if (!TextUtils.isEmpty(lists.get(position).getName())) {
            holder.text.setText(lists.get(position).getName());
        }

        // Position 7 is the eighth row. Its icon field is not used, and the local "more" image is
        // shown instead.
        if (position == 7) {
            holder.image.setImageResource(R.mipmap.home_more);
        } else {
            Glide.with(context.getApplicationContext()).load(Urls.GET_IMGYYSDDWNLOAD + lists.get(position).getIcon())
                    .into(holder.image);
        }

        // A new listener is attached on every bind, capturing this bind's position.
        holder.ll_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener has to be set through setOnItemClick before any row is clicked.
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

    public Fragment_HomeAdapter(List<Clients> lists, Context context) {
        super();
        this.lists = lists;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class HomeViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView image;
        LinearLayout ll_home;

        public HomeViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            image = itemView.findViewById(R.id.image);
            ll_home = itemView.findViewById(R.id.ll_home);
        }
    }
}
