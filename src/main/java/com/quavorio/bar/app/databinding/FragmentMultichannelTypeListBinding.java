/*
 * Abstract binding for the fragment_multichannel_type_list layout, holding its RecyclerView and a
 * bindable list fragment. The static inflate and bind methods all resolve to
 * ViewDataBinding.inflateInternal or bind with that layout id, using the default component when
 * none is given; the subclass that is created supplies setFragment.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.quavorio.multichannel.MultichannelTypeListFragment;

@SuppressWarnings("unchecked")
public abstract class FragmentMultichannelTypeListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recycleView;

    /**
     * Written by the subclass's setFragment and read back by getFragment; it is null until one is
     * set.
     */
    @Bindable
    protected MultichannelTypeListFragment mFragment;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the RecyclerView
     * arrives already mapped from the layout.
     */
    protected FragmentMultichannelTypeListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView recycleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycleView = recycleView;
    }

    public abstract void setFragment(@Nullable MultichannelTypeListFragment Fragment);

    @Nullable
    public MultichannelTypeListFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentMultichannelTypeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so inflation goes through the layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMultichannelTypeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated layout is added to root or root only supplies
        // layout parameters.
        return ViewDataBinding.<FragmentMultichannelTypeListBinding>inflateInternal(inflater, R.layout.fragment_multichannel_type_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMultichannelTypeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMultichannelTypeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attaching, so the caller must add binding.getRoot() to a view tree
        // itself.
        return ViewDataBinding.<FragmentMultichannelTypeListBinding>inflateInternal(inflater, R.layout.fragment_multichannel_type_list, null, false, component);
    }

    public static FragmentMultichannelTypeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMultichannelTypeListBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds views that were already inflated; the cast holds only if view is the root of
        // fragment_multichannel_type_list.
        return (FragmentMultichannelTypeListBinding)bind(component, view, R.layout.fragment_multichannel_type_list);
    }
}
