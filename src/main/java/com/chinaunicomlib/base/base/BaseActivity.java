/*
 * Subclasses supply the layout id; onCreate inflates it as the content view, ties the binding to
 * this activity's lifecycle, then runs the initData hook.
 */
package com.chinaunicomlib.base.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * 描述：DataBinding Activity基类：以initContentView给出的布局创建binding，随后调用initData
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    protected V binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        // With a lifecycle owner, LiveData used in the layout updates the views only while this
        // activity is active.
        binding.setLifecycleOwner(this);
        // Runs after binding is assigned, so overrides of initData may use it.
        initData();
    }

    /**
     * @return 布局id
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * @return 布局中ViewModel的BR id
     */
    public abstract int initVariableId();

    public void initData() {
    }
}
