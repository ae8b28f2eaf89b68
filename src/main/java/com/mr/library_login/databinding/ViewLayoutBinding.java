/*
 * Declares the typed binding for the view_layout layout. It exposes no view fields and no
 * variables, only the means to create a binding. Its static factories either inflate view_layout
 * or attach to a view already inflated from it. Every path ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.view_layout, so the returned object is whatever concrete subclass the
 * library maps to that layout.
 */
package com.mr.library_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mr.library_login.R;

public abstract class ViewLayoutBinding extends ViewDataBinding {
  protected ViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLayoutBinding>inflateInternal(inflater, R.layout.view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<ViewLayoutBinding>inflateInternal(inflater, R.layout.view_layout, null, false, component);
  }

  @NonNull
  public static ViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewLayoutBinding)bind(component, view, R.layout.view_layout);
  }
}
