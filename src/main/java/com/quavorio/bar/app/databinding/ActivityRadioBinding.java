/*
 * Declares a data binding for the activity_radio layout whose only view fields are three bindings
 * of included layouts, named Dab, Fm and Loading, plus a RadioActivity variable in mActivity. The
 * inflate and bind overloads all resolve through ViewDataBinding with the activity_radio layout
 * id, filling in the default component when none is given. setActivity is left to a subclass.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.radio.RadioActivity;

public abstract class ActivityRadioBinding extends ViewDataBinding {
    /**
     * These fields are bindings for included layouts rather than views, so each child's views are
     * reached through that binding's own fields.
     */
    @NonNull
    public final LayoutRadioDabBinding layoutRadioDab;
    @NonNull
    public final LayoutRadioFmBinding layoutRadioFm;
    @NonNull
    public final LayoutRadioLoadingBinding layoutRadioLoading;
    /**
     * Null until setActivity is called.
     */
    @Bindable
    protected RadioActivity mActivity;

    /**
     * The subclass passes in the included bindings already built, along with its number of
     * observed fields.
     */
    protected ActivityRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LayoutRadioDabBinding layoutRadioDab, LayoutRadioFmBinding layoutRadioFm,
            LayoutRadioLoadingBinding layoutRadioLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRadioDab = layoutRadioDab;
        this.layoutRadioFm = layoutRadioFm;
        this.layoutRadioLoading = layoutRadioLoading;
    }

    public abstract void setActivity(@Nullable RadioActivity activity);

    @Nullable
    public RadioActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityRadioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRadioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters for the inflated view.
        return ViewDataBinding.<ActivityRadioBinding>inflateInternal(inflater, R.layout.activity_radio, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRadioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRadioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityRadioBinding>inflateInternal(inflater, R.layout.activity_radio, null, false, component);
    }

    @NonNull
    public static ActivityRadioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRadioBinding bind(@NonNull View view,
                              @Nullable Object component) {
        // The binding class is picked by the layout id, so view has to be the root of
        // activity_radio.
        return (ActivityRadioBinding)bind(component, view, R.layout.activity_radio);
    }
}
