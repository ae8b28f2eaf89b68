/*
 * Copies TitleBarModel's title and right-hand names into tvTitle and tvRight. Clicks on ivBack and
 * llBack go to onClickTitleGoback, and clicks on ivRight and tvRight go to onClickTitleRigtht.
 * setTitleModel, called directly or through setVariable, sets a dirty bit and requests a rebind.
 * executeBindings clears the bits under the object lock, reads the model once and pushes texts and
 * listeners to the views. Because no fields are observed, a changed name shows up only after
 * setTitleModel or invalidateAll runs again.
 */
package com.mr.library_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mr.library_login.BR;
import com.mr.library_login.R;

public class TitleBarBindingImpl extends TitleBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // rlTitle is located by its id rather than a tag and lands in slot 6, after the six tagged
        // views.
        sViewsWithIds.put(R.id.rl_title, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    private OnClickListenerImpl goBackClickListener;
    @Nullable
    private OnClickListenerImpl1 rightClickListener;

    public TitleBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root LinearLayout, 1 tvTitle, 2 llBack, 3 ivBack, 4 ivRight, 5
        // tvRight and 6 rlTitle. The casts below rely on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TitleBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Only the tagged views are cleared; rlTitle, found by id, is not touched.
        this.ivBack.setTag(null);
        this.ivRight.setTag(null);
        this.llBack.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvRight.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind and 0x1 for a new title model. This assignment
                // also replaces the all-ones start value of mDirtyFlags.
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
        // Only titleModel is recognised; other ids return false and the argument is unused.
        if (BR.titleModel == variableId) {
            setTitleModel((com.mr.library_login.viewmodel.TitleBarModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleModel(@Nullable com.mr.library_login.viewmodel.TitleBarModel TitleModel) {
        this.mTitleModel = TitleModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.titleModel);
        // Example: from 0x2 at construction this gives 0x3, so the next pass enters the 0x3 branch
        // and rewrites both texts and all four listeners.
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
            // setTitleModel for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String titleModelGetRightName = null;
        java.lang.String titleModelGetTitleName = null;
        OnClickListenerImpl titleModelGoBackListener = null;
        OnClickListenerImpl1 titleModelRightListener = null;
        com.mr.library_login.viewmodel.TitleBarModel titleModel = mTitleModel;
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model every local stays null, so both texts become null and all four
                // views lose their click handlers.
                if (titleModel != null) {
                    // read titleModel::onClickTitleGoback
                    titleModelGoBackListener = ((goBackClickListener == null) ? (goBackClickListener = new OnClickListenerImpl()) : goBackClickListener).setValue(titleModel);
                    // read titleModel.rightName
                    titleModelGetRightName = titleModel.getRightName();
                    // read titleModel.titleName
                    titleModelGetTitleName = titleModel.getTitleName();
                    // read titleModel::onClickTitleRigtht
                    titleModelRightListener = ((rightClickListener == null) ? (rightClickListener = new OnClickListenerImpl1()) : rightClickListener).setValue(titleModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBack.setOnClickListener(titleModelGoBackListener);
            this.ivRight.setOnClickListener(titleModelRightListener);
            // ivBack and llBack share one listener instance, so a tap on either calls
            // onClickTitleGoback. Likewise, ivRight and tvRight share the right listener.
            this.llBack.setOnClickListener(titleModelGoBackListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRight, titleModelGetRightName);
            this.tvRight.setOnClickListener(titleModelRightListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, titleModelGetTitleName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.mr.library_login.viewmodel.TitleBarModel value;
        public OnClickListenerImpl setValue(com.mr.library_login.viewmodel.TitleBarModel value) {
            this.value = value;
            // Returns null for a null model, so setOnClickListener clears the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickTitleGoback(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.mr.library_login.viewmodel.TitleBarModel value;
        public OnClickListenerImpl1 setValue(com.mr.library_login.viewmodel.TitleBarModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickTitleRigtht(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
