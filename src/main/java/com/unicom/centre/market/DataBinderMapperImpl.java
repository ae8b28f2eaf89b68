/*
 * Turns a layout resource id and its inflated root into the matching binding. The id is first
 * mapped to a local constant, then the root's tag is checked against the one tag that layout
 * accepts before its Impl is built. getLayoutId runs the other way, from a tag string to a layout
 * id, and convertBrIdToString names variable ids. Only single-root layouts are bound.
 */
package com.unicom.centre.market;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.unicom.centre.market.databinding.ActivityMangeAppBindingImpl;
import com.unicom.centre.market.databinding.ActivitySquareBindingImpl;
import com.unicom.centre.market.databinding.FragmentSquareBindingImpl;

import java.util.HashMap;

/**
 * 描述：应用广场库的DataBinding映射：布局id与其binding类，其他布局为null
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * a layout not listed here.
   */
  private static final int LAYOUT_ACTIVITYMANGEAPP = 1;

  private static final int LAYOUT_ACTIVITYSQUARE = 2;

  private static final int LAYOUT_FRAGMENTSQUARE = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.unicom.centre.market.R.layout.activity_mange_app, LAYOUT_ACTIVITYMANGEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.unicom.centre.market.R.layout.activity_square, LAYOUT_ACTIVITYSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.unicom.centre.market.R.layout.fragment_square, LAYOUT_FRAGMENTSQUARE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root must carry its layout tag; a view with none is rejected with a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMANGEAPP: {
          // Only this exact string is accepted; any other tag throws IllegalArgumentException
          // instead of returning null.
          if ("layout/activity_mange_app_0".equals(tag)) {
            return new ActivityMangeAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mange_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSQUARE: {
          if ("layout/activity_square_0".equals(tag)) {
            return new ActivitySquareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_square is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSQUARE: {
          if ("layout/fragment_square_0".equals(tag)) {
            return new FragmentSquareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_square is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this module has more than one root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag yields 0, as a null one does; e.g. "layout/activity_square_0" yields
    // R.layout.activity_square.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 return null, as SparseArray.get does for a missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * No layout binds a variable: only "_all".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds the same three tags that getDataBinder compares against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_mange_app_0", com.unicom.centre.market.R.layout.activity_mange_app);
      sKeys.put("layout/activity_square_0", com.unicom.centre.market.R.layout.activity_square);
      sKeys.put("layout/fragment_square_0", com.unicom.centre.market.R.layout.fragment_square);
    }
  }
}
