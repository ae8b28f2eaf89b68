/*
 * Implements the binding for activity_perfectmessage. It maps twelve view and include slots, wires
 * two click listeners to methods of the message model, and forwards invalidation, lifecycle and
 * binding passes to the title bar and the two view_layout includes. setMessageModel sets dirty bit
 * 0x4 and requests a rebind. executeBindings snapshots and clears the flags, re-points the
 * listeners only when the model bit or the invalidate-all bit is set, then runs the three
 * children. A whole-object change in the title bar sets bit 0x1, which on its own causes no
 * listener work here.
 */
package com.mr.library_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mr.library_login.BR;

public class ActivityPerfectmessageBindingImpl extends ActivityPerfectmessageBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The twelve slots are: 0 to 4 for tagged views, 5 to 7 for the included title bar and the
        // two view_layout bindings, and 8 to 11 for views found by id. Each setIncludes call names
        // the parent slot (root 0, then the RelativeLayouts 1 and 2) that holds the include.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {5},
            new int[] {com.mr.library_login.R.layout.title_bar});
        sIncludes.setIncludes(1, 
            new String[] {"view_layout"},
            new int[] {6},
            new int[] {com.mr.library_login.R.layout.view_layout});
        sIncludes.setIncludes(2, 
            new String[] {"view_layout"},
            new int[] {7},
            new int[] {com.mr.library_login.R.layout.view_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views carry no binding tag, so mapBindings finds them by resource id and puts
        // them in slots 8 to 11.
        sViewsWithIds.put(com.mr.library_login.R.id.tv_username, 8);
        sViewsWithIds.put(com.mr.library_login.R.id.et_input_username, 9);
        sViewsWithIds.put(com.mr.library_login.R.id.tv_code, 10);
        sViewsWithIds.put(com.mr.library_login.R.id.et_input_code, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final com.mr.library_login.databinding.ViewLayoutBinding mboundView11;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final com.mr.library_login.databinding.ViewLayoutBinding mboundView21;
    // listeners
    private OnClickListenerImpl mMessageModelGetPhoneCodeAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mMessageModelSignLoginAndroidViewViewOnClickListener;

    public ActivityPerfectmessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPerfectmessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one local field is observed, the title bar, which is why onFieldChange handles just
        // id 0. The two view_layout includes are contained but not observed as fields.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (com.mr.library_login.databinding.TitleBarBinding) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            );
        // Tags on the tagged views are cleared after mapping, because they were only needed to
        // find the views.
        this.btnLoginSubmit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.mr.library_login.databinding.ViewLayoutBinding) bindings[6];
        // The two view_layout bindings are held privately; registering them as contained ties them
        // to this binding as their container.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.mr.library_login.databinding.ViewLayoutBinding) bindings[7];
        setContainedBinding(this.mboundView21);
        this.tvHqyzm.setTag(null);
        setRootTag(root);
        // Starts with the invalidate-all bit so the first pass runs the listener step even before
        // any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. executeBindings treats it like a model change
                // because both bits fall under its 0xC mask.
                mDirtyFlags = 0x8L;
        }
        titleBar.invalidateAll();
        mboundView11.invalidateAll();
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id other than the two models, so the caller knows the id
        // was not accepted; a value of the wrong type fails at the cast.
        if (BR.titleModel == variableId) {
            setTitleModel((com.mr.library_login.viewmodel.TitleBarModel) variable);
        }
        else if (BR.messageModel == variableId) {
            setMessageModel((com.mr.library_login.viewmodel.PerfectMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitleModel(@Nullable com.mr.library_login.viewmodel.TitleBarModel TitleModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested here.
        this.mTitleModel = TitleModel;
    }
    public void setMessageModel(@Nullable com.mr.library_login.viewmodel.PerfectMessageViewModel MessageModel) {
        // The field is written before the flag is set, so the pass scheduled below reads the new
        // model.
        this.mMessageModel = MessageModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that the property changed, then schedules the pass
        // that re-points the click listeners.
        notifyPropertyChanged(BR.messageModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the title bar, the only observed local field; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.mr.library_login.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.mr.library_login.databinding.TitleBarBinding ViewDataBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under one lock means a change that arrives during the
            // pass sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local so both listeners are given the same instance.
        com.mr.library_login.viewmodel.PerfectMessageViewModel messageModel = mMessageModel;
        OnClickListenerImpl1 messageModelSignLoginAndroidViewViewOnClickListener = null;
        OnClickListenerImpl messageModelGetPhoneCodeAndroidViewViewOnClickListener = null;

        // 0xC combines the model bit 0x4 and the invalidate-all bit 0x8. After setMessageModel the
        // flags are 0x4, and 0x4 & 0xC is non-zero, so the listeners are updated. After only a
        // title bar change the flags are 0x1, and 0x1 & 0xC is 0, so the listeners are left as
        // they are.
        if ((dirtyFlags & 0xcL) != 0) {

                // Each listener object is created once and then reused, with only its target model
                // swapped; with a null model both locals stay null.
                if (messageModel != null) {
                    // read messageModelGetPhoneCode(messageModel)
                    messageModelGetPhoneCodeAndroidViewViewOnClickListener = (((mMessageModelGetPhoneCodeAndroidViewViewOnClickListener == null) ? (mMessageModelGetPhoneCodeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mMessageModelGetPhoneCodeAndroidViewViewOnClickListener).setValue(messageModel));
                    // read messageModelSignLogin(messageModel)
                    messageModelSignLoginAndroidViewViewOnClickListener = (((mMessageModelSignLoginAndroidViewViewOnClickListener == null) ? (mMessageModelSignLoginAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mMessageModelSignLoginAndroidViewViewOnClickListener).setValue(messageModel));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Passing null removes the click listener, so when no model is set, no handler runs on
            // the submit button or tvHqyzm.
            this.btnLoginSubmit.setOnClickListener(messageModelSignLoginAndroidViewViewOnClickListener);
            this.tvHqyzm.setOnClickListener(messageModelGetPhoneCodeAndroidViewViewOnClickListener);
        }
        // The children run after the listeners so each include's pending work is flushed in the
        // same pass.
        executeBindingsOn(titleBar);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView21);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.mr.library_login.viewmodel.PerfectMessageViewModel value;
        public OnClickListenerImpl setValue(com.mr.library_login.viewmodel.PerfectMessageViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller hand the result straight to a view,
            // which removes its listener instead of installing one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's getPhoneCode. value is non-null whenever
            // this listener is installed, because setValue returns null otherwise.
            this.value.getPhoneCode(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.mr.library_login.viewmodel.PerfectMessageViewModel value;
        public OnClickListenerImpl1 setValue(com.mr.library_login.viewmodel.PerfectMessageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same pattern as above, forwarding the clicked view to signLogin.
            this.value.signLogin(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 2 (0x4L): messageModel
        flag 3 (0x8L): null
    flag mapping end*/
}
