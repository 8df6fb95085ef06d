/*
 * Declares the typed view holder for the Roon Ready streaming screen's layout. Static inflate and
 * bind methods build it from that resource, and its views are exposed as final fields. A
 * RoonReadyActivity is held in mActivity for layout expressions, readable through getActivity and
 * stored by a subclass through setActivity. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated variants that take one.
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
import com.quavorio.streaming.roon.RoonReadyActivity;

public abstract class ActivityStreamingRoonReadyBinding extends ViewDataBinding {

    @Bindable
    protected RoonReadyActivity mActivity;

    /**
     * Each argument is a view already located in the inflated hierarchy and is kept in the final
     * field of the same name. _localFieldCount tells ViewDataBinding how many observable sources
     * the subclass tracks.
     */
    protected ActivityStreamingRoonReadyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icAPlatformForAllYourMusicForward, ImageView icBack, ImageView icDuplicate,
        ImageView icRedeemForward, LinearLayout layoutGoToRoonApp, LinearLayout layoutItems,
        ConstraintLayout layoutTitle, ScrollView scrollView, TextView tvAPlatformForAllYourMusicContent,
        TextView tvAPlatformForAllYourMusicTitle, TextView tvRedeemCode, TextView tvRedeemContent,
        TextView tvRedeemSubContent, TextView tvRedeemTitle, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icAPlatformForAllYourMusicForward = icAPlatformForAllYourMusicForward;
        this.icBack = icBack;
        this.icDuplicate = icDuplicate;
        this.icRedeemForward = icRedeemForward;
        this.layoutGoToRoonApp = layoutGoToRoonApp;
        this.layoutItems = layoutItems;
        this.layoutTitle = layoutTitle;
        this.scrollView = scrollView;
        this.tvAPlatformForAllYourMusicContent = tvAPlatformForAllYourMusicContent;
        this.tvAPlatformForAllYourMusicTitle = tvAPlatformForAllYourMusicTitle;
        this.tvRedeemCode = tvRedeemCode;
        this.tvRedeemContent = tvRedeemContent;
        this.tvRedeemSubContent = tvRedeemSubContent;
        this.tvRedeemTitle = tvRedeemTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations must store the value in mActivity and trigger a rebind so expressions that
     * use it are refreshed; null is accepted.
     */
    public abstract void setActivity(@Nullable RoonReadyActivity activity);

    /**
     * Null until setActivity is first called.
     */
    @Nullable
    public RoonReadyActivity getActivity() {
        return mActivity;
    }

    /**
     * With attachToParent false, root only supplies layout parameters and the caller adds the
     * returned root view itself.
     */
    @NonNull
    public static ActivityStreamingRoonReadyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStreamingRoonReadyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // The layout resource is fixed, so the result always matches this class; the component is
        // only passed on to the created binding.
        return ViewDataBinding.<ActivityStreamingRoonReadyBinding>inflateInternal(inflater, R.layout.activity_streaming_roon_ready, root, attachToParent, component);
    }

    /**
     * No parent is given, so the root view comes back detached and without parent layout
     * parameters.
     */
    @NonNull
    public static ActivityStreamingRoonReadyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStreamingRoonReadyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityStreamingRoonReadyBinding>inflateInternal(inflater, R.layout.activity_streaming_roon_ready, null, false, component);
    }

    /**
     * Binds views already inflated from this layout instead of inflating new ones.
     */
    public static ActivityStreamingRoonReadyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStreamingRoonReadyBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast is needed because the base bind returns a general ViewDataBinding for the
        // layout id.
        return (ActivityStreamingRoonReadyBinding)bind(component, view, R.layout.activity_streaming_roon_ready);
    }

    /**
     * Views from the layout are exposed as final, non-null fields fixed for the binding's
     * lifetime.
     */
    @NonNull
    public final ImageView icAPlatformForAllYourMusicForward;

    @NonNull
    public final ImageView icBack;

    @NonNull
    public final ImageView icDuplicate;

    @NonNull
    public final ImageView icRedeemForward;

    @NonNull
    public final LinearLayout layoutGoToRoonApp;

    @NonNull
    public final LinearLayout layoutItems;

    @NonNull
    public final ConstraintLayout layoutTitle;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvAPlatformForAllYourMusicContent;

    @NonNull
    public final TextView tvAPlatformForAllYourMusicTitle;

    @NonNull
    public final TextView tvRedeemCode;

    @NonNull
    public final TextView tvRedeemContent;

    @NonNull
    public final TextView tvRedeemSubContent;

    @NonNull
    public final TextView tvRedeemTitle;

    @NonNull
    public final TextView tvTitle;
}
