/*
 * Shows a list of Home_WNTJ_Bean as image cells. Each image is loaded by Glide from
 * Urls.GET_IMGDWNLOAD with the bean's picture id appended. Taps on a cell go, with the bound
 * position, to the listener set through setClick. A null list counts as empty, so the view shows
 * no cells instead of failing in getItemCount.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.unicom.tianmaxing.ui.bean.Home_WNTJ_Bean;

import java.util.List;

public class WNTJ_Home_Adapter extends RecyclerView.Adapter<WNTJ_Home_Adapter.WNTJViewHolder> {
    private List<Home_WNTJ_Bean> list;
    private Context context;
    private OnItemClick click;

    public WNTJ_Home_Adapter(Context c, List<Home_WNTJ_Bean> list) {
        this.context = c;
        this.list = list;
    }
    @Override
    public WNTJViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wntj, parent, false);
        return new WNTJViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WNTJViewHolder holder, final int position) {
        // The URL is plain string concatenation. A base ending in ?id= with picId 42 gives
        // ...?id=42, so the base must already end where the id belongs.
        Glide.with(context).load(Urls.GET_IMGDWNLOAD + list.get(position).getPicId()).into(holder.iv_wntj);
        holder.ll_wntj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this cell was bound.
                click.OnClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null and an empty list, and the list's size otherwise.
        int n = 0;
        if (list != null && list.size() > 0) {
            n = list.size();
        }
        return n;
    }

    class WNTJViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_wntj;
        private ImageView iv_wntj;

        public WNTJViewHolder(View itemView) {
            super(itemView);
            ll_wntj = itemView.findViewById(R.id.ll_wntj);
            iv_wntj = itemView.findViewById(R.id.iv_wntj);
        }
    }

    /**
     * Implemented by the owner to react to a tapped image by its position.
     */
    public interface OnItemClick {
        void OnClick(View v, int position);
    }

    public void setClick(OnItemClick click) {
        this.click = click;
    }
}
