/*
 * Declares the typed view handles and the two model variables for the activity_perfectmessage
 * layout, together with the static factories that inflate or bind that layout. A subclass fills
 * the fields through the protected constructor and implements the model setters. The getters here
 * return whatever those setters last stored.
 */
package com.mr.library_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mr.library_login.R;
import com.mr.library_login.viewmodel.PerfectMessageViewModel;
import com.mr.library_login.viewmodel.TitleBarModel;

public abstract class ActivityPerfectmessageBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLoginSubmit;
    @NonNull
    public final EditText etInputCode;
    @NonNull
    public final EditText etInputUsername;
    /**
     * Written only by the subclass setter and read back by getTitleModel; it is null until a model
     * is set.
     */
    @Bindable
    protected TitleBarModel mTitleModel;
    @Bindable
    protected PerfectMessageViewModel mMessageModel;
    @NonNull
    public final TitleBarBinding titleBar;
    @NonNull
    public final ImageView tvCode;
    @NonNull
    public final TextView tvHqyzm;
    @NonNull
    public final ImageView tvUsername;

    protected ActivityPerfectmessageBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull Button btnLoginSubmit, @NonNull EditText etInputCode, @NonNull EditText etInputUsername, @NonNull TitleBarBinding titleBar, @NonNull ImageView tvCode, @NonNull TextView tvHqyzm, @NonNull ImageView tvUsername) {
        // The local field count is passed up so the base class can size its table of observed
        // local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLoginSubmit = btnLoginSubmit;
        this.etInputCode = etInputCode;
        this.etInputUsername = etInputUsername;
        this.titleBar = titleBar;
        // Registers the included title bar with this binding as its container, so it is handled as
        // part of this binding rather than standing alone.
        setContainedBinding(this.titleBar);
        this.tvCode = tvCode;
        this.tvHqyzm = tvHqyzm;
        this.tvUsername = tvUsername;
    }

    /**
     * Implemented by the subclass, which decides whether a new model sets dirty bits and schedules
     * a rebind.
     */
    public abstract void setTitleModel(@Nullable TitleBarModel titleModel);

    @Nullable
    public TitleBarModel getTitleModel() {
        return mTitleModel;
    }

    public abstract void setMessageModel(@Nullable PerfectMessageViewModel messageModel);

    @Nullable
    public PerfectMessageViewModel getMessageModel() {
        return mMessageModel;
    }

    @NonNull
    public static ActivityPerfectmessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component. Both non-deprecated inflate forms resolve to the
        // overloads that take a component explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
	@NonNull
	@Deprecated
    public static ActivityPerfectmessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the root only supplies layout parameters, and the caller must
        // add the returned root view itself.
        return ViewDataBinding.<ActivityPerfectmessageBinding>inflateInternal(inflater, R.layout.activity_perfectmessage, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPerfectmessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
	@NonNull
	@Deprecated
    public static ActivityPerfectmessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root gets no container layout parameters until it is
        // attached.
        return ViewDataBinding.<ActivityPerfectmessageBinding>inflateInternal(inflater, R.layout.activity_perfectmessage, null, false, component);
    }
    public static ActivityPerfectmessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
	@Deprecated
    public static ActivityPerfectmessageBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from activity_perfectmessage; the cast
        // relies on the view having come from that layout.
        return (ActivityPerfectmessageBinding)bind(component, view, R.layout.activity_perfectmessage);
    }
}
