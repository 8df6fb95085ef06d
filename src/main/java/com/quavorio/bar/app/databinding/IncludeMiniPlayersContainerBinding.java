/*
 * Declares the binding for the mini players container layout: it holds its views and a nested
 * single mini player binding as public fields, keeps the MyProductsFragment variable in mFragment,
 * and offers static factories that inflate or bind include_mini_players_container. A concrete
 * subclass implements setFragment.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.product.list.MyProductsFragment;

public abstract class IncludeMiniPlayersContainerBinding extends ViewDataBinding {

    @NonNull
    public final View layoutDragger;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutMiniPlayerContainer;
    @NonNull
    public final android.widget.FrameLayout layoutTopPanel;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewMinis;
    /**
     * A nested binding for an included layout, not a plain view, so its own views are reached
     * through it.
     */
    @NonNull
    public final LayoutSingleMiniPlayerBinding singleMiniPlayer;
    @Bindable
    protected MyProductsFragment mFragment;

    /**
     * The local field count tells the base class how many observable fields the subclass tracks.
     */
    protected IncludeMiniPlayersContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View layoutDragger, androidx.constraintlayout.widget.ConstraintLayout layoutMiniPlayerContainer
        , android.widget.FrameLayout layoutTopPanel, androidx.recyclerview.widget.RecyclerView recyclerViewMinis
        , LayoutSingleMiniPlayerBinding singleMiniPlayer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutDragger = layoutDragger;
        this.layoutMiniPlayerContainer = layoutMiniPlayerContainer;
        this.layoutTopPanel = layoutTopPanel;
        this.recyclerViewMinis = recyclerViewMinis;
        this.singleMiniPlayer = singleMiniPlayer;
    }

    /**
     * The subclass stores the fragment in mFragment and schedules a rebind.
     */
    public abstract void setFragment(@Nullable MyProductsFragment fragment);

    @Nullable
    public MyProductsFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static IncludeMiniPlayersContainerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Overloads without a component argument use the default component from DataBindingUtil.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeMiniPlayersContainerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Null root with attachToRoot false returns a view that has no parent yet.
        return (IncludeMiniPlayersContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_mini_players_container, null, false, component);
    }

    @NonNull
    public static IncludeMiniPlayersContainerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeMiniPlayersContainerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (IncludeMiniPlayersContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_mini_players_container, root, attachToRoot, component);
    }

    public static IncludeMiniPlayersContainerBinding bind(@NonNull View view) {
        // Returns the binding for a view already inflated from this layout, using the default
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeMiniPlayersContainerBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeMiniPlayersContainerBinding)bind(component, view, R.layout.include_mini_players_container);
    }
}
