/*
 * Lists the app's past versions, showing each version's name and its update notes. The "|"
 * separators in the notes are turned into line breaks. Only the first twenty entries of the list
 * are ever shown, whatever its size.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.tianmaxing.R;
import com.mr.library_login.bean.Version_Bean;

import java.util.List;

public class HistoricalVersion_Adapter extends RecyclerView.Adapter<HistoricalVersion_Adapter.Historical_ViewHolder> {

    private List<Version_Bean> lists;
    private Context context;

    public HistoricalVersion_Adapter(List<Version_Bean> lists, Context context) {
        super();
        this.lists = lists;
        this.context = context;
    }

    @Override
    public Historical_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_historicalversion, parent, false);
        return new Historical_ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Historical_ViewHolder holder, int position) {
        holder.tv_versionname.setText(lists.get(position).getVersionName());
        // For example, notes written as "A|B" show as A and B on two lines.
        String msg=lists.get(position).getUpdatedInstructions().replace("|","\r\n");
        holder.tv_versionmsg.setText(msg);
    }

    @Override
    public int getItemCount() {
        // Caps the count at 20. A list of 35 shows rows 0 to 19, and a list of 5 shows all 5.
        if (lists.size()>20){
            return 20;
        }else {
            return lists.size();
        }
    }

    class Historical_ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_versionmsg, tv_versionname;

        public Historical_ViewHolder(View itemView) {
            super(itemView);
            tv_versionmsg = itemView.findViewById(R.id.tv_versionmsg);
            tv_versionname = itemView.findViewById(R.id.tv_versionname);
        }
    }
}
