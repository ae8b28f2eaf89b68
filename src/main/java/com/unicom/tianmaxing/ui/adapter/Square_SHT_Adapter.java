/*
 * Shows a vertical list of sections in which even positions are titles and odd positions are
 * four-column grids of apps. The backing list must alternate: an even index holds a String title,
 * and the odd index after it holds that section's List<Square_Bean>. getItemViewType chooses the
 * layout from parity alone, and onBindViewHolder casts the element to match the holder it gets.
 * Each grid gets its own Square_SHT_APP_Adapter, whose clicks either show a toast or open
 * Square_SHT_WebView with the first client's download URL and the app name.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.activity.Square_SHT_WebView;
import com.unicom.tianmaxing.ui.bean.Square_Bean;

import java.util.List;

public class Square_SHT_Adapter extends RecyclerView.Adapter {

    private List<Object> lists;
    private Context context;

    /**
     * View types: PAGE_ONE is a title row and PAGE_TWO is an app grid row.
     */
    private static final int PAGE_ONE = 0;
    private static final int PAGE_TWO = 1;

    private int index;
    public Square_SHT_Adapter(List<Object> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == PAGE_ONE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_squaresht_title, parent, false);
            return new SHT_TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_squaresht_app, parent, false);
            return new SHT_AppViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides the cast. A title position must hold a String, or the cast
        // throws ClassCastException.
        if (holder instanceof SHT_TitleViewHolder) {
            ((SHT_TitleViewHolder) holder).tv_square_title.setText((String) lists.get(position));
        } else if (holder instanceof SHT_AppViewHolder) {
            // A new inner adapter, animator and grid manager are created on every bind. A recycled
            // row therefore shows the section now at this position, e.g. position 3 shows the apps
            // in lists.get(3).
            Square_SHT_APP_Adapter adapter = new Square_SHT_APP_Adapter((List<Square_Bean>) lists.get(position), context);
            ((SHT_AppViewHolder) holder).rv_square_app.setItemAnimator(new DefaultItemAnimator());
            ((SHT_AppViewHolder) holder).rv_square_app.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
            ((SHT_AppViewHolder) holder).rv_square_app.setAdapter(adapter);
            // Inside this callback, position and lists refer to the inner grid's arguments, i.e.
            // the app's index within its section, not the outer row.
            adapter.setOnItemClick(new Square_SHT_APP_Adapter.OnItemClick() {
                @Override
                public void OnClick(View v, int position, List<Square_Bean> lists) {
                    // A null client list, or a null or empty download URL on the first client, shows
                    // a toast saying the app is in development, instead of opening the web view.
                    if (lists.get(position).getClient_list() == null
                            || TextUtils.isEmpty(lists.get(position).getClient_list().get(0).getDownload_url())) {
                        Toast.makeText(context, lists.get(position).getApp_name() + "开发中", Toast.LENGTH_SHORT).show();
                    } else {
                        // The target URL and app name are passed under the extra keys "url" and
                        // "name".
                        Intent intent = new Intent(context, Square_SHT_WebView.class);
                        intent.putExtra("url", lists.get(position).getClient_list().get(0).getDownload_url());
                        intent.putExtra("name", lists.get(position).getApp_name());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Parity decides the row type: position 0 is a title, 1 is apps, 2 is a title, and so on.
        if (position % 2 == 0) {
            return PAGE_ONE;
        } else {
            return PAGE_TWO;
        }
    }

    /**
     * Holds the single text view of a section title row.
     */
    class SHT_TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_square_title;

        public SHT_TitleViewHolder(View itemView) {
            super(itemView);
            tv_square_title = itemView.findViewById(R.id.tv_square_title);
        }
    }
    /**
     * Holds the nested RecyclerView that each bind fills with a new grid adapter.
     */
    class SHT_AppViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rv_square_app;

        public SHT_AppViewHolder(View itemView) {
            super(itemView);
            rv_square_app = itemView.findViewById(R.id.rv_square_app);
        }
    }
}
