/*
 * Lets the user pick sex, age and region preference labels and submits their ids through
 * MarketApi. initView wires the views and adapters, then getData fetches the label sets, keeps the
 * whole result for sex lookups and fills the age and region grids. The main button gathers the pid
 * of the chosen sex and of each selected age and region item into one comma-joined string, while
 * the left text submits null instead. Each request shows the shared MyDialog on start and
 * dismisses it on finish. A successful request closes the screen, and a failed label load closes
 * it too.
 */
package com.unicom.tianmaxing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.unicom.centre.market.been.ApiBeen;
import com.unicom.centre.market.been.LablesBeen;
import com.unicom.centre.market.callback.JsonCallback;
import com.unicom.centre.market.open.MarketApi;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.adapter.AgeLabelAdapter;
import com.unicom.tianmaxing.ui.adapter.RegionLabelAdapter;
import com.mr.library_login.utlis.MyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择偏好
 */
public class PreferenceActivity extends BaseActivity {


    private RelativeLayout rlBackImg;
    private TextView textViewLeft;
    private RecyclerView recyclerViewAge;
    private RecyclerView recyclerViewRegion;
    private Button button;
    private RadioGroup mSexRg;
    // -1为不选择，否则为性别标签的下标
    private int sex = -1;
    /**
     * Set when getData succeeds; the sex list is read from it by index when submitting.
     */
    private LablesBeen lablesBeen;
    private AgeLabelAdapter ageLabelAdapter;
    private RegionLabelAdapter regionLabelAdapter;
    /**
     * One progress dialog shared by all three requests, shown in onStart and dismissed in
     * onFinish.
     */
    private MyDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference);
        initView();
    }

    private void initView() {
        dialog = new MyDialog(this);
        rlBackImg = findViewById(R.id.rl_back_img);
        textViewLeft = findViewById(R.id.textView_left);
        recyclerViewAge = findViewById(R.id.recyclerView_age);
        recyclerViewRegion = findViewById(R.id.recyclerView_region);
        button = findViewById(R.id.button);
        mSexRg = findViewById(R.id.sexRg);
        rlBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Saves with null labels and closes the screen on success.
        textViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketApi.saveLabelApi(null, new JsonCallback<ApiBeen<LablesBeen>>() {

                    @Override
                    public void onStart(Request<ApiBeen<LablesBeen>, ? extends Request> request) {
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(Response<ApiBeen<LablesBeen>> response) {
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        dialog.dismiss();
                    }
                });
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pids are added in a fixed order: sex first, then selected ages, then selected
                // regions.
                List<String> list = new ArrayList<>();
                // -1 means no sex was picked, so nothing is added for it.
                if (sex != -1) {
                    list.add(lablesBeen.getSex().get(sex).getPid());
                }
                for (int i = 0; i < ageLabelAdapter.getData().size(); i++) {
                    if (ageLabelAdapter.getData().get(i).isSelect()) {
                        list.add(ageLabelAdapter.getData().get(i).getPid());
                    }
                }
                for (int i = 0; i < regionLabelAdapter.getData().size(); i++) {
                    if (regionLabelAdapter.getData().get(i).isSelect()) {
                        list.add(regionLabelAdapter.getData().get(i).getPid());
                    }
                }
                // An empty selection is sent as null rather than an empty string.
                MarketApi.saveLabelApi(list.size() == 0 ? null : listToString(list), new JsonCallback<ApiBeen<LablesBeen>>() {

                    @Override
                    public void onStart(Request<ApiBeen<LablesBeen>, ? extends Request> request) {
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(Response<ApiBeen<LablesBeen>> response) {
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        dialog.dismiss();
                    }
                });
            }
        });
        // 性别的切换
        mSexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the two buttons to indexes 0 and 1 in the sex label list. Any other id
                // leaves sex at its last value.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.radioButton:
                        sex = 0;
                        break;
                    case R.id.radioButton2:
                        sex = 1;
                        break;
                }
            }
        });
        ageLabelAdapter = new AgeLabelAdapter();
        regionLabelAdapter = new RegionLabelAdapter();
        // Age labels are laid out in three columns and region labels in four.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getApplicationContext(), 3);
        recyclerViewAge.setLayoutManager(gridLayoutManager2);
        recyclerViewAge.setAdapter(ageLabelAdapter);
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getApplicationContext(), 4);
        recyclerViewRegion.setLayoutManager(gridLayoutManager3);
        recyclerViewRegion.setAdapter(regionLabelAdapter);
        // Called after both adapters are attached, because its success callback fills them.
        getData();
    }

    private void getData() {
        MarketApi.getLabelApi(new JsonCallback<ApiBeen<LablesBeen>>() {
            @Override
            public void onStart(Request<ApiBeen<LablesBeen>, ? extends Request> request) {
                dialog.show();
            }

            @Override
            public void onSuccess(Response<ApiBeen<LablesBeen>> response) {
                // Keeps the whole result so the submit handler can look up the sex pid by index.
                lablesBeen = response.body().getData();
                ageLabelAdapter.setList(response.body().getData().getAge());
                regionLabelAdapter.setList(response.body().getData().getRegion());
            }

            @Override
            public void onError(Response<ApiBeen<LablesBeen>> response) {
                // A failed label load leaves nothing to choose from, so the screen closes.
                finish();
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Joins items with commas, e.g. ["a","b","c"] gives "a,b,c". A null or empty list gives "".
     */
    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Every item except the last gets a trailing comma.
                if (i < list.size() - 1) {
                    sb.append(list.get(i) + ",");
                } else {
                    sb.append(list.get(i));
                }
            }
        }
        return sb.toString();
    }
}
