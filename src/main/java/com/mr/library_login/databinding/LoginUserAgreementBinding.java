/*
 * Declares the typed binding for the login_user_agreement layout. It exposes the layout's
 * LinearLayout llXy, the two TextViews tvYhxy and tvYszc, and a bindable LoginViewModel. Its
 * static factories inflate that layout or attach to a view already inflated from it, each ending
 * in ViewDataBinding.inflateInternal or bind with R.layout.login_user_agreement. The view model is
 * assigned through the abstract setViewModel, which the subclass implements by scheduling a rebind
 * of the text views' click listeners.
 */
package com.mr.library_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mr.library_login.R;
import com.mr.library_login.viewmodel.LoginViewModel;

public abstract class LoginUserAgreementBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llXy;

  @NonNull
  public final TextView tvYhxy;

  @NonNull
  public final TextView tvYszc;

  /**
   * Read by getViewModel and written by the subclass's setViewModel. While it is null, the two
   * text views carry no click handlers.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  protected LoginUserAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llXy, TextView tvYhxy, TextView tvYszc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llXy = llXy;
    this.tvYhxy = tvYhxy;
    this.tvYszc = tvYszc;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument overload delegates to the four-argument one, supplying the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginUserAgreementBinding>inflateInternal(inflater, R.layout.login_user_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static LoginUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<LoginUserAgreementBinding>inflateInternal(inflater, R.layout.login_user_agreement, null, false, component);
  }

  @NonNull
  public static LoginUserAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginUserAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginUserAgreementBinding)bind(component, view, R.layout.login_user_agreement);
  }
}
