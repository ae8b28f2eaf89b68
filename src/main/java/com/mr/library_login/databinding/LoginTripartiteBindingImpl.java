/*
 * Wires clicks on the two image views of login_tripartite to LoginViewModel's threePartyLogin and
 * systemLogin. The constructor maps the layout's views into an array, hands the image views to the
 * parent and marks everything dirty. setViewModel, called directly or through setVariable, sets a
 * dirty bit and requests a rebind. executeBindings later reads and clears the bits under the
 * object lock, then attaches or removes the listeners. Both listener objects are created once and
 * reused.
 */
package com.mr.library_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mr.library_login.BR;

public class LoginTripartiteBindingImpl extends LoginTripartiteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    private OnClickListenerImpl threePartyLoginClickListener;
    @Nullable
    private OnClickListenerImpl1 systemLoginClickListener;

    public LoginTripartiteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: 0 is the root LinearLayout, 1 is ivWxlogin and 2 is
        // ivSystemlogin, all located by their layout tags. No view is looked up by id, so
        // sViewsWithIds stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoginTripartiteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags the layout used to locate these views.
        this.ivSystemlogin.setTag(null);
        this.ivWxlogin.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and bit 0x1 means the view model changed.
                // Assigning rather than OR-ing replaces the all-ones start value of mDirtyFlags.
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
        // Only the viewModel id is recognised. Any other id returns false without touching the
        // argument, and an argument of the wrong type for viewModel fails at the cast.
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
        // Example: after construction the flags are 0x2. This call ORs in 0x1 to give 0x3, so the
        // next executeBindings sees a nonzero value under the 0x3 mask and rebinds both listeners.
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
            // Reading and zeroing the flags together under the lock means a bit set by a
            // concurrent setViewModel after this point stays set for the following pass instead of
            // being lost.
            mDirtyFlags = 0;
        }
        OnClickListenerImpl viewModelThreePartyLoginListener = null;
        OnClickListenerImpl1 viewModelSystemLoginListener = null;
        com.mr.library_login.viewmodel.LoginViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model both listener locals stay null, so the setOnClickListener
                // calls below remove any previous handlers.
                if (viewModel != null) {
                    // read viewModel::threePartyLogin
                    viewModelThreePartyLoginListener = ((threePartyLoginClickListener == null) ? (threePartyLoginClickListener = new OnClickListenerImpl()) : threePartyLoginClickListener).setValue(viewModel);
                    // read viewModel::systemLogin
                    viewModelSystemLoginListener = ((systemLoginClickListener == null) ? (systemLoginClickListener = new OnClickListenerImpl1()) : systemLoginClickListener).setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivSystemlogin.setOnClickListener(viewModelSystemLoginListener);
            this.ivWxlogin.setOnClickListener(viewModelThreePartyLoginListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.mr.library_login.viewmodel.LoginViewModel value;
        public OnClickListenerImpl setValue(com.mr.library_login.viewmodel.LoginViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener to clear the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.threePartyLogin(arg0); 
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
            this.value.systemLogin(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
