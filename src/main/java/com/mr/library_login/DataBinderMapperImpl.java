/*
 * Resolves a layout resource id and the root view's tag to the binding class for each of the
 * module's twelve layouts. getDataBinder first turns the layout id into a local case number
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then requires the view's tag to equal that layout's
 * expected "layout/<name>_0" string before it constructs the binding. getLayoutId maps a tag back
 * to a layout id, convertBrIdToString maps BR numbers to names, and collectDependencies returns
 * three further mappers. The lookup tables are static and are filled once, when their classes are
 * initialized; the shown code never changes them afterwards.
 */
package com.mr.library_login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mr.library_login.databinding.ActivityForgetpasswordBindingImpl;
import com.mr.library_login.databinding.ActivityHtml5BindingImpl;
import com.mr.library_login.databinding.ActivityLoginBindingImpl;
import com.mr.library_login.databinding.ActivityPerfectmessageBindingImpl;
import com.mr.library_login.databinding.ActivityRegisterBindingImpl;
import com.mr.library_login.databinding.LoginAccountBindingImpl;
import com.mr.library_login.databinding.LoginButtonBindingImpl;
import com.mr.library_login.databinding.LoginPhoneBindingImpl;
import com.mr.library_login.databinding.LoginTripartiteBindingImpl;
import com.mr.library_login.databinding.LoginUserAgreementBindingImpl;
import com.mr.library_login.databinding.TitleBarBindingImpl;
import com.mr.library_login.databinding.ViewLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 1;

  private static final int LAYOUT_ACTIVITYHTML5 = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYPERFECTMESSAGE = 4;

  private static final int LAYOUT_ACTIVITYREGISTER = 5;

  private static final int LAYOUT_LOGINACCOUNT = 6;

  private static final int LAYOUT_LOGINBUTTON = 7;

  private static final int LAYOUT_LOGINPHONE = 8;

  private static final int LAYOUT_LOGINTRIPARTITE = 9;

  private static final int LAYOUT_LOGINUSERAGREEMENT = 10;

  private static final int LAYOUT_TITLEBAR = 11;

  private static final int LAYOUT_VIEWLAYOUT = 12;

  /**
   * Its capacity of 12 matches the entries put below. A new layout needs a constant above, an
   * entry here, a case in getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mr.library_login.R.layout.activity_forgetpassword, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mr.library_login.R.layout.activity_html5, LAYOUT_ACTIVITYHTML5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mr.library_login.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mr.library_login.R.layout.activity_perfectmessage, LAYOUT_ACTIVITYPERFECTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mr.library_login.R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mr.library_login.R.layout.login_account, LAYOUT_LOGINACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mr.library_login.R.layout.login_button, LAYOUT_LOGINBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mr.library_login.R.layout.login_phone, LAYOUT_LOGINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mr.library_login.R.layout.login_tripartite, LAYOUT_LOGINTRIPARTITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mr.library_login.R.layout.login_user_agreement, LAYOUT_LOGINUSERAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mr.library_login.R.layout.title_bar, LAYOUT_TITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mr.library_login.R.layout.view_layout, LAYOUT_VIEWLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id that is not in the table, such as one from another module, yields 0.
    // The block is skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag throws, whereas an unknown layout id only
      // returns null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          // The tag must match exactly. Any other value for this layout throws
          // IllegalArgumentException with the received tag in its message, and the same holds for
          // every case below.
          if ("layout/activity_forgetpassword_0".equals(tag)) {
            return new ActivityForgetpasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgetpassword is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTML5: {
          if ("layout/activity_html5_0".equals(tag)) {
            return new ActivityHtml5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_html5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERFECTMESSAGE: {
          if ("layout/activity_perfectmessage_0".equals(tag)) {
            return new ActivityPerfectmessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_perfectmessage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACCOUNT: {
          if ("layout/login_account_0".equals(tag)) {
            return new LoginAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_account is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINBUTTON: {
          if ("layout/login_button_0".equals(tag)) {
            return new LoginButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_button is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINPHONE: {
          if ("layout/login_phone_0".equals(tag)) {
            return new LoginPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINTRIPARTITE: {
          if ("layout/login_tripartite_0".equals(tag)) {
            return new LoginTripartiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_tripartite is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINUSERAGREEMENT: {
          if ("layout/login_user_agreement_0".equals(tag)) {
            return new LoginUserAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_user_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEBAR: {
          if ("layout/title_bar_0".equals(tag)) {
            return new TitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLAYOUT: {
          if ("layout/view_layout_0".equals(tag)) {
            return new ViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. A known layout with a tagged first view therefore still reaches
      // the final return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0. For example, "layout/login_phone_0" gives the
    // login_phone layout id, while "layout/other_0" gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key. For example, 6 gives "viewModel" and 7 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each returned mapper is another DataBinderMapper, which can resolve layouts and BR ids that
    // this class does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chinaunicomlib.base.DataBinderMapperImpl());
    result.add(new com.unicom.centre.market.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys 0 to 6 mirror the BR constants one to one, so a variable added to BR needs a matching
     * name here.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "forgetModel");
      sKeys.put(2, "htmlModel");
      sKeys.put(3, "messageModel");
      sKeys.put(4, "registerView");
      sKeys.put(5, "titleModel");
      sKeys.put(6, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder checks, and values are the layout ids in
     * INTERNAL_LAYOUT_ID_LOOKUP. The two tables must stay consistent through these tags.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_forgetpassword_0", com.mr.library_login.R.layout.activity_forgetpassword);
      sKeys.put("layout/activity_html5_0", com.mr.library_login.R.layout.activity_html5);
      sKeys.put("layout/activity_login_0", com.mr.library_login.R.layout.activity_login);
      sKeys.put("layout/activity_perfectmessage_0", com.mr.library_login.R.layout.activity_perfectmessage);
      sKeys.put("layout/activity_register_0", com.mr.library_login.R.layout.activity_register);
      sKeys.put("layout/login_account_0", com.mr.library_login.R.layout.login_account);
      sKeys.put("layout/login_button_0", com.mr.library_login.R.layout.login_button);
      sKeys.put("layout/login_phone_0", com.mr.library_login.R.layout.login_phone);
      sKeys.put("layout/login_tripartite_0", com.mr.library_login.R.layout.login_tripartite);
      sKeys.put("layout/login_user_agreement_0", com.mr.library_login.R.layout.login_user_agreement);
      sKeys.put("layout/title_bar_0", com.mr.library_login.R.layout.title_bar);
      sKeys.put("layout/view_layout_0", com.mr.library_login.R.layout.view_layout);
    }
  }
}
