/*
 * Declares the view fields and the bindable activity for the activity_streaming_spotify layout,
 * plus static factories that inflate that layout or wrap an existing view. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 * ActivityStreamingSpotifyBindingImpl fills the fields through the protected constructor and
 * implements setActivity. Callers obtain an instance from inflate or bind, then call setActivity
 * so the label and the clicks reach the activity.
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
import com.quavorio.streaming.SpotifyActivity;

/**
 * The view fields are final and assigned once in the constructor, so a binding always refers to
 * the single view tree it was built from.
 */
public abstract class ActivityStreamingSpotifyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icBack;
    @NonNull
    public final ImageView icReadyToPlaySomeMusicForward;
    @NonNull
    public final LinearLayout layoutGoToSpotifyApp;
    @NonNull
    public final LinearLayout layoutItems;
    @NonNull
    public final ConstraintLayout layoutTitle;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView tvReadyToPlaySomeMusicContent;
    @NonNull
    public final TextView tvReadyToPlaySomeMusicTitle;
    @NonNull
    public final TextView tvTitle;
    /**
     * Holds the activity last passed to setActivity; it is null until then, and getActivity
     * returns it as is.
     */
    @Bindable
    protected SpotifyActivity mActivity;

    protected ActivityStreamingSpotifyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icBack
        , ImageView icReadyToPlaySomeMusicForward
        , LinearLayout layoutGoToSpotifyApp
        , LinearLayout layoutItems
        , ConstraintLayout layoutTitle
        , ScrollView scrollView
        , TextView tvReadyToPlaySomeMusicContent
        , TextView tvReadyToPlaySomeMusicTitle
        , TextView tvTitle
    ) {
        // _localFieldCount is the number of observable slots the subclass tracks;
        // ActivityStreamingSpotifyBindingImpl passes 1 for its single LiveData.
        super(_bindingComponent, _root, _localFieldCount);
        this.icBack = icBack;
        this.icReadyToPlaySomeMusicForward = icReadyToPlaySomeMusicForward;
        this.layoutGoToSpotifyApp = layoutGoToSpotifyApp;
        this.layoutItems = layoutItems;
        this.layoutTitle = layoutTitle;
        this.scrollView = scrollView;
        this.tvReadyToPlaySomeMusicContent = tvReadyToPlaySomeMusicContent;
        this.tvReadyToPlaySomeMusicTitle = tvReadyToPlaySomeMusicTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * The subclass stores the activity and flags a rebind, so the label text is recomputed for the
     * new activity.
     */
    public abstract void setActivity(@Nullable SpotifyActivity activity);

    @Nullable
    public SpotifyActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityStreamingSpotifyBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ActivityStreamingSpotifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means no parent layout parameters are applied to the inflated root.
        return ViewDataBinding.<ActivityStreamingSpotifyBinding>inflateInternal(inflater, R.layout.activity_streaming_spotify, null, false, component);
    }

    @NonNull
    public static ActivityStreamingSpotifyBinding inflate(@NonNull LayoutInflater inflater,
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
    public static ActivityStreamingSpotifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityStreamingSpotifyBinding>inflateInternal(inflater, R.layout.activity_streaming_spotify, root, attachToRoot, component);
    }

    /**
     * Wraps a view already inflated from activity_streaming_spotify instead of inflating a new
     * one.
     */
    public static ActivityStreamingSpotifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityStreamingSpotifyBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks the binding up by the layout id, and the result is cast to this
        // type.
        return (ActivityStreamingSpotifyBinding)bind(component, view, R.layout.activity_streaming_spotify);
    }
}
