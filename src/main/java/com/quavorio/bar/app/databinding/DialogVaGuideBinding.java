/*
 * Declares the view fields and static factories for the VA guide dialog layout, plus a bindable
 * dialog variable that a subclass writes through setDialog. The inflate overloads inflate
 * R.layout.dialog_va_guide, and bind wraps a view that is already inflated. The overloads without
 * a component argument pass DataBindingUtil's default component to the deprecated ones.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public abstract class DialogVaGuideBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icLower;
    @NonNull
    public final android.widget.ImageView icUpper;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutContents;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutIcons;

    /**
     * These two fields are included-layout bindings, not plain views; their views are reached
     * through each child binding and its getRoot.
     */
    @NonNull
    public final com.quavorio.bar.app.databinding.LayoutVaGuideStepOneBinding layoutVaGuideStepOne;
    @NonNull
    public final com.quavorio.bar.app.databinding.LayoutVaGuideStepTwoBinding layoutVaGuideStepTwo;

    /**
     * getDialog reads this field. The subclass's setDialog writes it and also flags the change for
     * a rebind.
     */
    @Bindable
    protected com.quavorio.va.VAGuideDialog mDialog;
    /**
     * _localFieldCount is the number of observable slots the subclass registers; the view
     * arguments come from its mapped bindings array.
     */
    protected DialogVaGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icLower
        , android.widget.ImageView icUpper
        , androidx.constraintlayout.widget.ConstraintLayout layoutContents
        , androidx.constraintlayout.widget.ConstraintLayout layoutIcons
        , com.quavorio.bar.app.databinding.LayoutVaGuideStepOneBinding layoutVaGuideStepOne
        , com.quavorio.bar.app.databinding.LayoutVaGuideStepTwoBinding layoutVaGuideStepTwo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icLower = icLower;
        this.icUpper = icUpper;
        this.layoutContents = layoutContents;
        this.layoutIcons = layoutIcons;
        this.layoutVaGuideStepOne = layoutVaGuideStepOne;
        this.layoutVaGuideStepTwo = layoutVaGuideStepTwo;
    }
    public abstract void setDialog(@Nullable com.quavorio.va.VAGuideDialog Dialog);
    @Nullable
    public com.quavorio.va.VAGuideDialog getDialog() {
        return mDialog;
    }
    @NonNull
    public static DialogVaGuideBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so the result is the same as calling the
        // four-argument form directly.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogVaGuideBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogVaGuideBinding>inflateInternal(inflater, R.layout.dialog_va_guide, root, attachToRoot, component);
    }
    @NonNull
    public static DialogVaGuideBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogVaGuideBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attach, so the returned root is not added to any view
        // group.
        return ViewDataBinding.<DialogVaGuideBinding>inflateInternal(inflater, R.layout.dialog_va_guide, null, false, component);
    }
    public static DialogVaGuideBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogVaGuideBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps an existing view inflated from dialog_va_guide. The cast assumes the view came
        // from that layout.
        return (DialogVaGuideBinding) ViewDataBinding.bind(component, view, R.layout.dialog_va_guide);
    }
    /* flag mapping
        flag 0 (0x1L): dialog.lowerImgRes
        flag 1 (0x2L): dialog.pager
        flag 2 (0x4L): layoutVaGuideStepTwo
        flag 3 (0x8L): dialog.upperImgRes
        flag 4 (0x10L): layoutVaGuideStepOne
        flag 5 (0x20L): dialog
        flag 6 (0x40L): null
    flag mapping end*/
}
