/*
 * Binds the register screen's layout to a RegisterViewModel by wiring click listeners onto its
 * buttons, icons and text views, and it nests six included layout bindings: one title bar and five
 * view_layout blocks. The constructor maps the inflated view tree into a 35-slot array, keeps the
 * views it needs, and calls invalidateAll to schedule the first bind. Setters and changes in the
 * title bar record bits in mDirtyFlags. executeBindings then reads and clears those bits under the
 * lock, reattaches the listeners when the view model or the invalidate-all bit is dirty, and runs
 * each included binding. Each listener class forwards its click to one method of the view model.
 */
package com.mr.library_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mr.library_login.BR;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    /**
     * Describes which binding slots hold included layouts; it is passed to mapBindings so those
     * layouts become child bindings instead of plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views found by id rather than by tag; mapBindings places
     * each one at its slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 35 slots in all: 0–16 are the tagged views, 17–22 are the included bindings declared
        // below, and 23–34 are the id-mapped views, which matches the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(35);
        // The root container at slot 0 hosts the title_bar include, whose binding lands in slot 17
        // and is cast to TitleBarBinding in the constructor.
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {17},
            new int[] {com.mr.library_login.R.layout.title_bar});
        // The five RelativeLayout containers at 2, 4, 6, 9 and 11 each host a view_layout, stored
        // in slots 18 to 22 in that order. For example, container 11 pairs with slot 22, which the
        // constructor reads as mboundView111.
        sIncludes.setIncludes(2, 
            new String[] {"view_layout"},
            new int[] {18},
            new int[] {com.mr.library_login.R.layout.view_layout});
        sIncludes.setIncludes(4, 
            new String[] {"view_layout"},
            new int[] {19},
            new int[] {com.mr.library_login.R.layout.view_layout});
        sIncludes.setIncludes(6, 
            new String[] {"view_layout"},
            new int[] {20},
            new int[] {com.mr.library_login.R.layout.view_layout});
        sIncludes.setIncludes(9, 
            new String[] {"view_layout"},
            new int[] {21},
            new int[] {com.mr.library_login.R.layout.view_layout});
        sIncludes.setIncludes(11, 
            new String[] {"view_layout"},
            new int[] {22},
            new int[] {com.mr.library_login.R.layout.view_layout});
        // Every id here gets a slot from 23 to 34, and the constructor casts those slots to
        // EditText, ImageView or LinearLayout for the superclass fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mr.library_login.R.id.iv_cut, 23);
        sViewsWithIds.put(com.mr.library_login.R.id.tv_username, 24);
        sViewsWithIds.put(com.mr.library_login.R.id.et_input_username, 25);
        sViewsWithIds.put(com.mr.library_login.R.id.tv_phone, 26);
        sViewsWithIds.put(com.mr.library_login.R.id.et_input_phone, 27);
        sViewsWithIds.put(com.mr.library_login.R.id.tv_code, 28);
        sViewsWithIds.put(com.mr.library_login.R.id.et_input_code, 29);
        sViewsWithIds.put(com.mr.library_login.R.id.tv_setup_password, 30);
        sViewsWithIds.put(com.mr.library_login.R.id.et_input_password, 31);
        sViewsWithIds.put(com.mr.library_login.R.id.tv_confirm_password, 32);
        sViewsWithIds.put(com.mr.library_login.R.id.et_confirm_password, 33);
        sViewsWithIds.put(com.mr.library_login.R.id.ll_xy, 34);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each container field is paired with the included binding inside it, named by appending a
     * digit: mboundView11 holds mboundView111, mboundView2 holds mboundView21, and so on.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    @Nullable
    private final com.mr.library_login.databinding.ViewLayoutBinding mboundView111;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @Nullable
    private final com.mr.library_login.databinding.ViewLayoutBinding mboundView21;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @Nullable
    private final com.mr.library_login.databinding.ViewLayoutBinding mboundView41;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    @Nullable
    private final com.mr.library_login.databinding.ViewLayoutBinding mboundView61;
    @NonNull
    private final android.widget.RelativeLayout mboundView9;
    @Nullable
    private final com.mr.library_login.databinding.ViewLayoutBinding mboundView91;
    // listeners
    private OnClickListenerImpl mRegisterViewUserprivacyAndroidViewViewOnClickListener;
    /**
     * The listener fields start null, are created on the first bind where the view model is
     * non-null, and are reused by later binds, which only swap their target model.
     */
    private OnClickListenerImpl1 mRegisterViewCheckAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mRegisterViewEmptyInputAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mRegisterViewRegisterAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mRegisterViewUploadPicturesAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mRegisterViewGetPhoneCodeAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mRegisterViewUserAgreementAndroidViewViewOnClickListener;

    /**
     * Inflated views enter here; mapBindings walks the tree once and returns the slot array that
     * the private constructor unpacks.
     */
    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 reserves one observed local field, index 0, which is the title bar binding
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[13]
            , (android.widget.EditText) bindings[33]
            , (android.widget.EditText) bindings[29]
            , (android.widget.EditText) bindings[31]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[25]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.mr.library_login.utlis.RoundedImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[34]
            , (com.mr.library_login.databinding.TitleBarBinding) bindings[17]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            );
        // Each tagged view has its tag cleared after it is mapped, so later code that reads view
        // tags does not see the binding markers.
        this.btnRegister.setTag(null);
        this.ivCheck.setTag(null);
        this.ivEmptyAgainInputPassword.setTag(null);
        this.ivEmptyInputCode.setTag(null);
        this.ivEmptyInputPassword.setTag(null);
        this.ivEmptyInputPhone.setTag(null);
        this.ivEmptyInputUasername.setTag(null);
        this.ivImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView111 = (com.mr.library_login.databinding.ViewLayoutBinding) bindings[22];
        // Registering the include as a contained binding makes it part of this binding's
        // lifecycle, so its own views are bound through executeBindingsOn.
        setContainedBinding(this.mboundView111);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.mr.library_login.databinding.ViewLayoutBinding) bindings[18];
        setContainedBinding(this.mboundView21);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (com.mr.library_login.databinding.ViewLayoutBinding) bindings[19];
        setContainedBinding(this.mboundView41);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView61 = (com.mr.library_login.databinding.ViewLayoutBinding) bindings[20];
        setContainedBinding(this.mboundView61);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView91 = (com.mr.library_login.databinding.ViewLayoutBinding) bindings[21];
        setContainedBinding(this.mboundView91);
        this.tvHqyzm.setTag(null);
        this.tvYhxy.setTag(null);
        this.tvYszc.setTag(null);
        // The root view is tagged with this binding so that a later bind on the same root can find
        // it.
        setRootTag(root);
        // Schedules the first executeBindings, which attaches the listeners for any view model set
        // before then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any pending bits with the invalidate-all bit 0x8 rather
                // than adding to them. Because 0x8 & 0xc is nonzero, the next executeBindings
                // reattaches every listener.
                mDirtyFlags = 0x8L;
        }
        // Every included binding is invalidated as well, so a full invalidate redraws the title
        // bar and all five view_layout blocks.
        tbaTitleLayout.invalidateAll();
        mboundView21.invalidateAll();
        mboundView41.invalidateAll();
        mboundView61.invalidateAll();
        mboundView91.invalidateAll();
        mboundView111.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own dirty bits are checked first, then each include in a fixed order, and the method
            // returns true at the first pending one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbaTitleLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        if (mboundView61.hasPendingBindings()) {
            return true;
        }
        if (mboundView91.hasPendingBindings()) {
            return true;
        }
        if (mboundView111.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids leave this false, so the caller can tell that this layout does not
        // declare the variable.
        boolean variableSet = true;
        if (BR.titleModel == variableId) {
            setTitleModel((com.mr.library_login.viewmodel.TitleBarModel) variable);
        }
        else if (BR.registerView == variableId) {
            setRegisterView((com.mr.library_login.viewmodel.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleModel(@Nullable com.mr.library_login.viewmodel.TitleBarModel TitleModel) {
        // Only stores the model: it sets no dirty bit and requests no rebind, and executeBindings
        // never reads mTitleModel.
        this.mTitleModel = TitleModel;
    }
    @Override
    public void setRegisterView(@Nullable com.mr.library_login.viewmodel.RegisterViewModel RegisterView) {
        this.mRegisterView = RegisterView;
        synchronized(this) {
            // Bit 0x4 marks the view model as dirty, which falls inside the 0xc mask that
            // executeBindings uses to reattach listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.registerView);
        // Schedules executeBindings so that the new model's listeners are attached on the next
        // frame rather than immediately.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to all six included bindings so that their observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        tbaTitleLayout.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
        mboundView61.setLifecycleOwner(lifecycleOwner);
        mboundView91.setLifecycleOwner(lifecycleOwner);
        mboundView111.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTbaTitleLayout((com.mr.library_login.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with BR._all marks bit 0x1 and returns true, and any other fieldId is
     * ignored. Bit 0x1 is outside the 0xc mask, so this alone does not reattach listeners.
     */
    private boolean onChangeTbaTitleLayout(com.mr.library_login.databinding.TitleBarBinding TbaTitleLayout, int fieldId) {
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
        // Flags are copied and cleared in one synchronized step, so a setter that runs during this
        // bind sets fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mr.library_login.viewmodel.RegisterViewModel registerView = mRegisterView;
        android.view.View.OnClickListener registerViewUserprivacyAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener registerViewCheckAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener registerViewEmptyInputAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener registerViewRegisterAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener registerViewUploadPicturesAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener registerViewGetPhoneCodeAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener registerViewUserAgreementAndroidViewViewOnClickListener = null;

        // The mask 0xc covers the view model bit 0x4 and the invalidate-all bit 0x8. After
        // setRegisterView, 0x4 & 0xc = 0x4, so the listeners are rebuilt; after a title bar change
        // alone, 0x1 & 0xc = 0, and they are left as they are.
        if ((dirtyFlags & 0xcL) != 0) {
                // With a null view model every local listener stays null.
                if (registerView != null) {
                    // read registerView::userprivacy
                    registerViewUserprivacyAndroidViewViewOnClickListener = (((mRegisterViewUserprivacyAndroidViewViewOnClickListener == null) ? (mRegisterViewUserprivacyAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mRegisterViewUserprivacyAndroidViewViewOnClickListener).setValue(registerView));
                    // read registerView::Check
                    registerViewCheckAndroidViewViewOnClickListener = (((mRegisterViewCheckAndroidViewViewOnClickListener == null) ? (mRegisterViewCheckAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mRegisterViewCheckAndroidViewViewOnClickListener).setValue(registerView));
                    // read registerView::emptyInput
                    registerViewEmptyInputAndroidViewViewOnClickListener = (((mRegisterViewEmptyInputAndroidViewViewOnClickListener == null) ? (mRegisterViewEmptyInputAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mRegisterViewEmptyInputAndroidViewViewOnClickListener).setValue(registerView));
                    // read registerView::register
                    registerViewRegisterAndroidViewViewOnClickListener = (((mRegisterViewRegisterAndroidViewViewOnClickListener == null) ? (mRegisterViewRegisterAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mRegisterViewRegisterAndroidViewViewOnClickListener).setValue(registerView));
                    // read registerView::upload_pictures
                    registerViewUploadPicturesAndroidViewViewOnClickListener = (((mRegisterViewUploadPicturesAndroidViewViewOnClickListener == null) ? (mRegisterViewUploadPicturesAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mRegisterViewUploadPicturesAndroidViewViewOnClickListener).setValue(registerView));
                    // read registerView::getPhoneCode
                    registerViewGetPhoneCodeAndroidViewViewOnClickListener = (((mRegisterViewGetPhoneCodeAndroidViewViewOnClickListener == null) ? (mRegisterViewGetPhoneCodeAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mRegisterViewGetPhoneCodeAndroidViewViewOnClickListener).setValue(registerView));
                    // read registerView::userAgreement
                    registerViewUserAgreementAndroidViewViewOnClickListener = (((mRegisterViewUserAgreementAndroidViewViewOnClickListener == null) ? (mRegisterViewUserAgreementAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mRegisterViewUserAgreementAndroidViewViewOnClickListener).setValue(registerView));
                }
        }
        // Listeners are set even when they are null, which clears any listener left from an
        // earlier model once the model is removed.
        if ((dirtyFlags & 0xcL) != 0) {
            this.btnRegister.setOnClickListener(registerViewRegisterAndroidViewViewOnClickListener);
            this.ivCheck.setOnClickListener(registerViewCheckAndroidViewViewOnClickListener);
            // All five clear icons share one emptyInput listener; the clicked view is passed to
            // the model, which is how it can tell the icons apart.
            this.ivEmptyAgainInputPassword.setOnClickListener(registerViewEmptyInputAndroidViewViewOnClickListener);
            this.ivEmptyInputCode.setOnClickListener(registerViewEmptyInputAndroidViewViewOnClickListener);
            this.ivEmptyInputPassword.setOnClickListener(registerViewEmptyInputAndroidViewViewOnClickListener);
            this.ivEmptyInputPhone.setOnClickListener(registerViewEmptyInputAndroidViewViewOnClickListener);
            this.ivEmptyInputUasername.setOnClickListener(registerViewEmptyInputAndroidViewViewOnClickListener);
            this.ivImage.setOnClickListener(registerViewUploadPicturesAndroidViewViewOnClickListener);
            this.tvHqyzm.setOnClickListener(registerViewGetPhoneCodeAndroidViewViewOnClickListener);
            this.tvYhxy.setOnClickListener(registerViewUserAgreementAndroidViewViewOnClickListener);
            this.tvYszc.setOnClickListener(registerViewUserprivacyAndroidViewViewOnClickListener);
        }
        // Each included binding is executed on every pass, whatever this binding's flags are;
        // executeBindingsOn lets each child decide from its own dirty state.
        executeBindingsOn(tbaTitleLayout);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView41);
        executeBindingsOn(mboundView61);
        executeBindingsOn(mboundView91);
        executeBindingsOn(mboundView111);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set by setValue on each bind, so a cached listener always calls the current view model.
         */
        private com.mr.library_login.viewmodel.RegisterViewModel value;
        /**
         * Returns null for a null model, so the caller attaches no listener rather than one that
         * would call a null target.
         */
        public OnClickListenerImpl setValue(com.mr.library_login.viewmodel.RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only runs while attached, which happens only after setValue received a non-null
            // model.
            this.value.userprivacy(arg0); 
        }
    }
    /**
     * Same pattern as the listener above, routing clicks on ivCheck to Check.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.mr.library_login.viewmodel.RegisterViewModel value;
        public OnClickListenerImpl1 setValue(com.mr.library_login.viewmodel.RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.Check(arg0); 
        }
    }
    /**
     * Same pattern, shared by the five clear icons and routed to emptyInput.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.mr.library_login.viewmodel.RegisterViewModel value;
        public OnClickListenerImpl2 setValue(com.mr.library_login.viewmodel.RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.emptyInput(arg0); 
        }
    }
    /**
     * Same pattern, routing clicks on btnRegister to register.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.mr.library_login.viewmodel.RegisterViewModel value;
        public OnClickListenerImpl3 setValue(com.mr.library_login.viewmodel.RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.register(arg0); 
        }
    }
    /**
     * Same pattern, routing clicks on ivImage to upload_pictures.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.mr.library_login.viewmodel.RegisterViewModel value;
        public OnClickListenerImpl4 setValue(com.mr.library_login.viewmodel.RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.upload_pictures(arg0); 
        }
    }
    /**
     * Same pattern, routing clicks on tvHqyzm to getPhoneCode.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.mr.library_login.viewmodel.RegisterViewModel value;
        public OnClickListenerImpl5 setValue(com.mr.library_login.viewmodel.RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.getPhoneCode(arg0); 
        }
    }
    /**
     * Same pattern, routing clicks on tvYhxy to userAgreement.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.mr.library_login.viewmodel.RegisterViewModel value;
        public OnClickListenerImpl6 setValue(com.mr.library_login.viewmodel.RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.userAgreement(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tbaTitleLayout
        flag 2 (0x4L): registerView
        flag 3 (0x8L): null
    flag mapping end*/
}
