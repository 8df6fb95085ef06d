/*
 * Declares the base binding for the OTA update failure layout. It holds final references to the
 * try-again and update-later buttons, the content and control containers and the title and content
 * text views, plus bindable activity and view model fields that a subclass fills. Static inflate
 * and bind overloads create or attach an instance for R.layout.layout_one_ota_update_fail, using
 * DataBindingUtil's default component when none is given.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public abstract class LayoutOneOtaUpdateFailBinding extends ViewDataBinding {
    @NonNull
    public final com.galsaza.view.component.ComponentButton btnTryAgain;
    @NonNull
    public final com.galsaza.view.component.ComponentButton btnUpdateLater;
    @NonNull
    public final LinearLayout layoutContents;
    @NonNull
    public final ConstraintLayout layoutControl;
    @NonNull
    public final TextView tvContentsContent;
    @NonNull
    public final TextView tvContentsTitle;
    /**
     * Protected so a subclass can assign it, and getActivity returns it unchanged.
     */
    @Bindable
    protected com.quavorio.ota.one.OneOtaActivity mActivity;
    @Bindable
    protected com.quavorio.ota.one.OneOtaViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass watches, and each view is
     * passed in already cast.
     */
    protected LayoutOneOtaUpdateFailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.galsaza.view.component.ComponentButton btnTryAgain
        , com.galsaza.view.component.ComponentButton btnUpdateLater
        , LinearLayout layoutContents
        , ConstraintLayout layoutControl
        , TextView tvContentsContent
        , TextView tvContentsTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTryAgain = btnTryAgain;
        this.btnUpdateLater = btnUpdateLater;
        this.layoutContents = layoutContents;
        this.layoutControl = layoutControl;
        this.tvContentsContent = tvContentsContent;
        this.tvContentsTitle = tvContentsTitle;
    }
    /**
     * The implementation decides whether a new activity schedules a rebind.
     */
    public abstract void setActivity(@Nullable com.quavorio.ota.one.OneOtaActivity activity);

    @Nullable
    public com.quavorio.ota.one.OneOtaActivity getActivity() {
        return mActivity;
    }

    /**
     * The implementation decides whether a new view model marks views stale.
     */
    public abstract void setViewModel(@Nullable com.quavorio.ota.one.OneOtaViewModel viewModel);

    @Nullable
    public com.quavorio.ota.one.OneOtaViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutOneOtaUpdateFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root, as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutOneOtaUpdateFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout_one_ota_update_fail and returns the binding the data binding library
        // creates for it.
        return ViewDataBinding.<LayoutOneOtaUpdateFailBinding>inflateInternal(inflater, R.layout.layout_one_ota_update_fail, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutOneOtaUpdateFailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutOneOtaUpdateFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the returned tree is detached.
        return ViewDataBinding.<LayoutOneOtaUpdateFailBinding>inflateInternal(inflater, R.layout.layout_one_ota_update_fail, null, false, component);
    }
    public static LayoutOneOtaUpdateFailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutOneOtaUpdateFailBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from layout_one_ota_update_fail.
        return (LayoutOneOtaUpdateFailBinding)bind(component, view, R.layout.layout_one_ota_update_fail);
    }
}
