/*
 * Lists app categories, each with a title and a nested vertical list of its children bound by a
 * new SquareAppAdapter2. After each bind it posts a task that records the row height and the outer
 * layout height in shared fields. The last row uses those values to size a footer below it.
 * Because the posted task runs after layout, a bind sees heights from an earlier measurement, and
 * sees 0 before any row has been laid out.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.bean.AllApp_Bean;

import java.util.List;

public class SquareAppAdapter extends RecyclerView.Adapter<SquareAppAdapter.Square_ViewHolder> {
    private Context context;
    private List<AllApp_Bean.ResultBean> lists;
    private RecyclerView rv_app;
    private LinearLayout layout;

    public SquareAppAdapter(Context context, List<AllApp_Bean.ResultBean> lists, RecyclerView rv_app,LinearLayout layout) {
        this.context = context;
        this.lists = lists;
        this.rv_app = rv_app;
        this.layout=layout;
    }

    @Override
    public Square_ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_squareone, parent, false);
        return new Square_ViewHolder(view);
    }

    /**
     * Shared by all rows and written only by the posted task, so they hold the most recently
     * measured row and layout heights.
     */
    private int height;
    private int heightRV;

    @Override
    public void onBindViewHolder(@NonNull Square_ViewHolder holder, int position) {
        holder.tv_title.setText(lists.get(position).getClassifyName());

        // A new inner adapter is created on each bind, so a recycled row always shows the children
        // of its current category.
        SquareAppAdapter2 appAdapter2 = new SquareAppAdapter2(context, lists.get(position).getChildren());
        holder.rv_app2.setAdapter(appAdapter2);

        // post defers the reads until after layout, when getHeight reports real sizes; a freshly
        // inflated row read directly here may still report 0.
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                //item高度
                height = holder.itemView.getHeight();
                heightRV = rv_app.getHeight();
                //ll高度
                heightRV = layout.getHeight();
            }
        });

        // Example: with a measured layout height of 1200 and a row height of 400, the footer
        // becomes 1200 - 400/2 = 1000 pixels tall and the divider is hidden. On the very first
        // bind both values are 0, giving a 0-height footer.
        if (holder.getAdapterPosition() == lists.size()-1) {
            LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,heightRV-(height/2));
           holder.footer.setLayoutParams(linearParams);

           holder.v_visib.setVisibility(View.GONE);
        } else {
            // A recycled last-item holder gets the layout's empty footer and its divider back.
            holder.footer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
            holder.v_visib.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class Square_ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        RecyclerView rv_app2;
        View v_visib;
        LinearLayout footer;

        public Square_ViewHolder(@NonNull View itemView) {
            super(itemView);
            v_visib = itemView.findViewById(R.id.v_visib);
            footer = itemView.findViewById(R.id.footer);
            tv_title = itemView.findViewById(R.id.tv_title);
            rv_app2 = itemView.findViewById(R.id.rv_app2);
            rv_app2.setItemAnimator(new DefaultItemAnimator());
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            // Set once per holder in the constructor; only the adapter changes between binds.
            rv_app2.setLayoutManager(manager);
        }
    }
}
