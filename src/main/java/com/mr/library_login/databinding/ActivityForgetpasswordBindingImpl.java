/*
 * Implements the forget-password binding by mapping 23 view slots of the layout in one pass and
 * recording pending work as bits in mDirtyFlags, guarded by synchronized(this). Bit 0x1 marks a
 * title bar change, 0x4 a new forget model and 0x8 a full invalidation. setForgetModel sets its
 * bit and requests a rebind, and executeBindings later reads and clears the bits. When 0x4 or 0x8
 * is set, it attaches click listeners that forward to the model. Each step, whether invalidate,
 * pending check, lifecycle owner or execute, is passed on to the title bar and the four included
 * view_layout bindings.
 */
package com.mr.library_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mr.library_login.BR;

public class ActivityForgetpasswordBindingImpl extends ActivityForgetpasswordBinding {

    /**
     * Describes which slots hold included layouts; mapBindings uses it to build their bindings
     * into the shared slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count 23 must match the count passed to mapBindings in the constructor, because
        // indices 0 to 22 are read from the array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // The root view in slot 0 includes title_bar, whose binding is placed in slot 10.
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {10},
            new int[] {com.mr.library_login.R.layout.title_bar});
        // Slots 1, 3, 6 and 8 each include a view_layout, whose bindings go to slots 11, 12, 13
        // and 14 in that order.
        sIncludes.setIncludes(1, 
            new String[] {"view_layout"},
            new int[] {11},
            new int[] {com.mr.library_login.R.layout.view_layout});
        sIncludes.setIncludes(3, 
            new String[] {"view_layout"},
            new int[] {12},
            new int[] {com.mr.library_login.R.layout.view_layout});
        sIncludes.setIncludes(6, 
            new String[] {"view_layout"},
            new int[] {13},
            new int[] {com.mr.library_login.R.layout.view_layout});
        sIncludes.setIncludes(8, 
            new String[] {"view_layout"},
            new int[] {14},
            new int[] {com.mr.library_login.R.layout.view_layout});
        // Views that are reached only by id get slots 15 to 22; for example et_input_phone lands
        // in slot 16, which the constructor casts to etInputPhone.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mr.library_login.R.id.tv_username, 15);
        sViewsWithIds.put(com.mr.library_login.R.id.et_input_phone, 16);
        sViewsWithIds.put(com.mr.library_login.R.id.tv_code, 17);
        sViewsWithIds.put(com.mr.library_login.R.id.et_input_code, 18);
        sViewsWithIds.put(com.mr.library_login.R.id.tv_phone, 19);
        sViewsWithIds.put(com.mr.library_login.R.id.et_input_password, 20);
        sViewsWithIds.put(com.mr.library_login.R.id.tv_setup_password, 21);
        sViewsWithIds.put(com.mr.library_login.R.id.et_again_input_password, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Binding of the view_layout included inside mboundView1; the 31, 61 and 81 fields follow the
     * same pattern for slots 3, 6 and 8.
     */
    @NonNull
    private final com.mr.library_login.databinding.ViewLayoutBinding mboundView11;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final com.mr.library_login.databinding.ViewLayoutBinding mboundView31;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    @NonNull
    private final com.mr.library_login.databinding.ViewLayoutBinding mboundView61;
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    @NonNull
    private final com.mr.library_login.databinding.ViewLayoutBinding mboundView81;
    // listeners
    @Nullable
    private OnClickListenerImpl mForgetModelEmptyInputAndroidViewViewOnClickListener;
    /**
     * Listener objects are created once, cached here and reused on later rebinds, with setValue
     * swapping in the current model.
     */
    @Nullable
    private OnClickListenerImpl1 mForgetModelGetPhoneCodeAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root view once and fills a 23-element array, using the include table
     * and the id map.
     */
    public ActivityForgetpasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The array indices passed to super must line up with the superclass parameter order; for
     * example slot 22 is et_again_input_password and becomes etAgainInputPassword.
     */
    private ActivityForgetpasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed; its id 0 is the title bar, as handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.mr.library_login.databinding.TitleBarBinding) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[15]
            );
        // Clears the tags that mapBindings used to locate these views once they have been found.
        this.ivEmptyAgainInputPassword.setTag(null);
        this.ivEmptyInputCode.setTag(null);
        this.ivEmptyInputPassword.setTag(null);
        this.ivEmptyInputPhone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.mr.library_login.databinding.ViewLayoutBinding) bindings[11];
        // Each included binding is attached to this one so rebinds and lifecycle changes reach it.
        setContainedBinding(this.mboundView11);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.mr.library_login.databinding.ViewLayoutBinding) bindings[12];
        setContainedBinding(this.mboundView31);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView61 = (com.mr.library_login.databinding.ViewLayoutBinding) bindings[13];
        setContainedBinding(this.mboundView61);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView81 = (com.mr.library_login.databinding.ViewLayoutBinding) bindings[14];
        setContainedBinding(this.mboundView81);
        this.tvHqyzm.setTag(null);
        // Stores this binding on the root view so a later bind of the same view can return it.
        setRootTag(root);
        // Schedules the first full bind; this replaces the all-ones starting value of mDirtyFlags
        // with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because a full rebind covers every other
                // pending bit.
                mDirtyFlags = 0x8L;
        }
        // Nested bindings are invalidated too, so they all rebind with this one.
        titleBar.invalidateAll();
        mboundView11.invalidateAll();
        mboundView31.invalidateAll();
        mboundView61.invalidateAll();
        mboundView81.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if any local bit is set or if any nested binding still has pending
        // work; checking stops at the first match.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView61.hasPendingBindings()) {
            return true;
        }
        if (mboundView81.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.titleModel == variableId) {
            setTitleModel((com.mr.library_login.viewmodel.TitleBarModel) variable);
        }
        else if (BR.forgetModel == variableId) {
            setForgetModel((com.mr.library_login.viewmodel.ForgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model; it sets no dirty bit and requests no rebind.
     */
    public void setTitleModel(@Nullable com.mr.library_login.viewmodel.TitleBarModel TitleModel) {
        this.mTitleModel = TitleModel;
    }
    public void setForgetModel(@Nullable com.mr.library_login.viewmodel.ForgetViewModel ForgetModel) {
        this.mForgetModel = ForgetModel;
        synchronized(this) {
            // Bit 0x4 is one of the two bits tested by the 0xc mask in executeBindings, so the
            // listeners are rewired on the next pass.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that the bindable forgetModel property changed, then
        // schedules the rebind.
        notifyPropertyChanged(BR.forgetModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to the title bar and all four view_layout bindings so their
        // observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView61.setLifecycleOwner(lifecycleOwner);
        mboundView81.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.mr.library_login.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.mr.library_login.databinding.TitleBarBinding TitleBar, int fieldId) {
        // Only BR._all, meaning the whole object changed, marks bit 0x1; returning true tells the
        // base class a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so changes made while binding set new
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mr.library_login.viewmodel.ForgetViewModel forgetModel = mForgetModel;
        android.view.View.OnClickListener forgetModelEmptyInputAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener forgetModelGetPhoneCodeAndroidViewViewOnClickListener = null;

        // The mask 0xc is 0x4 (new forget model) or 0x8 (full invalidation). A change to the title
        // bar alone gives 0x1 & 0xc = 0, so the listeners are left as they are.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null model both listeners stay null, and the views below end up with no
                // click listener.
                if (forgetModel != null) {
                    // read forgetModel::emptyInput
                    forgetModelEmptyInputAndroidViewViewOnClickListener = (((mForgetModelEmptyInputAndroidViewViewOnClickListener == null) ? (mForgetModelEmptyInputAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mForgetModelEmptyInputAndroidViewViewOnClickListener).setValue(forgetModel));
                    // read forgetModel::getPhoneCode
                    forgetModelGetPhoneCodeAndroidViewViewOnClickListener = (((mForgetModelGetPhoneCodeAndroidViewViewOnClickListener == null) ? (mForgetModelGetPhoneCodeAndroidViewViewOnClickListener = new ActivityForgetpasswordBindingImpl.OnClickListenerImpl1()) : mForgetModelGetPhoneCodeAndroidViewViewOnClickListener).setValue(forgetModel));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // All four ivEmpty views share one listener, so emptyInput receives the clicked view
            // to tell the fields apart.
            this.ivEmptyAgainInputPassword.setOnClickListener(forgetModelEmptyInputAndroidViewViewOnClickListener);
            this.ivEmptyInputCode.setOnClickListener(forgetModelEmptyInputAndroidViewViewOnClickListener);
            this.ivEmptyInputPassword.setOnClickListener(forgetModelEmptyInputAndroidViewViewOnClickListener);
            this.ivEmptyInputPhone.setOnClickListener(forgetModelEmptyInputAndroidViewViewOnClickListener);
            // Clicking tvHqyzm forwards to the model's getPhoneCode.
            this.tvHqyzm.setOnClickListener(forgetModelGetPhoneCodeAndroidViewViewOnClickListener);
        }
        // Nested bindings are executed after this binding's own listeners are set.
        executeBindingsOn(titleBar);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView61);
        executeBindingsOn(mboundView81);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model this listener forwards to; it is replaced on each rebind through setValue.
         */
        private com.mr.library_login.viewmodel.ForgetViewModel value;
        public OnClickListenerImpl setValue(com.mr.library_login.viewmodel.ForgetViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the click listener instead of
            // keeping a listener with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to emptyInput on the stored model.
            this.value.emptyInput(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.mr.library_login.viewmodel.ForgetViewModel value;
        public OnClickListenerImpl1 setValue(com.mr.library_login.viewmodel.ForgetViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to getPhoneCode on the stored model.
            this.value.getPhoneCode(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
