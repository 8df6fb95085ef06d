/*
 * Declares the view fields and the bindable RadioActivity for the FM radio layout, and the static
 * factories that inflate or bind that layout. Each factory without a component argument forwards
 * to its deprecated overload using the default component. Those overloads hand the layout id to
 * ViewDataBinding, which creates the concrete subclass. That subclass receives the views in the
 * constructor and must implement setActivity.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.radio.RadioActivity;

/**
 * Abstract because setActivity and the binding logic live in the subclass that inflateInternal or
 * bind creates for R.layout.layout_radio_fm.
 */
public abstract class LayoutRadioFmBinding extends ViewDataBinding {
    /**
     * Every view field is final and set once in the constructor, so it holds the same view for the
     * binding's lifetime.
     */
    @NonNull
    public final ImageView icInputSource;
    @NonNull
    public final ImageView icNext;
    @NonNull
    public final ImageView icPlayPause;
    @NonNull
    public final ImageView icPrevious;
    @NonNull
    public final ImageView icVolume;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivFavouriteUnselected;
    @NonNull
    public final ImageView ivFrequency;
    @NonNull
    public final ImageView ivFrequencyHandyMinus;
    @NonNull
    public final ImageView ivFrequencyHandyPlus;
    @NonNull
    public final ImageView ivStationList;
    @NonNull
    public final ImageView ivSwitchRadioSource;
    @NonNull
    public final ConstraintLayout layoutAlbum;
    @NonNull
    public final ConstraintLayout layoutFavouriteSelected;
    @NonNull
    public final ConstraintLayout layoutFrequency;
    @NonNull
    public final LinearLayout layoutFrequencyHandy;
    @NonNull
    public final ConstraintLayout layoutHeader;
    @NonNull
    public final ConstraintLayout layoutPlayerControl;
    @NonNull
    public final ConstraintLayout layoutVolume;
    @NonNull
    public final SeekBar sbVolume;
    @NonNull
    public final TextView tvDeviceName;
    @NonNull
    public final TextView tvFrequencyNumber;
    @NonNull
    public final TextView tvRadioSource;
    @NonNull
    public final TextView tvScanning;
    /**
     * Written only through the subclass's setActivity. getActivity returns it as is, including
     * null.
     */
    @Bindable
    protected RadioActivity mActivity;

    /**
     * _localFieldCount tells ViewDataBinding how many observed fields to track. The views arrive
     * in the order listed and must match these types.
     */
    protected LayoutRadioFmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icInputSource
        , ImageView icNext
        , ImageView icPlayPause
        , ImageView icPrevious
        , ImageView icVolume
        , ImageView ivBack
        , ImageView ivFavouriteUnselected
        , ImageView ivFrequency
        , ImageView ivFrequencyHandyMinus
        , ImageView ivFrequencyHandyPlus
        , ImageView ivStationList
        , ImageView ivSwitchRadioSource
        , ConstraintLayout layoutAlbum
        , ConstraintLayout layoutFavouriteSelected
        , ConstraintLayout layoutFrequency
        , LinearLayout layoutFrequencyHandy
        , ConstraintLayout layoutHeader
        , ConstraintLayout layoutPlayerControl
        , ConstraintLayout layoutVolume
        , SeekBar sbVolume
        , TextView tvDeviceName
        , TextView tvFrequencyNumber
        , TextView tvRadioSource
        , TextView tvScanning
    ) {
        // The base class must be initialised before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.icInputSource = icInputSource;
        this.icNext = icNext;
        this.icPlayPause = icPlayPause;
        this.icPrevious = icPrevious;
        this.icVolume = icVolume;
        this.ivBack = ivBack;
        this.ivFavouriteUnselected = ivFavouriteUnselected;
        this.ivFrequency = ivFrequency;
        this.ivFrequencyHandyMinus = ivFrequencyHandyMinus;
        this.ivFrequencyHandyPlus = ivFrequencyHandyPlus;
        this.ivStationList = ivStationList;
        this.ivSwitchRadioSource = ivSwitchRadioSource;
        this.layoutAlbum = layoutAlbum;
        this.layoutFavouriteSelected = layoutFavouriteSelected;
        this.layoutFrequency = layoutFrequency;
        this.layoutFrequencyHandy = layoutFrequencyHandy;
        this.layoutHeader = layoutHeader;
        this.layoutPlayerControl = layoutPlayerControl;
        this.layoutVolume = layoutVolume;
        this.sbVolume = sbVolume;
        this.tvDeviceName = tvDeviceName;
        this.tvFrequencyNumber = tvFrequencyNumber;
        this.tvRadioSource = tvRadioSource;
        this.tvScanning = tvScanning;
    }

    /**
     * Implementations are expected to store the value in mActivity and schedule a rebind.
     */
    public abstract void setActivity(@Nullable RadioActivity Activity);

    @Nullable
    public RadioActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static LayoutRadioFmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot applies only when root is non-null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutRadioFmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
, @Nullable Object component) {
        // Passing a root lets the inflated root use layout params from that parent.
        return ViewDataBinding.<LayoutRadioFmBinding>inflateInternal(inflater, R.layout.layout_radio_fm, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutRadioFmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutRadioFmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root to a
        // hierarchy.
        return ViewDataBinding.<LayoutRadioFmBinding>inflateInternal(inflater, R.layout.layout_radio_fm, null, false, component);
    }
    @NonNull
    public static LayoutRadioFmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutRadioFmBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated layout_radio_fm; the result is cast to this type.
        return (LayoutRadioFmBinding)bind(component, view, R.layout.layout_radio_fm);
    }
}
