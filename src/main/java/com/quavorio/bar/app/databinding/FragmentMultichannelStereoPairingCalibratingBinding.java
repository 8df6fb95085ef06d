/*
 * Holds the image view and root layout of the fragment_multichannel_stereo_pairing_calibrating
 * layout, along with two bindable variables, a fragment and a view model. Their setters are
 * abstract, left for a concrete subclass to implement. Instances come from the inflate overloads,
 * which build the tree from that layout, or from bind on a tree already inflated from it. The
 * getters return the last value a setter stored, or null before any set.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.multichannel.MultichannelStereoPairCalibratingFragment;
import com.quavorio.multichannel.MultichannelViewModel;

public abstract class FragmentMultichannelStereoPairingCalibratingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout itemRootLayout;
    @Bindable
    protected MultichannelStereoPairCalibratingFragment mFragment;
    @Bindable
    protected MultichannelViewModel mViewModel;

    /**
     * Both view handles are kept in final fields, so they stay tied to the tree passed in as
     * _root.
     */
    protected FragmentMultichannelStereoPairingCalibratingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView image, LinearLayout itemRootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.itemRootLayout = itemRootLayout;
    }

    public abstract void setFragment(@Nullable MultichannelStereoPairCalibratingFragment fragment);

    @Nullable
    public MultichannelStereoPairCalibratingFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable MultichannelViewModel viewModel);

    @Nullable
    public MultichannelViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentMultichannelStereoPairingCalibratingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so this behaves like the four-argument form called
        // with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMultichannelStereoPairingCalibratingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false and root is non-null, the parent only supplies layout
        // parameters and the caller attaches the view later.
        return ViewDataBinding.<FragmentMultichannelStereoPairingCalibratingBinding>inflateInternal(inflater, R.layout.fragment_multichannel_stereo_pairing_calibrating, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMultichannelStereoPairingCalibratingBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component, so this behaves like the two-argument form called
        // with that component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMultichannelStereoPairingCalibratingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false mean the inflated root gets no parent layout parameters and
        // stays detached.
        return ViewDataBinding.<FragmentMultichannelStereoPairingCalibratingBinding>inflateInternal(inflater, R.layout.fragment_multichannel_stereo_pairing_calibrating, null, false, component);
    }

    public static FragmentMultichannelStereoPairingCalibratingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMultichannelStereoPairingCalibratingBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view was inflated from this layout, and the layout id tells the
        // lookup which binding class to build.
        return (FragmentMultichannelStereoPairingCalibratingBinding)bind(component, view, R.layout.fragment_multichannel_stereo_pairing_calibrating);
    }
}
