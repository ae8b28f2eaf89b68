/*
 * Renders groups, each with a title and its own nested two-column grid of applications. For every
 * group row it builds a fresh list of Clients from the group's client entries and hands it to a
 * new Home_NewFL_List adapter. It then wires that inner adapter's taps back to the group data. The
 * grid's layout manager and animator are set once per holder, while the inner adapter is replaced
 * on each bind.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.unicom.centre.market.been.Clients;
import com.unicom.centre.market.utils.Utils;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.bean.Home_NewFL_Bean;
import com.mr.library_login.utlis.Y;

import java.util.ArrayList;
import java.util.List;

public class Home_NewFL_Adapter extends RecyclerView.Adapter<Home_NewFL_Adapter.NewFL_ViewHolder> {

    private Context context;
    private List<Home_NewFL_Bean> lists;//首页-新锋榜-数据源
    /**
     * Reassigned on every bind, so it only holds the applications of the row bound last; each
     * inner adapter keeps its own list.
     */
    private List<Clients> datas = new ArrayList<>();//首页-新锋榜-RV数据源

    public Home_NewFL_Adapter(Context context, List<Home_NewFL_Bean> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public Home_NewFL_Adapter.NewFL_ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_newfllist, parent, false);
        return new Home_NewFL_Adapter.NewFL_ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Home_NewFL_Adapter.NewFL_ViewHolder holder, final int postion) {
        holder.tv_flname.setText(lists.get(postion).getNameCn());

        // One application is taken from each client entry in order, so inner position i matches
        // clients.get(i).
        List<Home_NewFL_Bean.ClientsBean> clientsList = lists.get(postion).getClients();//新锋榜用clients
        // 每一行使用独立的数据源，避免各行的子列表共用同一个集合
        datas = new ArrayList<>();
        for (int i = 0; i < clientsList.size(); i++) {
            datas.add(clientsList.get(i).getApplication());
        }

        Home_NewFL_List newFL_list = new Home_NewFL_List(context, datas);
        holder.rv_flapp.setAdapter(newFL_list);

        //点击事件
        newFL_list.setClick(new Home_NewFL_List.OnItemClick() {
            @Override
            public void onClick(View v, int position) {
                // The tap is forwarded only when Y.isFastClick() returns true; otherwise it is
                // dropped. Both indexes come from bind time: postion picks the group and position
                // the application inside it. For example, group 2, item 1 passes
                // lists.get(2).getClients().get(1).getApplication() to Utils.jumpApp.
                if(Y.isFastClick()){
                    Utils.jumpApp(context, lists.get(postion).
                            getClients().get(position).getApplication());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class NewFL_ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_flname;
        View v_visib;
        RecyclerView rv_flapp;

        public NewFL_ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_flname = itemView.findViewById(R.id.tv_flname);
            v_visib = itemView.findViewById(R.id.v_visib);

            rv_flapp = itemView.findViewById(R.id.rv_flapp);
            // Done in the constructor so each holder keeps one 2-column grid across recycling
            // instead of getting a new layout manager on every bind.
            rv_flapp.setItemAnimator(new DefaultItemAnimator());
            GridLayoutManager manager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
            rv_flapp.setLayoutManager(manager);
        }
    }

}
