/*
 * Binds news entries into list rows showing title, date, publisher and, conditionally, a picture.
 * Each bind reads the entry at the given position, trims its publish time to the part before the
 * first space, and attaches a click handler to the whole row. That handler forwards the position
 * to the listener from setOnItemClick, which must be registered before rows are tapped. The
 * picture branch runs only when Y.pageNameTMX(context) returns true.
 */
package com.unicom.tianmaxing.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.unicom.tianmaxing.ui.bean.NewsBean;
import com.unicom.tianmaxing.utils.XCRoundRectImageView;
import com.mr.library_login.utlis.Y;

import java.util.List;

/**
 * 首页：数字天麦、天麦资讯适配器
 */
public class HomeNews_Adapter extends RecyclerView.Adapter<HomeNews_Adapter.HomeNews2ViewHolder> {

    private Context context;
    private List<NewsBean> list;

    public HomeNews_Adapter(List<NewsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public interface OnItemClick {
        void OnClick(View v, int position);
    }

    /**
     * Shared by all rows; it is set through setOnItemClick and read at each tap.
     */
    private OnItemClick onItemClick;


    @Override
    public HomeNews_Adapter.HomeNews2ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mesc, parent, false);
        return new HomeNews_Adapter.HomeNews2ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeNews_Adapter.HomeNews2ViewHolder holder, final int position) {
        // The date set below keeps only the text before the first space, so a value like "DAY
        // TIME" shows "DAY". The publish time must contain a space for this cut to find its end.
        holder.tv_title2.setText(list.get(position).getTitle());
        //列表只显示日期，截取掉空格后面的时间
        holder.tv_date2.setText(list.get(position).getPublish_time().substring(0, list.get(position).getPublish_time().indexOf(" ")));

        // When this returns false neither branch runs, so the image view keeps whatever visibility
        // the layout or an earlier bind gave it.
        if (Y.pageNameTMX(context)) {
            // TextUtils.isEmpty treats both null and "" as empty, so either hides the image
            // instead of loading a bare base URL.
            if (TextUtils.isEmpty(list.get(position).getPicture())) {//等于空时
                holder.niv_news2.setVisibility(View.GONE);
            } else {
                holder.niv_news2.setVisibility(View.VISIBLE);
                // The picture value is a path appended to the Urls.GET_IMGDWNLOAD base.
                Glide.with(context).load(Urls.GET_IMGDWNLOAD + list.get(position).getPicture())
                        .placeholder(R.mipmap.news_default)//设置占位图
                        .error(R.mipmap.news_default)//设置错误图片
                        .into(holder.niv_news2);
            }
        }

        holder.tv_type.setText(list.get(position).getPublisher());

        holder.ll_news2_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bind-time position captured above.
                onItemClick.OnClick(v, position);
            }
        });
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 数字天麦、天麦资讯
     */
    class HomeNews2ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_news2_more;
        TextView tv_title2;
        TextView tv_date2;
        TextView tv_type;
        XCRoundRectImageView niv_news2;

        public HomeNews2ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_news2_more = itemView.findViewById(R.id.ll_mesc);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_title2 = itemView.findViewById(R.id.tv_title);
            tv_date2 = itemView.findViewById(R.id.tv_date);
            niv_news2 = itemView.findViewById(R.id.iv_img);
        }
    }
}
