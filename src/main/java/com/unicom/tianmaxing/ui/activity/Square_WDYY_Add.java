/*
 * Arranges a user's apps in a four-column grid that holds app tiles and full-width header items.
 * setAppList turns a source list into display beans: a "commonly" header at position 0, an
 * "eecently" header at position 9 when enough entries exist, and span-1 app items for named
 * entries. setItemToucher builds the adapter and an ItemTouchHelper over one list. Drags swap
 * entries step by step, after which FalsePositionSwap and PositionSwap restore header types, spans
 * and positions, and the latter refreshes the whole adapter. removeDuplicate drops later entries
 * that repeat an earlier app id.
 */
package com.unicom.tianmaxing.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.bean.Square_Bean;
import com.unicom.tianmaxing.utils.tdzj.NewHaveAppAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//我的应用添加
public class Square_WDYY_Add extends BaseActivity {
    private Square_WDYY_Add activity;
    private RecyclerView rv_square_add;
    private List<Square_Bean>  list,listdata;
    /**
     * Holds the display beans built by setAppList; that method's parameter has the same name and
     * is the source list, so the field is reached as this.tempList.
     */
    private List<Square_Bean> tempList = new ArrayList<>();
    private String account;

    private List<String> appIds = new ArrayList<>();
    private TextView tv_return;
    private Button btn_add_ok;
    /**
     * Set true by an accepted move and false when a drop targets position 0; both re-layout
     * methods act only while it is true.
     */
    private boolean itemTouchen = false;

