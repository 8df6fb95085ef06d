/*
 * Declares typed view handles and two bindable variables, a fragment and a view model, for the
 * fragment_multichannel_select_ble layout. The variable setters are abstract, so a concrete
 * subclass decides how a change is queued for rebinding. Callers get an instance from the inflate
 * overloads, which build the view tree from that layout, or from bind, which attaches to a tree
 * already inflated from it. The getters return whatever a setter last stored, or null before any
 * set.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.quavorio.multichannel.MultichannelViewModel;
import com.quavorio.multichannel.ble.MultichannelSelectBLEFragment;
import com.galsaza.view.component.ComponentLoadingButton;

/**
 * Subclasses must implement setFragment and setViewModel, and the getters below read the protected
 * fields those setters fill.
 */
public abstract class FragmentMultichannelSelectBleBinding extends ViewDataBinding {
    @NonNull
    public final ComponentLoadingButton btnNext;
    @NonNull
    public final McItemBottomTipBleBinding mcItemBottomTipBle;
    /**
     * A binding for a nested layout rather than a plain view, so it carries its own variables and
     * its own pending work.
     */
    @NonNull
    public final ImageView mcTypeListItemHeader;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected MultichannelSelectBLEFragment mFragment;
    @Bindable
    protected MultichannelViewModel mViewModel;

    /**
     * Each view argument is kept in a final field and never reassigned, so every handle stays tied
     * to the tree passed in as _root.
     */
    protected FragmentMultichannelSelectBleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ComponentLoadingButton btnNext, McItemBottomTipBleBinding mcItemBottomTipBle,
            ImageView mcTypeListItemHeader, RecyclerView recycleView, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.mcItemBottomTipBle = mcItemBottomTipBle;
        this.mcTypeListItemHeader = mcTypeListItemHeader;
        this.recycleView = recycleView;
        this.tvTitle = tvTitle;
    }

    public abstract void setFragment(@Nullable MultichannelSelectBLEFragment fragment);

    @Nullable
    public MultichannelSelectBLEFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable MultichannelViewModel viewModel);

    @Nullable
    public MultichannelViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentMultichannelSelectBleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so this behaves like the four-argument form called
        // with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMultichannelSelectBleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false and root is non-null, the parent only supplies layout
        // parameters and the caller adds the view later.
        return ViewDataBinding.<FragmentMultichannelSelectBleBinding>inflateInternal(inflater, R.layout.fragment_multichannel_select_ble, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMultichannelSelectBleBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component, so this behaves like the two-argument form called
        // with that component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMultichannelSelectBleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the inflated root gets no parent layout parameters
        // and is not attached anywhere.
        return ViewDataBinding.<FragmentMultichannelSelectBleBinding>inflateInternal(inflater, R.layout.fragment_multichannel_select_ble, null, false, component);
    }

    public static FragmentMultichannelSelectBleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMultichannelSelectBleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_multichannel_select_ble, and the
        // layout id picks which binding class is built.
        return (FragmentMultichannelSelectBleBinding)bind(component, view, R.layout.fragment_multichannel_select_ble);
    }
}
