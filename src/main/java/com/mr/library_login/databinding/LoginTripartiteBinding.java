/*
 * Declares the typed binding for the login_tripartite layout. It exposes the layout's two image
 * views and a bindable LoginViewModel, and offers static factories that either inflate that layout
 * or attach to a view already inflated from it. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.login_tripartite, so the object returned
 * is the concrete subclass the library maps to that layout. The view model reaches the views
 * through the abstract setViewModel, which the subclass implements by marking itself dirty and
 * scheduling a rebind.
 */
package com.mr.library_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mr.library_login.R;
import com.mr.library_login.viewmodel.LoginViewModel;

public abstract class LoginTripartiteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSystemlogin;

  @NonNull
  public final ImageView ivWxlogin;

  @Bindable
  protected LoginViewModel mViewModel;

  protected LoginTripartiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSystemlogin, ImageView ivWxlogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSystemlogin = ivSystemlogin;
    this.ivWxlogin = ivWxlogin;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginTripartiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginTripartiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginTripartiteBinding>inflateInternal(inflater, R.layout.login_tripartite, root, attachToRoot, component);
  }

  @NonNull
  public static LoginTripartiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginTripartiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<LoginTripartiteBinding>inflateInternal(inflater, R.layout.login_tripartite, null, false, component);
  }

  @NonNull
  public static LoginTripartiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginTripartiteBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginTripartiteBinding)bind(component, view, R.layout.login_tripartite);
  }
}
