/*
 * Second page of the welcome guide: a fragment that only inflates the welcome_two layout as its
 * view and holds no state.
 */
package com.unicom.tianmaxing.ui.welcomefragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.unicom.tianmaxing.R;

/**
 * 描述：引导页第二页
 */
public class Welcome_Two extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would give the view a parent twice.
        return inflater.inflate(R.layout.welcome_two, container, false);
    }
}
