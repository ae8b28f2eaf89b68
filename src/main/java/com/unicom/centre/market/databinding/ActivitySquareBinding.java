/*
 * Exposes the one container view of activity_square as a final field, set once in the constructor.
 * Each inflate and bind overload passes this layout's id to ViewDataBinding, which builds the
 * concrete binding for it. Overloads without a component use DataBindingUtil's default component.
 */
package com.unicom.centre.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.unicom.centre.market.R;

/**
 * Typed handle on the activity_square layout: the container the square fragment is added to. The layout binds no variable.
 */
public abstract class ActivitySquareBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContent;

  /**
   * Called by the concrete class with the container already found; 0 observed fields are passed
   * in.
   */
  protected ActivitySquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContent = fragmentContent;
  }

  @NonNull
  public static ActivitySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters; with true, the inflated view
    // is also added to it.
    return ViewDataBinding.<ActivitySquareBinding>inflateInternal(inflater, R.layout.activity_square, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivitySquareBinding>inflateInternal(inflater, R.layout.activity_square, null, false, component);
  }

  @NonNull
  public static ActivitySquareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySquareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches because the binding is chosen from this layout's id.
    return (ActivitySquareBinding)bind(component, view, R.layout.activity_square);
  }
}
