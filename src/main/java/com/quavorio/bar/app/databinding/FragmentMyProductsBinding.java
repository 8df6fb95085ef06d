/*
 * Abstract binding for the fragment_my_products layout. It exposes the header, the brand and add
 * images, the speakers RecyclerView, and two included container layouts as their own bindings,
 * along with a bindable products fragment. The static inflate and bind methods resolve to
 * ViewDataBinding.inflateInternal or bind with that layout id, and the subclass that is created
 * supplies setFragment.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.quavorio.product.list.MyProductsFragment;

@SuppressWarnings("unchecked")
public abstract class FragmentMyProductsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icAdd;

    @NonNull
    public final ImageView ivBrand;

    @NonNull
    public final ConstraintLayout layoutHeader;

    /**
     * Included layouts are held as their own binding objects rather than raw views, so their views
     * and variables are reached through those bindings.
     */
    @NonNull
    public final IncludeMiniPlayersContainerBinding layoutMiniPlayerContainer;

    @NonNull
    public final IncludeRedirectionContainerBinding layoutRedirectionContainer;

    @NonNull
    public final RecyclerView recyclerViewSpeakers;

    /**
     * Set through the subclass's setFragment and returned by getFragment; it is null until
     * assigned.
     */
    @Bindable
    protected MyProductsFragment mFragment;

    /**
     * All view references are resolved before construction and stored once in final fields.
     */
    protected FragmentMyProductsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView icAdd, ImageView ivBrand,
            ConstraintLayout layoutHeader, IncludeMiniPlayersContainerBinding layoutMiniPlayerContainer,
            IncludeRedirectionContainerBinding layoutRedirectionContainer,
            RecyclerView recyclerViewSpeakers) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icAdd = icAdd;
        this.ivBrand = ivBrand;
        this.layoutHeader = layoutHeader;
        this.layoutMiniPlayerContainer = layoutMiniPlayerContainer;
        this.layoutRedirectionContainer = layoutRedirectionContainer;
        this.recyclerViewSpeakers = recyclerViewSpeakers;
    }

    /**
     * Implemented by the subclass, which stores the fragment and schedules a rebind.
     */
    public abstract void setFragment(@Nullable MyProductsFragment Fragment);

    @Nullable
    public MyProductsFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentMyProductsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyProductsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects which binding class is created; attachToRoot controls whether the
        // root view is added to root.
        return ViewDataBinding.<FragmentMyProductsBinding>inflateInternal(inflater, R.layout.fragment_my_products, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMyProductsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyProductsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the root view.
        return ViewDataBinding.<FragmentMyProductsBinding>inflateInternal(inflater, R.layout.fragment_my_products, null, false, component);
    }

    public static FragmentMyProductsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMyProductsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast succeeds only when view is the root of fragment_my_products.
        return (FragmentMyProductsBinding)bind(component, view, R.layout.fragment_my_products);
    }
}
