/*
 * Exposes the five views of fragment_square that have ids as final fields, each set once in the
 * constructor. Every inflate and bind overload ends in ViewDataBinding with this layout's id,
 * which yields the concrete binding for it. Overloads without a component pass DataBindingUtil's
 * default component.
 */
package com.unicom.centre.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.unicom.centre.market.R;

/**
 * Typed handle on the fragment_square layout: search box, add button, common-app row, category titles and the category list. The layout binds no variable.
 */
public abstract class FragmentSquareBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, so calling EditText methods through this field needs a cast.
   */
  @NonNull
  public final TextView editTextSearch;

  @NonNull
  public final ImageView ivAdd;

  /**
   * Three separate lists; each field name follows its view id: recyclerView, recyclerView_title
   * and recyclerView_list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewTitle;

  @NonNull
  public final RecyclerView recyclerViewList;

  /**
   * Called by the concrete class with all five views already looked up; 0 observed fields are
   * passed in.
   */
  protected FragmentSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView editTextSearch,
      ImageView ivAdd,
      RecyclerView recyclerView,
      RecyclerView recyclerViewTitle,
      RecyclerView recyclerViewList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextSearch = editTextSearch;
    this.ivAdd = ivAdd;
    this.recyclerView = recyclerView;
    this.recyclerViewTitle = recyclerViewTitle;
    this.recyclerViewList = recyclerViewList;
  }

  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the view is added to root. When it is false, root only supplies
    // layout parameters, and a null root supplies none.
    return ViewDataBinding.<FragmentSquareBinding>inflateInternal(inflater, R.layout.fragment_square, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentSquareBinding>inflateInternal(inflater, R.layout.fragment_square, null, false, component);
  }

  @NonNull
  public static FragmentSquareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSquareBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the cast matches.
    return (FragmentSquareBinding)bind(component, view, R.layout.fragment_square);
  }
}
