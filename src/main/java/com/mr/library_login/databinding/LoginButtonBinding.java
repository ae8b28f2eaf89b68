package com.mr.library_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mr.library_login.R;
import com.mr.library_login.viewmodel.LoginViewModel;

/**
 * Typed handle on the login_button layout. Only the switch text has an id; the log-in button and
 * the register link are reached through their click bindings. The view model is the only
 * bindable variable.
 */
public abstract class LoginButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMmdl;

  @Bindable
  protected LoginViewModel mViewModel;

  protected LoginButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMmdl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMmdl = tvMmdl;
  }

  /**
   * The concrete class stores the model and schedules a rebind, so the click listeners follow the
   * new model.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Given a parent with attachToRoot false, the parent only supplies layout params for the
    // inflated root.
    return ViewDataBinding.<LoginButtonBinding>inflateInternal(inflater, R.layout.login_button, root, attachToRoot, component);
  }

  @NonNull
  public static LoginButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes have nothing to resolve against.
    return ViewDataBinding.<LoginButtonBinding>inflateInternal(inflater, R.layout.login_button, null, false, component);
  }

  @NonNull
  public static LoginButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated login_button layout for this cast to hold.
    return (LoginButtonBinding)bind(component, view, R.layout.login_button);
  }
}
