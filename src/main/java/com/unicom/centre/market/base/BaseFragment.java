/*
 * Shared fragment base that inflates the layout id from initContentView through data binding in
 * onCreateView and returns the binding's root as the fragment's view. Both initData hooks run in
 * onViewCreated, after the binding is set. The activity and context fields are filled in onCreate,
 * and onDestroyView unbinds the binding.
 */
package com.unicom.centre.market.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment基类
 *
 */
public abstract class BaseFragment<V extends ViewDataBinding> extends Fragment {
    public String TAG = getClass().getSimpleName();
    protected V binding;
    protected Context context;
    protected FragmentActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The host activity is already attached by onCreate, so both fields hold it from here on.
        activity = getActivity();
        context = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false, so the container only supplies layout parameters and the
        // fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     *  初始化数据
     */
    public void initData() {
    }
    /**
     *  初始化数据
     */
    public void initData(Bundle savedInstanceState) {
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is created, so when a view is rebuilt from the back stack both
        // hooks run again.
        initData();
        initData(savedInstanceState);
    }
}
