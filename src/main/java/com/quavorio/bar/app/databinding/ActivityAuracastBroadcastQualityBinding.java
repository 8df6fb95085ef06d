/*
 * Declares typed fields for the broadcast quality layout's views, together with its bindable
 * activity and view model and static factories that inflate or bind the layout. Subclasses
 * implement setActivity and setViewModel. The factories go through ViewDataBinding, which builds
 * the layout's concrete binding; that binding is cast here to this type.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.product.setting.activity.AuraCastBroadcastQualityActivity;
import com.quavorio.product.setting.activity.AuraCastBroadcastQualityViewModel;
import com.galsaza.view.component.ComponentButton;

public abstract class ActivityAuracastBroadcastQualityBinding extends ViewDataBinding {
    @NonNull
    public final ComponentButton btnStatus;
    @NonNull
    public final ImageView ivDesc2;
    @NonNull
    public final ImageView ivDesc3;
    @NonNull
    public final ImageView ivDesc4;
    @NonNull
    public final ConstraintLayout layoutTitleBar;
    @NonNull
    public final TextView tvDesc1;
    @NonNull
    public final TextView tvDesc2;
    @NonNull
    public final TextView tvDesc3;
    @NonNull
    public final TextView tvDesc4;
    @NonNull
    public final TextView tvTitleLabel;
    @Bindable
    protected AuraCastBroadcastQualityActivity mActivity;
    @Bindable
    protected AuraCastBroadcastQualityViewModel mViewModel;
    /**
     * _localFieldCount is the number of observable slots the subclass registers. The view
     * arguments arrive already cast from the mapped bindings array.
     */
    protected ActivityAuracastBroadcastQualityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ComponentButton btnStatus, ImageView ivDesc2, ImageView ivDesc3,
        ImageView ivDesc4, ConstraintLayout layoutTitleBar, TextView tvDesc1, TextView tvDesc2,
        TextView tvDesc3, TextView tvDesc4, TextView tvTitleLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStatus = btnStatus;
        this.ivDesc2 = ivDesc2;
        this.ivDesc3 = ivDesc3;
        this.ivDesc4 = ivDesc4;
        this.layoutTitleBar = layoutTitleBar;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
        this.tvDesc3 = tvDesc3;
        this.tvDesc4 = tvDesc4;
        this.tvTitleLabel = tvTitleLabel;
    }
    /**
     * Implementations store the activity and schedule a rebind.
     */
    public abstract void setActivity(@Nullable AuraCastBroadcastQualityActivity Activity);
    @Nullable
    public AuraCastBroadcastQualityActivity getActivity() {
        return mActivity;
    }
    public abstract void setViewModel(@Nullable AuraCastBroadcastQualityViewModel ViewModel);
    @Nullable
    public AuraCastBroadcastQualityViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * This overload uses the default DataBindingComponent from DataBindingUtil.
     */
    @NonNull
    public static ActivityAuracastBroadcastQualityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAuracastBroadcastQualityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and creates its registered binding. The cast relies
        // on that binding extending this class.
        return (ActivityAuracastBroadcastQualityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_auracast_broadcast_quality, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAuracastBroadcastQualityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout is inflated detached and not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAuracastBroadcastQualityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (ActivityAuracastBroadcastQualityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_auracast_broadcast_quality, null, false, bindingComponent);
    }
    /**
     * Binds a view that is already inflated from this layout instead of inflating a new one.
     */
    public static ActivityAuracastBroadcastQualityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAuracastBroadcastQualityBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (ActivityAuracastBroadcastQualityBinding)bind(bindingComponent, view, R.layout.activity_auracast_broadcast_quality);
    }
}
