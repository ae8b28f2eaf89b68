package com.mr.library_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mr.library_login.BR;
import com.mr.library_login.R;

/**
 * Wires the view model's clear, show-password and forgot-password handlers onto the account
 * form. Every state change goes through mDirtyFlags.
 */
public class LoginAccountBindingImpl extends LoginAccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These views have no binding expression, so they are found by id into slots 5–9 instead
        // of by tag. That is why they get no setTag(null) below.
        sViewsWithIds.put(R.id.rl_username_layout, 5);
        sViewsWithIds.put(R.id.et_user_name, 6);
        sViewsWithIds.put(R.id.rl_password_layout, 7);
        sViewsWithIds.put(R.id.et_password_name, 8);
        sViewsWithIds.put(R.id.tv_hqyzm, 9);
    }
    // listeners
    @Nullable
    private OnClickListenerImpl emptyInputClickListener;
    @Nullable
    private OnClickListenerImpl1 hidePasswordClickListener;
    @Nullable
    private OnClickListenerImpl2 forgetPasswordClickListener;

    public LoginAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root llAccountLayout, 1 ivEmptyInput, 2 ivEmptyInputPassword, 3
        // ivShowPassword, 4 ivHidePassword, and 5–9 the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LoginAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags the views were located by. The root has an id, so it is a public field
        // rather than a private mboundView0.
        this.ivEmptyInput.setTag(null);
        this.ivEmptyInputPassword.setTag(null);
        this.ivHidePassword.setTag(null);
        this.ivShowPassword.setTag(null);
        this.llAccountLayout.setTag(null);
        // Links the root view to this binding, so a later bind on the same root finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is stale. Overwriting a pending 0x1 is harmless,
                // because executeBindings tests both bits together.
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
        // Returns false for any other id, so callers can tell the variable is not part of this
        // layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.mr.library_login.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.mr.library_login.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed.
            mDirtyFlags |= 0x1L;
        }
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
            // Read and clear under the lock, so a change arriving mid-bind is kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl viewModelEmptyInputListener = null;
        OnClickListenerImpl1 viewModelHidePasswordListener = null;
        OnClickListenerImpl2 viewModelForgetPasswordListener = null;
        com.mr.library_login.viewmodel.LoginViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves all listeners null, which clears the click handlers below.
                // Listener objects are created once and reused with the new model.
                if (viewModel != null) {
                    // read viewModel::emptyInput
                    viewModelEmptyInputListener = ((emptyInputClickListener == null) ? (emptyInputClickListener = new OnClickListenerImpl()) : emptyInputClickListener).setValue(viewModel);
                    // read viewModel::hidePassword
                    viewModelHidePasswordListener = ((hidePasswordClickListener == null) ? (hidePasswordClickListener = new OnClickListenerImpl1()) : hidePasswordClickListener).setValue(viewModel);
                    // read viewModel::forgetPassword
                    viewModelForgetPasswordListener = ((forgetPasswordClickListener == null) ? (forgetPasswordClickListener = new OnClickListenerImpl2()) : forgetPasswordClickListener).setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The two clear icons share one listener. emptyInput receives the clicked view, so it
            // can tell which icon was pressed.
            this.ivEmptyInput.setOnClickListener(viewModelEmptyInputListener);
            this.ivEmptyInputPassword.setOnClickListener(viewModelEmptyInputListener);
            this.ivHidePassword.setOnClickListener(viewModelForgetPasswordListener);
            this.ivShowPassword.setOnClickListener(viewModelHidePasswordListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.mr.library_login.viewmodel.LoginViewModel value;
        public OnClickListenerImpl setValue(com.mr.library_login.viewmodel.LoginViewModel value) {
            this.value = value;
            // Returns null for a null model, so no listener is installed and onClick can rely on
            // value being set.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.emptyInput(arg0); 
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
            this.value.hidePassword(arg0); 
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
            this.value.forgetPassword(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