    NewHaveAppAdapter newHaveAppAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_add);
        activity = this;
        listdata = new ArrayList<>();
        initView();
        initEvent();
    }

    /**
     * Mutates the source list by inserting header beans into it before copying it.
     */
    private void setAppList(List<Square_Bean> tempList) {

        Square_Bean mSquare_Bean = new Square_Bean();
        mSquare_Bean.setId("commonly");
        tempList.add(0,mSquare_Bean);
        Square_Bean newsquare = new Square_Bean();

        // The check runs after the header is inserted: 8 apps make size 9, so the second header
        // goes at index 9, the end; 7 apps make size 8 and get no second header.
        if (tempList.size() > 8) {
            tempList.add(9,newsquare);
        }

        for (int i = 0; i < tempList.size(); i++) {

            // Each source entry is copied into a fresh bean, so the display list shares no objects
            // with the source.
            Square_Bean square_bean = new Square_Bean();
            square_bean.setApp_name(tempList.get(i).getApp_name());
            square_bean.setApp_id(tempList.get(i).getApp_id());
            square_bean.setClient_list(tempList.get(i).getClient_list());
            square_bean.setStatus(tempList.get(i).getStatus());
            square_bean.setType(tempList.get(i).getType());
            // Entries without a name are headers: type 2 with id eecently by default, or type 3
            // when the source id is commonly; named entries are type 1.
            if (tempList.get(i).getApp_name()!=null) {
                square_bean.setItemType(1);
                square_bean.setSpanSize(1);
            }else {
                square_bean.setItemType(2);
                square_bean.setId("eecently");
                // Span 4 equals the grid's column count, so a header fills a whole row.
                square_bean.setSpanSize(4);
                if(tempList.get(i).getId()!=null && tempList.get(i).getId().equals("commonly")){
                    square_bean.setItemType(3);
                    square_bean.setId("commonly");
                    square_bean.setSpanSize(4);
                }
            }

            this.tempList.add(square_bean);
        }
    }



    private void initEvent() {
        tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }



    private void initView() {
        tv_return = findViewById(R.id.tv_return);
        btn_add_ok = findViewById(R.id.btn_add_ok);
        rv_square_add = findViewById(R.id.rv_square_add);
    }
    /**
     * 设置drag
     * @param cahDataList 服务信息数据
     */
    public void setItemToucher(List<Square_Bean> cahDataList){

        // The callback captures cahDataList, the same list handed to the adapter, so swaps in
        // onMove change what the adapter shows.
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback(){
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Grid layouts allow drags in four directions and other layouts only vertical
                // ones; swipe flags are 0, so onSwiped is never called.
                if(recyclerView.getLayoutManager() instanceof GridLayoutManager){ // GridView 十字拖拽
                    return makeMovementFlags(ItemTouchHelper.UP|ItemTouchHelper.DOWN|ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT,0);
                }
                return makeMovementFlags(ItemTouchHelper.UP|ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
                int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
                // Position 0 holds the commonly header, so a drop there is refused.
                if (toPosition>0) {
                    // Adjacent swaps shift every item in between by one: moving 2 to 5 swaps
                    // (2,3), (3,4) and (4,5), leaving the dragged item at 5 and the other three
                    // one place earlier.
                    if (fromPosition<toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(cahDataList, i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(cahDataList, i, i - 1);
                        }
                    }
                    itemTouchen = true;
                    // The data list already matches this step, so only the single move is
                    // announced.
                    newHaveAppAdapter.notifyItemMoved(fromPosition, toPosition);
                    // Moves onto position 9 skip the immediate re-layout; clearView still runs
                    // PositionSwap when the drag ends.
                    if (toPosition!=9){
                        FalsePositionSwap(cahDataList);
                    }

                }else {
                    itemTouchen = false;
                    return false;
                }

                return true;
            }
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Runs when the drag is released, after the last onMove.
                PositionSwap(cahDataList);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        });

        // Four columns, matching the span values stored on the beans: 4 for a full row, 1 for a
        // cell.
        GridLayoutManager manager = new GridLayoutManager(activity,4   );
        newHaveAppAdapter = new NewHaveAppAdapter(activity,cahDataList,helper);
        rv_square_add.setLayoutManager(manager);
        rv_square_add.setHasFixedSize(true);
        rv_square_add.setNestedScrollingEnabled(false);
        rv_square_add.setAdapter(newHaveAppAdapter);
        helper.attachToRecyclerView(rv_square_add);
    }
    /**
     * Removes each header it meets and re-inserts it, commonly at 0 and eecently at 9 only when
     * more than 8 entries remain, and resets named entries to type 1, span 1.
     */
    public void FalsePositionSwap(List<Square_Bean> dataList){

        if (itemTouchen){

            for (int i = 0; i < dataList.size(); i++) {
                Square_Bean ss = dataList.get(i);
                if (dataList.get(i).getApp_name()==null){
                    if(dataList.get(i).getId()!=null && dataList.get(i).getId().equals("commonly")){
                        dataList.remove(i);
                        ss.setItemType(3);
                        ss.setSpanSize(4);
                        ss.setId("commonly");
                        dataList.add(0,ss);
                    } else if(dataList.get(i).getId()!=null && dataList.get(i).getId().equals("eecently")){
                        dataList.remove(i);
                        ss.setItemType(2);
                        ss.setId("eecently");
                        ss.setSpanSize(4);
                        if (dataList.size() > 8) {
                            dataList.add(9,ss);
                        }
                    }
                }else {
                    ss.setItemType(1);
                    ss.setSpanSize(1);

                }



            }


        }

    }
    /**
     * Applies the same re-layout as FalsePositionSwap, then posts notifyDataSetChanged to this
     * thread's queue so the full refresh runs after clearView returns, not during the helper's
     * cleanup.
     */
    private void PositionSwap(List<Square_Bean> dataList) {
        if (itemTouchen){
            Log.e("=========","[不需要刷新]");
            for (int i = 0; i < dataList.size(); i++) {
                Square_Bean ss = dataList.get(i);

                if (dataList.get(i).getApp_name()==null){
                    if(dataList.get(i).getId()!=null && dataList.get(i).getId().equals("commonly")){
                        dataList.remove(i);
                        ss.setItemType(3);
                        ss.setSpanSize(4);
                        ss.setId("commonly");
                        dataList.add(0,ss);
                    } else if(dataList.get(i).getId()!=null && dataList.get(i).getId().equals("eecently")){
                        dataList.remove(i);
                        ss.setItemType(2);
                        ss.setId("eecently");
                        ss.setSpanSize(4);
                        if (dataList.size() > 8) {
                            dataList.add(9,ss);
                        }
                    }
                }else {
                    ss.setItemType(1);
                    ss.setSpanSize(1);

                }


            }
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    newHaveAppAdapter.notifyDataSetChanged();
                }
            });
        }
    }
    /**
     * Keeps the first occurrence of each app id and returns the same list it was given; ids
     * A,B,A,C,B become A,B,C. Removing only at j, which counts down, never shifts an index the
     * inner loop has yet to visit. A null app id at position j throws.
     */
    public static List<Square_Bean> removeDuplicate(List<Square_Bean> list) {
        //最后一个元素不需要判断,只要剩下的的所有元素与它进行判断
        for(int i=0;i<list.size()-1;i++){
            //从最后一个元素开始向前比较
            for(int j=list.size()-1;j>i;j--){
                if(list.get(j).getApp_id().equals(list.get(i).getApp_id())){
                    list.remove(j);
                }
            }
        }
        return list;
    }



}
