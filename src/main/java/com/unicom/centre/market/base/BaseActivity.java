/*
 * Gives each screen a shared start-up path: onCreate points the context and activity fields at
 * this instance, makes the status bar transparent, calls initParam, binds the layout id from
 * initContentView through data binding, and then runs both initData hooks, so subclasses already
 * have binding in initData. onDestroy unbinds the binding, and showDialog opens a two-button
 * confirm box.
 */
package com.unicom.centre.market.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.unicom.centre.market.utils.StatusBarUtil;

/**
 * Activity基类
 *
 */
public abstract class BaseActivity<V extends ViewDataBinding> extends AppCompatActivity {
    /**
     * Holds the runtime subclass's simple name, so a subclass named LoginActivity gets the tag
     * "LoginActivity".
     */
    public String TAG = getClass().getSimpleName();
    protected V binding;
    protected Activity activity;
    protected Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both fields point at this instance and are set first, so every later hook in this method
        // can use them.
        context = this;
        activity = this;
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        initParam();
        // Runs after initParam and before initData, so values read in initParam can shape the
        // layout, and initData can rely on binding being set.
        initViewDataBinding(savedInstanceState);
        initData();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * 初始化DataBinding
     */
    private void initViewDataBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
    }

    /**
     * 加载layout
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * 初始化参数
     */
    public void initParam() {
    }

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
    /**
     * 确认弹窗
     * @param message 弹窗显示的内容
     * @param listener 确定按钮的回调
     */
    public void showDialog(String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("确定", listener);
        // The negative button has no listener, so pressing it only closes the dialog; only the
        // positive button calls the given listener.
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
