package com.mr.library_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mr.library_login.BR;
import com.mr.library_login.R;

/**
 * Wires the view model's clear and get-code handlers onto the SMS log-in form. Every state change
 * goes through mDirtyFlags.
 */
public class LoginPhoneBindingImpl extends LoginPhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The two input fields have no binding expression, so they are found by id into slots 4
        // and 5 instead of by tag. That is why they get no setTag(null) below.
        sViewsWithIds.put(R.id.et_input_phone, 4);
        sViewsWithIds.put(R.id.et_yzm_name, 5);
    }
    // listeners
    @Nullable
    private OnClickListenerImpl emptyInputClickListener;
    @Nullable
    private OnClickListenerImpl1 getPhoneCodeClickListener;

    public LoginPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root llPhoneLayout, 1 ivEmptyInputPhone, 2 ivEmptyInputCode, 3
        // tvHqyzm, 4 etInputPhone and 5 etYzmName.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LoginPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags the views were located by.
        this.ivEmptyInputCode.setTag(null);
        this.ivEmptyInputPhone.setTag(null);
        this.llPhoneLayout.setTag(null);
        this.tvHqyzm.setTag(null);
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
        OnClickListenerImpl1 viewModelGetPhoneCodeListener = null;
        com.mr.library_login.viewmodel.LoginViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves both listeners null, which clears the click handlers below.
                // Listener objects are created once and reused with the new model.
                if (viewModel != null) {
                    // read viewModel::emptyInput
                    viewModelEmptyInputListener = ((emptyInputClickListener == null) ? (emptyInputClickListener = new OnClickListenerImpl()) : emptyInputClickListener).setValue(viewModel);
                    // read viewModel::getPhoneCode
                    viewModelGetPhoneCodeListener = ((getPhoneCodeClickListener == null) ? (getPhoneCodeClickListener = new OnClickListenerImpl1()) : getPhoneCodeClickListener).setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The two clear icons share one listener. emptyInput receives the clicked view, so it
            // can tell which icon was pressed.
            this.ivEmptyInputCode.setOnClickListener(viewModelEmptyInputListener);
            this.ivEmptyInputPhone.setOnClickListener(viewModelEmptyInputListener);
            this.tvHqyzm.setOnClickListener(viewModelGetPhoneCodeListener);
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
            this.value.getPhoneCode(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
