/*
 * Declares the typed view handle for the dialog_deep_sleep_tips layout: five final view fields, a
 * device variable and a single-button tips dialog variable. The inflate and bind factories create
 * or attach the binding for that layout resource with the default component and cast it to this
 * type. The getters return the fields that the abstract setDevice and setDialog are left to fill,
 * so both read null before then.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.discover.bean.OneDevice;
import com.quavorio.product.deep.sleep.SingleButtonTipsDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogDeepSleepTipsBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout btmLayout;

    /**
     * This is a custom button component rather than a platform widget, so the layout must use that
     * view class for the cast to hold.
     */
    @NonNull
    public final ComponentButton btnCancel;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView tvLabel1;

    /**
     * Typed as a RelativeLayout container, not a text view.
     */
    @NonNull
    public final RelativeLayout txtMsg;

    /**
     * Both bindable fields start null and are read back through getDevice and getDialog.
     */
    @Bindable
    protected OneDevice mDevice;

    @Bindable
    protected SingleButtonTipsDialog mDialog;

    /**
     * localFieldCount is passed to the base class unchanged, and the five views are stored in the
     * fields of the same name.
     */
    protected DialogDeepSleepTipsBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout btmLayout,
            ComponentButton btnCancel,
            RelativeLayout container,
            TextView tvLabel1,
            RelativeLayout txtMsg
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btmLayout = btmLayout;
        this.btnCancel = btnCancel;
        this.container = container;
        this.tvLabel1 = tvLabel1;
        this.txtMsg = txtMsg;
    }

    @NonNull
    public static DialogDeepSleepTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root,
                                                     boolean attachToRoot) {
        // Uses the default component and passes the parent and attach flag through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDeepSleepTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must add the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDeepSleepTipsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use DataBindingUtil.getDefaultComponent()
     */
    @Deprecated
    public static DialogDeepSleepTipsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of an inflated dialog_deep_sleep_tips layout.
        return (DialogDeepSleepTipsBinding) bind(component, view, R.layout.dialog_deep_sleep_tips);
    }

    /**
     * @deprecated use DataBindingUtil.getDefaultComponent()
     */
    @Deprecated
    @NonNull
    public static DialogDeepSleepTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root,
                                                     boolean attachToRoot,
                                                     @Nullable Object component) {
        return (DialogDeepSleepTipsBinding) inflateInternal(inflater, R.layout.dialog_deep_sleep_tips, root, attachToRoot, component);
    }

    /**
     * @deprecated use DataBindingUtil.getDefaultComponent()
     */
    @Deprecated
    @NonNull
    public static DialogDeepSleepTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogDeepSleepTipsBinding) inflateInternal(inflater, R.layout.dialog_deep_sleep_tips, null, false, component);
    }

    @Nullable
    public OneDevice getDevice() {
        return mDevice;
    }

    public abstract void setDevice(@Nullable OneDevice device);

    @Nullable
    public SingleButtonTipsDialog getDialog() {
        return mDialog;
    }

    public abstract void setDialog(@Nullable SingleButtonTipsDialog dialog);
}
