/*
 * Views of activity_mange_app are exposed as final fields, each set once in the constructor. Every
 * static entry point ends in ViewDataBinding's inflateInternal or bind with this layout's id,
 * which yields the concrete binding for it. The forms that take no component pass
 * DataBindingUtil's default component.
 */
package com.unicom.centre.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.unicom.centre.market.R;

/**
 * Typed handle on the activity_mange_app layout: the back button, the edit/done text and the app grid. The layout binds no variable.
 */
public abstract class ActivityMangeAppBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlBackImg;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called by the concrete class with the views it has already looked up. _localFieldCount is the
   * number of observed fields, which is 0 here.
   */
  protected ActivityMangeAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlBackImg,
      TextView txtEdit,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlBackImg = rlBackImg;
    this.txtEdit = txtEdit;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityMangeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMangeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new view is added to root. When it is false, root only
    // supplies layout parameters, and a null root supplies none.
    return ViewDataBinding.<ActivityMangeAppBinding>inflateInternal(inflater, R.layout.activity_mange_app, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMangeAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMangeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityMangeAppBinding>inflateInternal(inflater, R.layout.activity_mange_app, null, false, component);
  }

  @NonNull
  public static ActivityMangeAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMangeAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view, so the cast
    // matches.
    return (ActivityMangeAppBinding)bind(component, view, R.layout.activity_mange_app);
  }
}
