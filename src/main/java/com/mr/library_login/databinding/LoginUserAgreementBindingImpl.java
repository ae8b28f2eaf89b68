/*
 * Routes clicks on tvYhxy to LoginViewModel.userAgreement and clicks on tvYszc to userprivacy. The
 * constructor maps four views, passes three to the parent and marks everything dirty.
 * setViewModel, called directly or through setVariable, sets a dirty bit and requests a rebind.
 * executeBindings then reads and clears the bits under the object lock and attaches or removes the
 * listeners. Both listener objects are created on first need and repointed to the current view
 * model on each pass.
 */
package com.mr.library_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mr.library_login.BR;
import com.mr.library_login.R;

public class LoginUserAgreementBindingImpl extends LoginUserAgreementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // llXy is located by its id rather than a tag and lands in slot 3 of the bindings array.
        sViewsWithIds.put(R.id.ll_xy, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    private OnClickListenerImpl userAgreementClickListener;
    @Nullable
    private OnClickListenerImpl1 userPrivacyClickListener;

    public LoginUserAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 is tvYszc, 2 is tvYhxy and 3 is llXy. The
        // casts in the private constructor rely on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoginUserAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the tagged views have their tags cleared; llXy, found by id, is not touched.
        this.tvYhxy.setTag(null);
        this.tvYszc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind and bit 0x1 for a new view model. This
                // assignment replaces the all-ones start value of mDirtyFlags.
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
        // Any id other than viewModel returns false and leaves the argument unused.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Example: starting from the 0x2 set at construction, this ORs in 0x1 to give 0x3. The
        // next pass then meets the 0x3 test and rebinds both listeners. A second call before that
        // pass adds no further bits.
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
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing together under the lock keeps a bit set by a concurrent
            // setViewModel for the next pass instead of dropping it.
            mDirtyFlags = 0;
        }
        OnClickListenerImpl viewModelUserAgreementListener = null;
        OnClickListenerImpl1 viewModelUserprivacyListener = null;
        com.mr.library_login.viewmodel.LoginViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
                // A null view model leaves both listener locals null, so the calls below remove
                // the click handlers.
                if (viewModel != null) {
                    // read viewModel::userAgreement
                    viewModelUserAgreementListener = ((userAgreementClickListener == null) ? (userAgreementClickListener = new OnClickListenerImpl()) : userAgreementClickListener).setValue(viewModel);
                    // read viewModel::userprivacy
                    viewModelUserprivacyListener = ((userPrivacyClickListener == null) ? (userPrivacyClickListener = new OnClickListenerImpl1()) : userPrivacyClickListener).setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvYhxy.setOnClickListener(viewModelUserAgreementListener);
            this.tvYszc.setOnClickListener(viewModelUserprivacyListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.mr.library_login.viewmodel.LoginViewModel value;
        public OnClickListenerImpl setValue(com.mr.library_login.viewmodel.LoginViewModel value) {
            this.value = value;
            // Returns null for a null model, so setOnClickListener clears the handler rather than
            // installing one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.userAgreement(arg0); 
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
            this.value.userprivacy(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
