/*
 * Empty mapper: every lookup answers as if the layout, tag or BR id were unknown, returning null
 * or 0, so a merged mapper holding it yields no binding from this module.
 */
package com.chinaunicomlib.base;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * 描述：基础库的DataBinding映射，基础库没有自己的绑定布局
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 stands for a tag this mapper does not know.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
