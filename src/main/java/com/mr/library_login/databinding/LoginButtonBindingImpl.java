/*
 * Binds the login_button layout to a LoginViewModel by giving each of three clickable views a
 * listener that passes the clicked view to one view-model method. setViewModel and invalidateAll
 * set bits in mDirtyFlags and request a rebind. The later executeBindings reads and clears those
 * bits, then sets or clears the listeners. Listener objects are cached in fields and retargeted
 * with setValue, so a new model reuses them. No observable fields are tracked, so only a new model
 * or a full invalidation causes work.
 */
package com.mr.library_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mr.library_login.BR;

/**
 * Wires the view model's log-in, switch-mode and register handlers onto the button area. Every
 * state change goes through mDirtyFlags.
 */
public class LoginButtonBindingImpl extends LoginButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private OnClickListenerImpl signLoginClickListener;
    @Nullable
    private OnClickListenerImpl1 smsLoginClickListener;
    @Nullable
    private OnClickListenerImpl2 registerClickListener;

    public LoginButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are found by layout tag: 0 is the root layout, 1 the log-in button, 2 tvMmdl
        // and 3 the register link.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoginButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, meaning no observable fields are watched, which is why
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) removes the tag that mapBindings used to find that view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvMmdl.setTag(null);
        // Records this binding on the root view, so a later bind on the same root can find it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings runs even before any model is set,
        // in which case every listener is installed as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: executeBindings tests the mask 0x3, so 0x2 alone
                // already covers whatever a pending 0x1 would have triggered.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.mr.library_login.viewmodel.LoginViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller knows this layout has no such variable; for
            // the viewModel id, an object of another type makes the cast above throw
            // ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.mr.library_login.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs so that a pending 0x2 is kept; right after construction the flags are 0x2, and
            // this call makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed, before the views
        // are rebound.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the snapshot and resets it under the lock, so a setViewModel arriving during
            // this pass sets a fresh flag and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl viewModelSignLoginListener = null;
        OnClickListenerImpl1 viewModelSmsLoginListener = null;
        OnClickListenerImpl2 viewModelRegisterListener = null;
        com.mr.library_login.viewmodel.LoginViewModel viewModel = mViewModel;
        // A non-zero result under 0x3 means either a new model (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves all listeners null, which clears the click handlers below.
                // Listener objects are created once and reused with the new model.
                if (viewModel != null) {
                    // read viewModel::signLogin
                    viewModelSignLoginListener = ((signLoginClickListener == null) ? (signLoginClickListener = new OnClickListenerImpl()) : signLoginClickListener).setValue(viewModel);
                    // read viewModel::smsLogin
                    viewModelSmsLoginListener = ((smsLoginClickListener == null) ? (smsLoginClickListener = new OnClickListenerImpl1()) : smsLoginClickListener).setValue(viewModel);
                    // read viewModel::register
                    viewModelRegisterListener = ((registerClickListener == null) ? (registerClickListener = new OnClickListenerImpl2()) : registerClickListener).setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The log-in button goes to signLogin, the register link to register and tvMmdl to
            // smsLogin; passing a null listener removes the earlier one.
            this.mboundView1.setOnClickListener(viewModelSignLoginListener);
            this.mboundView3.setOnClickListener(viewModelRegisterListener);
            this.tvMmdl.setOnClickListener(viewModelSmsLoginListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.mr.library_login.viewmodel.LoginViewModel value;
        public OnClickListenerImpl setValue(com.mr.library_login.viewmodel.LoginViewModel value) {
            this.value = value;
            // Returns null for a null model, so a null model yields no listener rather than one
            // whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reads value at click time, so after a rebind with another model the same listener
            // object calls the new model.
            this.value.signLogin(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.mr.library_login.viewmodel.LoginViewModel value;
        public OnClickListenerImpl1 setValue(com.mr.library_login.viewmodel.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.smsLogin(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.mr.library_login.viewmodel.LoginViewModel value;
        public OnClickListenerImpl2 setValue(com.mr.library_login.viewmodel.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.register(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
