package com.unicom.tianmaxing.ui.welcomefragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mr.library_login.utlis.SharedPreferenceManager;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.activity.WelcomeActivity;

/**
 * 描述：引导页最后一页："立即体验"记下引导已看过（once=false），再按登录状态进入登录页或首页
 */
public class Welcome_Three extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welcome_three, container, false);
        view.findViewById(R.id.btn_welcome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferenceManager.put(getActivity(), "once", false);
                WelcomeActivity.loadMainUI(getActivity());
            }
        });
        return view;
    }
}
