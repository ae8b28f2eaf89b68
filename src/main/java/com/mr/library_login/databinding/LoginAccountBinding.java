/*
 * Declares the binding type for the login_account layout: it exposes the layout's input fields,
 * icons and containers as final fields and holds the LoginViewModel that a subclass binds. The
 * static inflate and bind methods create or attach an instance through ViewDataBinding, using the
 * default binding component when none is given.
 */
package com.mr.library_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mr.library_login.R;
import com.mr.library_login.viewmodel.LoginViewModel;

public abstract class LoginAccountBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPasswordName;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final ImageView ivEmptyInput;

  @NonNull
  public final ImageView ivEmptyInputPassword;

  @NonNull
  public final TextView ivHidePassword;

  @NonNull
  public final ImageView ivShowPassword;

  @NonNull
  public final LinearLayout llAccountLayout;

  @NonNull
  public final RelativeLayout rlPasswordLayout;

  @NonNull
  public final RelativeLayout rlUsernameLayout;

  @NonNull
  public final TextView tvHqyzm;

  /**
   * Holds the model that getViewModel returns; setViewModel is left to a subclass, which is
   * expected to store it here.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The subclass passes the views it found and how many local fields it observes; each view is
   * stored unchanged in its final field.
   */
  protected LoginAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                EditText etPasswordName, EditText etUserName, ImageView ivEmptyInput,
                                ImageView ivEmptyInputPassword, TextView ivHidePassword,
                                ImageView ivShowPassword, LinearLayout llAccountLayout,
                                RelativeLayout rlPasswordLayout, RelativeLayout rlUsernameLayout,
                                TextView tvHqyzm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPasswordName = etPasswordName;
    this.etUserName = etUserName;
    this.ivEmptyInput = ivEmptyInput;
    this.ivEmptyInputPassword = ivEmptyInputPassword;
    this.ivHidePassword = ivHidePassword;
    this.ivShowPassword = ivShowPassword;
    this.llAccountLayout = llAccountLayout;
    this.rlPasswordLayout = rlPasswordLayout;
    this.rlUsernameLayout = rlUsernameLayout;
    this.tvHqyzm = tvHqyzm;
  }

  /**
   * Abstract so that the concrete binding can record its dirty state and schedule a rebind along
   * with storing the model.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot) {
    // Convenience overload that adds the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.login_account and returns the binding created for it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.login_account, root, attachToRoot, component);
  }

  @NonNull
  public static LoginAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<LoginAccountBinding>inflateInternal(inflater, R.layout.login_account, null, false, component);
  }

  public static LoginAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, checking it against R.layout.login_account and
    // casting the result to this type.
    return (LoginAccountBinding)bind(component, view, R.layout.login_account);
  }
}
