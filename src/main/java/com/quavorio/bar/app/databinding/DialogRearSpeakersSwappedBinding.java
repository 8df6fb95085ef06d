/*
 * Typed view holder for the rear-speakers-swapped layout: it exposes the negative and positive
 * buttons, a demo image and a title. It also carries the RearSpeakersSwappedDialog that the layout
 * binds to. All inflate and bind overloads funnel into ViewDataBinding with
 * R.layout.dialog_rear_speakers_swapped. Each returns a subclass that passes in the located views
 * and implements setDialog so that dialog changes schedule a rebind.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.calibration.RearSpeakersSwappedDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogRearSpeakersSwappedBinding extends ViewDataBinding {
    @NonNull
    public final ComponentButton btnNegative;
    @NonNull
    public final ComponentButton btnPositive;
    @NonNull
    public final ImageView imgDemo;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected RearSpeakersSwappedDialog mDialog;

    /**
     * The subclass supplies views in this parameter order: negative button, positive button,
     * image, then title. They are stored unchanged.
     */
    protected DialogRearSpeakersSwappedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               ComponentButton btnNegative, ComponentButton btnPositive,
                                               ImageView imgDemo, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.imgDemo = imgDemo;
        this.tvTitle = tvTitle;
    }

    public abstract void setDialog(@Nullable RearSpeakersSwappedDialog dialog);

    @Nullable
    public RearSpeakersSwappedDialog getDialog() {
        return mDialog;
    }

    @NonNull
    public static DialogRearSpeakersSwappedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRearSpeakersSwappedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params, and when attachToRoot is true the inflated layout is also
        // added to root.
        return ViewDataBinding.<DialogRearSpeakersSwappedBinding>inflateInternal(inflater, R.layout.dialog_rear_speakers_swapped, root, attachToRoot, component);
    }

    @NonNull
    public static DialogRearSpeakersSwappedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRearSpeakersSwappedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the layout is inflated detached.
        return ViewDataBinding.<DialogRearSpeakersSwappedBinding>inflateInternal(inflater, R.layout.dialog_rear_speakers_swapped, null, false, component);
    }

    public static DialogRearSpeakersSwappedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRearSpeakersSwappedBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree that is already inflated. The cast relies on the library returning the
        // binding registered for dialog_rear_speakers_swapped.
        return (DialogRearSpeakersSwappedBinding)bind(component, view, R.layout.dialog_rear_speakers_swapped);
    }
}
