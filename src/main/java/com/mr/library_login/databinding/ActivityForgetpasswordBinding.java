/*
 * Declares the typed view holder for the activity_forgetpassword layout. Public final fields
 * expose the phone, code and two password EditTexts, the four ivEmpty ImageViews, the tvHqyzm
 * TextView, several tv ImageViews and the nested title bar binding. Two @Bindable fields hold the
 * title and forget view models. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_forgetpassword, and
 * DataBindingUtil's default component is used when none is passed. The model setters are abstract,
 * so the concrete subclass decides whether assigning a model schedules a rebind.
 */
package com.mr.library_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mr.library_login.R;
import com.mr.library_login.viewmodel.ForgetViewModel;
import com.mr.library_login.viewmodel.TitleBarModel;

public abstract class ActivityForgetpasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAgainInputPassword;

  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final EditText etInputPassword;

  @NonNull
  public final EditText etInputPhone;

  @NonNull
  public final ImageView ivEmptyAgainInputPassword;

  @NonNull
  public final ImageView ivEmptyInputCode;

  @NonNull
  public final ImageView ivEmptyInputPassword;

  @NonNull
  public final ImageView ivEmptyInputPhone;

  /**
   * Binding of the included title bar layout; the constructor links it to this binding as its
   * container.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final ImageView tvCode;

  @NonNull
  public final TextView tvHqyzm;

  @NonNull
  public final ImageView tvPhone;

  @NonNull
  public final ImageView tvSetupPassword;

  @NonNull
  public final ImageView tvUsername;

  /**
   * Written only by the subclass setters; the getters below just return the stored reference,
   * which may be null.
   */
  @Bindable
  protected TitleBarModel mTitleModel;

  @Bindable
  protected ForgetViewModel mForgetModel;

  /**
   * Subclasses pass the views in this exact parameter order, taken from their mapped binding
   * array, so reordering parameters silently mismatches fields and views of the same type.
   */
  protected ActivityForgetpasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAgainInputPassword, EditText etInputCode, EditText etInputPassword,
      EditText etInputPhone, ImageView ivEmptyAgainInputPassword, ImageView ivEmptyInputCode,
      ImageView ivEmptyInputPassword, ImageView ivEmptyInputPhone, TitleBarBinding titleBar,
      ImageView tvCode, TextView tvHqyzm, ImageView tvPhone, ImageView tvSetupPassword,
      ImageView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAgainInputPassword = etAgainInputPassword;
    this.etInputCode = etInputCode;
    this.etInputPassword = etInputPassword;
    this.etInputPhone = etInputPhone;
    this.ivEmptyAgainInputPassword = ivEmptyAgainInputPassword;
    this.ivEmptyInputCode = ivEmptyInputCode;
    this.ivEmptyInputPassword = ivEmptyInputPassword;
    this.ivEmptyInputPhone = ivEmptyInputPhone;
    this.titleBar = titleBar;
    // Links the included binding to this one so it is treated as part of this binding rather than
    // as a standalone root.
    setContainedBinding(this.titleBar);
    this.tvCode = tvCode;
    this.tvHqyzm = tvHqyzm;
    this.tvPhone = tvPhone;
    this.tvSetupPassword = tvSetupPassword;
    this.tvUsername = tvUsername;
  }

  public abstract void setTitleModel(@Nullable TitleBarModel titleModel);

  @Nullable
  public TitleBarModel getTitleModel() {
    return mTitleModel;
  }

  public abstract void setForgetModel(@Nullable ForgetViewModel forgetModel);

  @Nullable
  public ForgetViewModel getForgetModel() {
    return mForgetModel;
  }

  /**
   * Convenience overload that supplies DataBindingUtil's default component; root and attachToRoot
   * keep their LayoutInflater meaning.
   */
  @NonNull
  public static ActivityForgetpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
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
  public static ActivityForgetpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_forgetpassword and returns the binding created for it; when
    // attachToRoot is true the new view is added to root.
    return ViewDataBinding.<ActivityForgetpasswordBinding>inflateInternal(inflater, R.layout.activity_forgetpassword, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgetpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated with a null root and attachToRoot false, so the
    // returned root view is not attached anywhere.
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
  public static ActivityForgetpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetpasswordBinding>inflateInternal(inflater, R.layout.activity_forgetpassword, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static ActivityForgetpasswordBinding bind(@NonNull View view) {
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
  public static ActivityForgetpasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the lookup creates the binding class for this layout; the cast
    // holds only when the view really comes from activity_forgetpassword.
    return (ActivityForgetpasswordBinding)bind(component, view, R.layout.activity_forgetpassword);
  }
}
