/*
 * Typed, abstract handle on the login_phone layout, whose public final fields hold the six views
 * that the subclass finds and passes to the constructor. Every inflate and bind overload without a
 * component forwards with DataBindingUtil.getDefaultComponent(). The overloads that take one call
 * inflateInternal or bind with R.layout.login_phone. mViewModel is set by the subclass's
 * setViewModel and read back through getViewModel.
 */
package com.mr.library_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mr.library_login.R;
import com.mr.library_login.viewmodel.LoginViewModel;

/**
 * Typed handle on the login_phone layout: the phone and SMS code fields, their clear icons and the
 * get-code button. The view model is the only bindable variable.
 */
public abstract class LoginPhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInputPhone;

  @NonNull
  public final EditText etYzmName;

  @NonNull
  public final ImageView ivEmptyInputCode;

  @NonNull
  public final ImageView ivEmptyInputPhone;

  @NonNull
  public final LinearLayout llPhoneLayout;

  @NonNull
  public final TextView tvHqyzm;

  @Bindable
  protected LoginViewModel mViewModel;

  protected LoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInputPhone, EditText etYzmName, ImageView ivEmptyInputCode,
      ImageView ivEmptyInputPhone, LinearLayout llPhoneLayout, TextView tvHqyzm) {
    // Fields are assigned in parameter order, so a subclass must pass the views in this order
    // whatever their slot numbers.
    super(_bindingComponent, _root, _localFieldCount);
    this.etInputPhone = etInputPhone;
    this.etYzmName = etYzmName;
    this.ivEmptyInputCode = ivEmptyInputCode;
    this.ivEmptyInputPhone = ivEmptyInputPhone;
    this.llPhoneLayout = llPhoneLayout;
    this.tvHqyzm = tvHqyzm;
  }

  /**
   * The subclass stores the model in mViewModel and requests a rebind; null clears the bound click
   * handlers.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<LoginPhoneBinding>inflateInternal(inflater, R.layout.login_phone, root, attachToRoot, component);
  }

  @NonNull
  public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is not attached and gets no layout parameters from
    // a parent.
    return ViewDataBinding.<LoginPhoneBinding>inflateInternal(inflater, R.layout.login_phone, null, false, component);
  }

  @NonNull
  public static LoginPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated login_phone layout for this cast to hold.
    return (LoginPhoneBinding)bind(component, view, R.layout.login_phone);
  }
}
