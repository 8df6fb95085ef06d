/*
 * Typed handle for the station list layout: public final references to its views, the bound
 * RadioStationListActivity, and static factories. Every inflate and bind overload ends in the
 * library's inflateInternal or bind with R.layout.activity_radio_station_list. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the
 * looked-up views through the constructor and implements setActivity.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.quavorio.radio.RadioStationListActivity;

public abstract class ActivityRadioStationListBinding extends ViewDataBinding {

    @Bindable
    protected RadioStationListActivity mActivity;

    @NonNull
    public final ImageView ivScan;
    @NonNull
    public final ConstraintLayout layoutTitleBar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView stationRecycleView;
    @NonNull
    public final TextView tvNoStationTips;
    @NonNull
    public final TextView tvScanningTips;
    @NonNull
    public final TextView tvTitleLabel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass will register.
     * The views arrive already looked up and are stored in final fields, so they never change
     * after construction.
     */
    protected ActivityRadioStationListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivScan, ConstraintLayout layoutTitleBar, ProgressBar progressBar, RecyclerView stationRecycleView, TextView tvNoStationTips, TextView tvScanningTips, TextView tvTitleLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivScan = ivScan;
        this.layoutTitleBar = layoutTitleBar;
        this.progressBar = progressBar;
        this.stationRecycleView = stationRecycleView;
        this.tvNoStationTips = tvNoStationTips;
        this.tvScanningTips = tvScanningTips;
        this.tvTitleLabel = tvTitleLabel;
    }

    /**
     * Implementations store the activity and schedule a rebind; null is accepted.
     */
    public abstract void setActivity(@Nullable RadioStationListActivity activity);

    @Nullable
    public RadioStationListActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityRadioStationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRadioStationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated tree is added to root. When it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.<ActivityRadioStationListBinding>inflateInternal(inflater, R.layout.activity_radio_station_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRadioStationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRadioStationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the inflated root gets no layout parameters from a
        // container.
        return ViewDataBinding.<ActivityRadioStationListBinding>inflateInternal(inflater, R.layout.activity_radio_station_list, null, false, component);
    }

    @NonNull
    public static ActivityRadioStationListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRadioStationListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_radio_station_list layout, or the lookup by
        // that layout id does not yield this binding type.
        return (ActivityRadioStationListBinding)bind(component, view, R.layout.activity_radio_station_list);
    }
}
