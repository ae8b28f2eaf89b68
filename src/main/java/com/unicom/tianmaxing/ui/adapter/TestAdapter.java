/*
 * Shows a two-level list of sections. Even positions show a String title, styled black at 14sp.
 * Odd positions inflate activity_square_sht and fill its rv_sht with a Square_SHT_Adapter built
 * from the List<Object> at that position. That inner list in turn must alternate titles and app
 * lists, as Square_SHT_Adapter expects. getItemViewType and onCreateViewHolder both read ONE and
 * TWO, so the choice of layout follows parity as long as the two fields hold different values.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.unicom.tianmaxing.R;

import java.util.List;

public class TestAdapter extends RecyclerView.Adapter {

    private List<Object> list;
    private Context context;

    /**
     * Read by both getItemViewType and onCreateViewHolder; the two must agree for each row to get
     * the right layout.
     */
    public static int ONE = 0;
    public static int TWO = 1;

    public TestAdapter(List<Object> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ONE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_squaresht_title, parent, false);
            return new TitleViewHolder(view);
        } else if (viewType == TWO) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_square_sht, parent, false);
            return new SHT_ViewHolder(view);
        }
        // Reached only for a view type other than ONE or TWO, which getItemViewType does not
        // produce while the fields keep these values.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A title position must hold a String, or the cast throws ClassCastException.
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).tv_square_title.setText((String) list.get(position));
        } else if (holder instanceof SHT_ViewHolder) {
            ((SHT_ViewHolder) holder).rv_square_sht.setItemAnimator(new DefaultItemAnimator());
            ((SHT_ViewHolder) holder).rv_square_sht.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            // A new inner adapter is built on every bind, so a recycled row takes on the sections
            // now at this position.
            Square_SHT_Adapter adapter = new Square_SHT_Adapter((List<Object>) list.get(position), context);
            ((SHT_ViewHolder) holder).rv_square_sht.setAdapter(adapter);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_square_title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tv_square_title = itemView.findViewById(R.id.tv_square_title);
            // setTextSize with a bare float is interpreted in scaled pixels, so this is 14sp. It
            // is set once per holder because every title looks the same.
            tv_square_title.setTextColor(Color.BLACK);
            tv_square_title.setTextSize(14);
        }
    }
    class SHT_ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rv_square_sht;

        public SHT_ViewHolder(View itemView) {
            super(itemView);
            rv_square_sht = itemView.findViewById(R.id.rv_sht);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is a title, 1 is a nested list, 2 is a title, and so on.
        if (position % 2 == 0) {
            return ONE;
        } else {
            return TWO;
        }
    }
}
