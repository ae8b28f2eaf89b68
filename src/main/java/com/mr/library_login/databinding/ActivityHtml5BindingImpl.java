/*
 * Implements the HTML5 screen binding, with the root LinearLayout in slot 0, the WebView in slot 1
 * and the title_bar include in slot 2. Pending work is kept in mDirtyFlags under
 * synchronized(this): 0x1 marks a title bar change, 0x4 a new html model and 0x8 a full
 * invalidation. setHtmlModel sets its bit and requests a rebind. executeBindings then clears the
 * bits and, when 0x4 or 0x8 was set, gives the WebView a click listener that calls username on the
 * model. Invalidation, pending checks, lifecycle owner and execution are each passed on to the
 * nested title bar binding.
 */
package com.mr.library_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mr.library_login.BR;

public class ActivityHtml5BindingImpl extends ActivityHtml5Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots in total; the root in slot 0 includes title_bar, whose binding is placed in
        // slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {2},
            new int[] {com.mr.library_login.R.layout.title_bar});
        // No view is located by id alone; the three slots come from the layout's tags and the
        // include table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mHtmlModelUsernameAndroidViewViewOnClickListener;

    public ActivityHtml5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 must match the include table size, because the private constructor reads
        // slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityHtml5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which is the title bar handled in onFieldChange; the
        // WebView comes from slot 1.
        super(bindingComponent, root, 1
            , (com.mr.library_login.databinding.TitleBarBinding) bindings[2]
            , (android.webkit.WebView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.wvWebview.setTag(null);
        // Stores this binding on the root view so a later bind of the same view can return it.
        setRootTag(root);
        // Schedules the first full bind, replacing the all-ones starting flags with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        tbaTitleLayout.invalidateAll();
        // The nested title bar is invalidated first, then a single rebind of this binding is
        // requested.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbaTitleLayout.hasPendingBindings()) {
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
        else if (BR.htmlModel == variableId) {
            setHtmlModel((com.mr.library_login.viewmodel.Html5ViewModel) variable);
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
    public void setHtmlModel(@Nullable com.mr.library_login.viewmodel.Html5ViewModel HtmlModel) {
        this.mHtmlModel = HtmlModel;
        synchronized(this) {
            // Sets bit 0x4, which passes the 0xc mask in executeBindings and rewires the WebView
            // listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.htmlModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the nested title bar binding as well.
        tbaTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTbaTitleLayout((com.mr.library_login.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTbaTitleLayout(com.mr.library_login.databinding.TitleBarBinding TbaTitleLayout, int fieldId) {
        // A whole-object change of the title bar sets 0x1; that bit alone does not pass the 0xc
        // mask, so only the nested binding is re-executed.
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
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set during binding are kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mr.library_login.viewmodel.Html5ViewModel htmlModel = mHtmlModel;
        android.view.View.OnClickListener htmlModelUsernameAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xcL) != 0) {



                // A null model leaves the listener null, which clears the WebView's click listener
                // below.
                if (htmlModel != null) {
                    // read htmlModel::username
                    htmlModelUsernameAndroidViewViewOnClickListener = (((mHtmlModelUsernameAndroidViewViewOnClickListener == null) ? (mHtmlModelUsernameAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHtmlModelUsernameAndroidViewViewOnClickListener).setValue(htmlModel));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.wvWebview.setOnClickListener(htmlModelUsernameAndroidViewViewOnClickListener);
        }
        // The nested title bar binding is executed after the WebView listener is updated.
        executeBindingsOn(tbaTitleLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.mr.library_login.viewmodel.Html5ViewModel value;
        public OnClickListenerImpl setValue(com.mr.library_login.viewmodel.Html5ViewModel value) {
            this.value = value;
            // Returns null for a null model so the caller sets no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to username on the stored model.
            this.value.username(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
