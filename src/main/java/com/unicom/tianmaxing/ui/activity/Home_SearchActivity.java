/*
 * Shows a search bar that opens a search fragment when tapped, then writes the submitted keyword
 * back into the bar. initView creates the fragment and finds the views before initEvent attaches
 * listeners, because the listeners use all three. The back button just finishes the activity.
 */
package com.unicom.tianmaxing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.unicom.tianmaxing.R;
import com.wyt.searchbox.SearchFragment;
import com.wyt.searchbox.custom.IOnSearchClickListener;

public class Home_SearchActivity extends FragmentActivity {
    private SearchFragment searchFragment;
    private Home_SearchActivity activity;
    private ImageView back_img;
    private TextView tv_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
        initEvent();
    }


    //搜索框点击监听
    private void initEvent() {
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same fragment instance is shown on each tap, so the keyword listener
                // attached below stays in place.
                searchFragment.showFragment(getSupportFragmentManager(), "SearchFragment");
            }
        });
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String keyword) {
                // Only echoes the keyword into the bar; no search is run here.
                tv_search.setText(keyword);
            }
        });
    }
//初始化
    private void initView() {
        activity = Home_SearchActivity.this;
        searchFragment = SearchFragment.newInstance();
        back_img=findViewById(R.id.back_img);
        tv_search = findViewById(R.id.tv_search);
    }
}
