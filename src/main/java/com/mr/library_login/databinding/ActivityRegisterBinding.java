/*
 * Declares the typed handles for the activity_register layout: edit texts, image views, text
 * views, a button, a linear layout and the included title bar. It also holds two model variables
 * and the static factories that inflate or bind that layout. A subclass fills every final field
 * through the protected constructor and implements the two model setters. The getters return
 * whatever those setters stored.
 */
package com.mr.library_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mr.library_login.R;
import com.mr.library_login.utlis.RoundedImageView;
import com.mr.library_login.viewmodel.RegisterViewModel;
import com.mr.library_login.viewmodel.TitleBarModel;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
    @NonNull
    public final Button btnRegister;
    @NonNull
    public final EditText etConfirmPassword;
    @NonNull
    public final EditText etInputCode;
    @NonNull
    public final EditText etInputPassword;
    @NonNull
    public final EditText etInputPhone;
    @NonNull
    public final EditText etInputUsername;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivCut;
    @NonNull
    public final ImageView ivEmptyAgainInputPassword;
    @NonNull
    public final ImageView ivEmptyInputCode;
    @NonNull
    public final ImageView ivEmptyInputPassword;
    @NonNull
    public final ImageView ivEmptyInputPhone;
    @NonNull
    public final ImageView ivEmptyInputUasername;
    /**
     * Typed as the project's own RoundedImageView, so the matching view in the layout must be of
     * that class.
     */
    @NonNull
    public final RoundedImageView ivImage;
    @NonNull
    public final LinearLayout llXy;
    /**
     * Written by the subclass setter and read back by getTitleModel; it is null until a model is
     * set.
     */
    @Bindable
    protected TitleBarModel mTitleModel;
    /**
     * Written by setRegisterView in the subclass and read back by getRegisterView; it is null
     * until set.
     */
    @Bindable
    protected RegisterViewModel mRegisterView;
    @NonNull
    public final TitleBarBinding tbaTitleLayout;
    @NonNull
    public final ImageView tvCode;
    @NonNull
    public final ImageView tvConfirmPassword;
    @NonNull
    public final TextView tvHqyzm;
    @NonNull
    public final ImageView tvPhone;
    @NonNull
    public final ImageView tvSetupPassword;
    @NonNull
    public final ImageView tvUsername;
    @NonNull
    public final TextView tvYhxy;
    @NonNull
    public final TextView tvYszc;

    protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull Button btnRegister, @NonNull EditText etConfirmPassword, @NonNull EditText etInputCode, @NonNull EditText etInputPassword, @NonNull EditText etInputPhone, @NonNull EditText etInputUsername, @NonNull ImageView ivCheck, @NonNull ImageView ivCut, @NonNull ImageView ivEmptyAgainInputPassword, @NonNull ImageView ivEmptyInputCode, @NonNull ImageView ivEmptyInputPassword, @NonNull ImageView ivEmptyInputPhone, @NonNull ImageView ivEmptyInputUasername, @NonNull RoundedImageView ivImage, @NonNull LinearLayout llXy, @NonNull TitleBarBinding tbaTitleLayout, @NonNull ImageView tvCode, @NonNull ImageView tvConfirmPassword, @NonNull TextView tvHqyzm, @NonNull ImageView tvPhone, @NonNull ImageView tvSetupPassword, @NonNull ImageView tvUsername, @NonNull TextView tvYhxy, @NonNull TextView tvYszc) {
        // The local field count sizes the base class's table of observed fields; the subclass
        // passes the number it observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRegister = btnRegister;
        this.etConfirmPassword = etConfirmPassword;
        this.etInputCode = etInputCode;
        this.etInputPassword = etInputPassword;
        this.etInputPhone = etInputPhone;
        this.etInputUsername = etInputUsername;
        this.ivCheck = ivCheck;
        this.ivCut = ivCut;
        this.ivEmptyAgainInputPassword = ivEmptyAgainInputPassword;
        this.ivEmptyInputCode = ivEmptyInputCode;
        this.ivEmptyInputPassword = ivEmptyInputPassword;
        this.ivEmptyInputPhone = ivEmptyInputPhone;
        this.ivEmptyInputUasername = ivEmptyInputUasername;
        this.ivImage = ivImage;
        this.llXy = llXy;
        this.tbaTitleLayout = tbaTitleLayout;
        // tbaTitleLayout is the one included binding among these fields, so it alone is registered
        // as contained, with this binding as its container.
        setContainedBinding(this.tbaTitleLayout);
        this.tvCode = tvCode;
        this.tvConfirmPassword = tvConfirmPassword;
        this.tvHqyzm = tvHqyzm;
        this.tvPhone = tvPhone;
        this.tvSetupPassword = tvSetupPassword;
        this.tvUsername = tvUsername;
        this.tvYhxy = tvYhxy;
        this.tvYszc = tvYszc;
    }

    /**
     * Abstract so the subclass decides whether a new model sets dirty bits and schedules a rebind.
     */
    public abstract void setRegisterView(@Nullable RegisterViewModel registerView);

    @Nullable
    public RegisterViewModel getRegisterView() {
        return mRegisterView;
    }

    public abstract void setTitleModel(@Nullable TitleBarModel titleModel);

    @Nullable
    public TitleBarModel getTitleModel() {
        return mTitleModel;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component and defers to the overload that takes one
        // explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
	@NonNull
	@Deprecated
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the root is used only for layout parameters, and the caller
        // adds the returned root view itself.
        return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
	@NonNull
	@Deprecated
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the root view.
        return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
    }
    public static ActivityRegisterBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
	@Deprecated
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding through the activity_register layout id and casts it to this type,
        // which relies on the view coming from that layout.
        return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
    }
}
