/*
 * Declares the view fields and the bindable activity for the activity_streaming_tidal layout, plus
 * static factories that inflate that layout or wrap an existing view. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. A subclass fills
 * the fields through the protected constructor and implements setActivity. Callers obtain an
 * instance from inflate or bind, then pass a TidalConnectActivity to setActivity.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.streaming.TidalConnectActivity;

/**
 * The view fields are final and assigned once in the constructor, so a binding always refers to
 * the single view tree it was built from.
 */
public abstract class ActivityStreamingTidalBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icBack;
    @NonNull
    public final ImageView icMusicStreamingWithTidalConnectForward;
    @NonNull
    public final LinearLayout layoutGoToTidalApp;
    @NonNull
    public final LinearLayout layoutItems;
    @NonNull
    public final ConstraintLayout layoutTitle;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView tvMusicStreamingWithTidalConnectContent;
    @NonNull
    public final TextView tvMusicStreamingWithTidalConnectTitle;
    @NonNull
    public final TextView tvTitle;
    /**
     * Holds the activity last passed to setActivity; it is null until then, and getActivity
     * returns it unchanged.
     */
    @Bindable
    protected TidalConnectActivity mActivity;

    protected ActivityStreamingTidalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icBack
        , ImageView icMusicStreamingWithTidalConnectForward
        , LinearLayout layoutGoToTidalApp
        , LinearLayout layoutItems
        , ConstraintLayout layoutTitle
        , ScrollView scrollView
        , TextView tvMusicStreamingWithTidalConnectContent
        , TextView tvMusicStreamingWithTidalConnectTitle
        , TextView tvTitle
    ) {
        // _localFieldCount tells ViewDataBinding how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.icBack = icBack;
        this.icMusicStreamingWithTidalConnectForward = icMusicStreamingWithTidalConnectForward;
        this.layoutGoToTidalApp = layoutGoToTidalApp;
        this.layoutItems = layoutItems;
        this.layoutTitle = layoutTitle;
        this.scrollView = scrollView;
        this.tvMusicStreamingWithTidalConnectContent = tvMusicStreamingWithTidalConnectContent;
        this.tvMusicStreamingWithTidalConnectTitle = tvMusicStreamingWithTidalConnectTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Left to the subclass, which decides how the new activity reaches the views.
     */
    public abstract void setActivity(@Nullable TidalConnectActivity activity);

    @Nullable
    public TidalConnectActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityStreamingTidalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default DataBindingComponent
        // set through DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityStreamingTidalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means no parent layout parameters are applied to the inflated root.
        return ViewDataBinding.<ActivityStreamingTidalBinding>inflateInternal(inflater, R.layout.activity_streaming_tidal, null, false, component);
    }

    @NonNull
    public static ActivityStreamingTidalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityStreamingTidalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityStreamingTidalBinding>inflateInternal(inflater, R.layout.activity_streaming_tidal, root, attachToRoot, component);
    }

    /**
     * Wraps a view already inflated from activity_streaming_tidal instead of inflating a new one.
     */
    public static ActivityStreamingTidalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityStreamingTidalBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks the binding up by the layout id, and the result is cast to this
        // type.
        return (ActivityStreamingTidalBinding)bind(component, view, R.layout.activity_streaming_tidal);
    }
}
