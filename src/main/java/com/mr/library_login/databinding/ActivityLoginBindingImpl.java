/*
 * Binds the login screen, whose root ScrollView holds a LinearLayout with five included
 * sub-layouts, and keeps no model variables of its own. The static tables tell mapBindings where
 * the includes sit. The constructor stores the mapped views and child bindings, then invalidateAll
 * marks this binding and every child dirty. A change reported by a child sets one bit in
 * mDirtyFlags through onFieldChange, and executeBindings clears the bits and runs each child's
 * pending bindings. Lifecycle owners and pending-binding checks are forwarded to all five
 * children.
 */
package com.mr.library_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mr.library_login.BR;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots hold the ScrollView (0), the LinearLayout (1) and the five included bindings
        // (2 to 6). The three arrays given to setIncludes must stay in step, so "login_account" at
        // position 1 pairs with slot 3 and with the login_account layout id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"login_phone", "login_account", "login_user_agreement", "login_button", "login_tripartite"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {com.mr.library_login.R.layout.login_phone, com.mr.library_login.R.layout.login_account, com.mr.library_login.R.layout.login_user_agreement, com.mr.library_login.R.layout.login_button, com.mr.library_login.R.layout.login_tripartite});
        // No views are looked up by id; every slot is filled from include and tag information.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a seven-element array indexed as in
        // sIncludes, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local fields, one per included binding, matching ids 0 to 4 in
        // onFieldChange; each cast takes a child from the slot its include was given.
        super(bindingComponent, root, 5
            , (com.mr.library_login.databinding.LoginAccountBinding) bindings[3]
            , (com.mr.library_login.databinding.LoginButtonBinding) bindings[5]
            , (com.mr.library_login.databinding.LoginPhoneBinding) bindings[2]
            , (com.mr.library_login.databinding.LoginTripartiteBinding) bindings[6]
            , (com.mr.library_login.databinding.LoginUserAgreementBinding) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The tags are cleared only after mapping has used them to find the views; setRootTag then
        // stores this binding on the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with everything marked dirty so the first binding pass reaches all five includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is a bit that no child handler sets, so the flags become non-zero (pending)
                // without naming any particular child.
                mDirtyFlags = 0x20L;
        }
        loginPhoneLayout.invalidateAll();
        loginAccountLayout.invalidateAll();
        loginUseragreement.invalidateAll();
        loginButtonLayout.invalidateAll();
        loginTripartite.invalidateAll();
        // requestRebind schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock first, then asks each child in turn and returns
            // true at the first one with work pending. It returns false only when all six checks
            // are empty.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loginPhoneLayout.hasPendingBindings()) {
            return true;
        }
        if (loginAccountLayout.hasPendingBindings()) {
            return true;
        }
        if (loginUseragreement.hasPendingBindings()) {
            return true;
        }
        if (loginButtonLayout.hasPendingBindings()) {
            return true;
        }
        if (loginTripartite.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner as this binding, so observation in the includes follows
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        loginPhoneLayout.setLifecycleOwner(lifecycleOwner);
        loginAccountLayout.setLifecycleOwner(lifecycleOwner);
        loginUseragreement.setLifecycleOwner(lifecycleOwner);
        loginButtonLayout.setLifecycleOwner(lifecycleOwner);
        loginTripartite.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a child was registered under, not its index in the bindings
        // array, so 0 is the account layout even though it sits in slot 3. For example, a change
        // from the phone layout arrives as id 2 and sets bit 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginAccountLayout((com.mr.library_login.databinding.LoginAccountBinding) object, fieldId);
            case 1 :
                return onChangeLoginUseragreement((com.mr.library_login.databinding.LoginUserAgreementBinding) object, fieldId);
            case 2 :
                return onChangeLoginPhoneLayout((com.mr.library_login.databinding.LoginPhoneBinding) object, fieldId);
            case 3 :
                return onChangeLoginTripartite((com.mr.library_login.databinding.LoginTripartiteBinding) object, fieldId);
            case 4 :
                return onChangeLoginButtonLayout((com.mr.library_login.databinding.LoginButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginAccountLayout(com.mr.library_login.databinding.LoginAccountBinding ViewDataBinding, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change marks this child dirty; any other fieldId returns false
            // and leaves the flags untouched.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoginUseragreement(com.mr.library_login.databinding.LoginUserAgreementBinding ViewDataBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoginPhoneLayout(com.mr.library_login.databinding.LoginPhoneBinding ViewDataBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoginTripartite(com.mr.library_login.databinding.LoginTripartiteBinding ViewDataBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoginButtonLayout(com.mr.library_login.databinding.LoginButtonBinding ViewDataBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read because every step below runs whichever
            // bits were set.
            mDirtyFlags = 0;
        }
        // executeBindingsOn flushes each child's own pending bindings in a fixed order: phone,
        // account, user agreement, button, tripartite.
        executeBindingsOn(loginPhoneLayout);
        executeBindingsOn(loginAccountLayout);
        executeBindingsOn(loginUseragreement);
        executeBindingsOn(loginButtonLayout);
        executeBindingsOn(loginTripartite);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginAccountLayout
        flag 1 (0x2L): loginUseragreement
        flag 2 (0x4L): loginPhoneLayout
        flag 3 (0x8L): loginTripartite
        flag 4 (0x10L): loginButtonLayout
        flag 5 (0x20L): null
    flag mapping end*/
}
