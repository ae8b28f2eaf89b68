package com.mr.library_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mr.library_login.R;
import com.mr.library_login.viewmodel.Html5ViewModel;
import com.mr.library_login.viewmodel.TitleBarModel;

/**
 * Abstract binding for activity_html5. It holds a title bar include and a web view, plus the title
 * and HTML models.
 */
public abstract class ActivityHtml5Binding extends ViewDataBinding {
  @NonNull
  public final TitleBarBinding tbaTitleLayout;

  @NonNull
  public final WebView wvWebview;

  @Bindable
  protected TitleBarModel mTitleModel;

  @Bindable
  protected Html5ViewModel mHtmlModel;

  /**
   * _localFieldCount counts observed local fields; the Impl passes 1, for the title bar include.
   */
  protected ActivityHtml5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarBinding tbaTitleLayout, WebView wvWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbaTitleLayout = tbaTitleLayout;
    // Registering the include as a contained binding routes its rebind requests through this
    // binding.
    setContainedBinding(this.tbaTitleLayout);
    this.wvWebview = wvWebview;
  }

  public abstract void setTitleModel(@Nullable TitleBarModel titleModel);

  @Nullable
  public TitleBarModel getTitleModel() {
    return mTitleModel;
  }

  /**
   * Passing null is allowed. After the next bindings run, the web view has no click listener.
   */
  public abstract void setHtmlModel(@Nullable Html5ViewModel htmlModel);

  @Nullable
  public Html5ViewModel getHtmlModel() {
    return mHtmlModel;
  }

  @NonNull
  public static ActivityHtml5Binding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityHtml5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtml5Binding>inflateInternal(inflater, R.layout.activity_html5, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtml5Binding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityHtml5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtml5Binding>inflateInternal(inflater, R.layout.activity_html5, null, false, component);
  }

  @NonNull
  public static ActivityHtml5Binding bind(@NonNull View view) {
    // The view must be the root of an activity_html5 layout, because the result is cast to this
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
  public static ActivityHtml5Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHtml5Binding)bind(component, view, R.layout.activity_html5);
  }
}
