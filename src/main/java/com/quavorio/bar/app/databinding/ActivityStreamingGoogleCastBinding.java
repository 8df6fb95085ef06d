/*
 * Declares the typed view holder for the Google Cast streaming screen's layout. Static inflate and
 * bind methods create it from that layout resource, and its final fields expose the laid-out views
 * for direct use. A GoogleCastActivity is kept in mActivity for layout expressions and read back
 * through getActivity. A subclass stores it through setActivity, which must also schedule a rebind
 * so those expressions see the new value. The overloads without a component argument pass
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
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.bar.app.R;
import com.quavorio.streaming.google.GoogleCastActivity;

public abstract class ActivityStreamingGoogleCastBinding extends ViewDataBinding {

    @Bindable
    protected GoogleCastActivity mActivity;

    /**
     * Receives each view already located in the inflated hierarchy and keeps it in the final field
     * of the same name. _localFieldCount is handed to ViewDataBinding as the number of observable
     * sources the subclass will watch.
     */
    protected ActivityStreamingGoogleCastBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icBack, ImageView icGoogleCastForward, LottieAnimationView icLoading, LinearLayout layoutGoToGoogleApp,
        LinearLayout layoutItems, ConstraintLayout layoutTitle, ScrollView scrollView,
        ToggleButton switcherSendCrashReport, TextView tvGoToGoogleAppDesc, TextView tvGoogleCastContent,
        TextView tvSendCrashReportContent, TextView tvSendCrashReportTitle, TextView tvTitle,
        TextView tvWorksWithGoogleContent, ImageView tvWorksWithGoogleTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icBack = icBack;
        this.icGoogleCastForward = icGoogleCastForward;
        this.icLoading = icLoading;
        this.layoutGoToGoogleApp = layoutGoToGoogleApp;
        this.layoutItems = layoutItems;
        this.layoutTitle = layoutTitle;
        this.scrollView = scrollView;
        this.switcherSendCrashReport = switcherSendCrashReport;
        this.tvGoToGoogleAppDesc = tvGoToGoogleAppDesc;
        this.tvGoogleCastContent = tvGoogleCastContent;
        this.tvSendCrashReportContent = tvSendCrashReportContent;
        this.tvSendCrashReportTitle = tvSendCrashReportTitle;
        this.tvTitle = tvTitle;
        this.tvWorksWithGoogleContent = tvWorksWithGoogleContent;
        this.tvWorksWithGoogleTitle = tvWorksWithGoogleTitle;
    }

    /**
     * Implementations store the value in mActivity and request a rebind so expressions that read
     * the activity are refreshed; null is accepted.
     */
    public abstract void setActivity(@Nullable GoogleCastActivity activity);

    /**
     * Returns whatever setActivity last stored, or null before the first call.
     */
    @Nullable
    public GoogleCastActivity getActivity() {
        return mActivity;
    }

    /**
     * With attachToParent false, root only supplies layout parameters and the caller must add the
     * returned root view itself.
     */
    @NonNull
    public static ActivityStreamingGoogleCastBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStreamingGoogleCastBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // inflateInternal always uses this fixed layout resource, so the result matches this class
        // whatever component is passed; the component goes to the created binding.
        return ViewDataBinding.<ActivityStreamingGoogleCastBinding>inflateInternal(inflater, R.layout.activity_streaming_google_cast, root, attachToParent, component);
    }

    /**
     * Passes no parent, so the returned root view is detached and gets no parent layout
     * parameters.
     */
    @NonNull
    public static ActivityStreamingGoogleCastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStreamingGoogleCastBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityStreamingGoogleCastBinding>inflateInternal(inflater, R.layout.activity_streaming_google_cast, null, false, component);
    }

    /**
     * Wraps a view hierarchy that was already inflated from this layout instead of inflating a new
     * one.
     */
    public static ActivityStreamingGoogleCastBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStreamingGoogleCastBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast is needed because the base bind returns a general ViewDataBinding for the given
        // layout id.
        return (ActivityStreamingGoogleCastBinding)bind(component, view, R.layout.activity_streaming_google_cast);
    }

    /**
     * Views are exposed as final, non-null fields and stay the same for the binding's lifetime.
     */
    @NonNull
    public final ImageView icBack;

    @NonNull
    public final ImageView icGoogleCastForward;

    @NonNull
    public final LottieAnimationView icLoading;

    @NonNull
    public final LinearLayout layoutGoToGoogleApp;

    @NonNull
    public final LinearLayout layoutItems;

    @NonNull
    public final ConstraintLayout layoutTitle;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ToggleButton switcherSendCrashReport;

    @NonNull
    public final TextView tvGoToGoogleAppDesc;

    @NonNull
    public final TextView tvGoogleCastContent;

    @NonNull
    public final TextView tvSendCrashReportContent;

    @NonNull
    public final TextView tvSendCrashReportTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWorksWithGoogleContent;

    /**
     * Holds an ImageView, not a TextView, so only ImageView methods apply to it.
     */
    @NonNull
    public final ImageView tvWorksWithGoogleTitle;
}
