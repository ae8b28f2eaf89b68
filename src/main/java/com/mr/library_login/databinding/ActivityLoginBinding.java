package com.mr.library_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mr.library_login.R;

/**
 * Abstract binding for activity_login. It is made only of five included layouts and declares no
 * variables of its own.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final LoginAccountBinding loginAccountLayout;

  @NonNull
  public final LoginButtonBinding loginButtonLayout;

  @NonNull
  public final LoginPhoneBinding loginPhoneLayout;

  @NonNull
  public final LoginTripartiteBinding loginTripartite;

  @NonNull
  public final LoginUserAgreementBinding loginUseragreement;

  /**
   * Each include is registered as a contained binding, so its rebind requests are routed through
   * this binding. Any new include field needs the same call.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginAccountBinding loginAccountLayout, LoginButtonBinding loginButtonLayout,
      LoginPhoneBinding loginPhoneLayout, LoginTripartiteBinding loginTripartite,
      LoginUserAgreementBinding loginUseragreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginAccountLayout = loginAccountLayout;
    setContainedBinding(this.loginAccountLayout);
    this.loginButtonLayout = loginButtonLayout;
    setContainedBinding(this.loginButtonLayout);
    this.loginPhoneLayout = loginPhoneLayout;
    setContainedBinding(this.loginPhoneLayout);
    this.loginTripartite = loginTripartite;
    setContainedBinding(this.loginTripartite);
    this.loginUseragreement = loginUseragreement;
    setContainedBinding(this.loginUseragreement);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * 2-way support.
   * @deprecated use {@link androidx.databinding.DataBindingUtil#setDefaultComponent} or
   * make all bindings @{literal @}Bindable to use 2-way binding.
   */
  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root's layout params are not resolved
    // against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * 2-way support.
   * @deprecated use {@link androidx.databinding.DataBindingUtil#setDefaultComponent} or
   * make all bindings @{literal @}Bindable to use 2-way binding.
   */
  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    // The view must be the root of an activity_login layout, because the result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * 2-way support.
   * @deprecated use {@link androidx.databinding.DataBindingUtil#setDefaultComponent} or
   * make all bindings @{literal @}Bindable to use 2-way binding.
   */
  @Deprecated
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
