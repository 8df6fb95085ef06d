/*
 * Abstract data binding for the DAB radio screen. It exposes the layout's views as final fields:
 * header icons and texts, favourite and station-list controls, previous, play/pause and next
 * buttons, a volume SeekBar, an album area, the DAB container with its empty and playing states,
 * and a scan button with tips text. RadioActivity is the single bindable variable. The inflate and
 * bind factories all resolve to layout_radio_dab. The forms without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms that take one. A concrete subclass
 * must implement setActivity and fill the view fields through the constructor.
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
import com.quavorio.widget.ComponentSmallButton;

@SuppressWarnings("unused")
public abstract class LayoutRadioDabBinding extends ViewDataBinding {
    /**
     * ComponentSmallButton is the app's own widget; the layout must declare btn_dab_scan as that
     * type, or the subclass cast fails.
     */
    @NonNull
    public final ComponentSmallButton btnDabScan;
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
    public final ImageView ivStationList;
    @NonNull
    public final ImageView ivSwitchRadioSource;
    @NonNull
    public final ConstraintLayout layoutAlbum;
    @NonNull
    public final ConstraintLayout layoutDab;
    /**
     * layoutDabEmpty and layoutDabPlaying are separate containers for the two DAB states. Their
     * types differ, ConstraintLayout and LinearLayout, and each must match the layout.
     */
    @NonNull
    public final ConstraintLayout layoutDabEmpty;
    @NonNull
    public final LinearLayout layoutDabPlaying;
    @NonNull
    public final ConstraintLayout layoutFavouriteSelected;
    @NonNull
    public final ConstraintLayout layoutHeader;
    @NonNull
    public final ConstraintLayout layoutPlayerControl;
    @NonNull
    public final ConstraintLayout layoutVolume;
    /**
     * The fields are only references. Volume changes are not bound here, so any listener is
     * attached by the code that owns the binding.
     */
    @NonNull
    public final SeekBar sbVolume;
    @NonNull
    public final TextView tvDabScanTips;
    @NonNull
    public final TextView tvDeviceName;
    @NonNull
    public final TextView tvRadioSource;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;

    @Bindable
    protected RadioActivity mActivity;

    /**
     * The parameters follow the alphabetical order of the field names. A subclass must pass the
     * views in exactly this order, or two views of the same type could be swapped without any cast
     * error.
     */
    protected LayoutRadioDabBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ComponentSmallButton btnDabScan, ImageView icInputSource, ImageView icNext,
            ImageView icPlayPause, ImageView icPrevious, ImageView icVolume, ImageView ivBack,
            ImageView ivFavouriteUnselected, ImageView ivStationList, ImageView ivSwitchRadioSource,
            ConstraintLayout layoutAlbum, ConstraintLayout layoutDab,
            ConstraintLayout layoutDabEmpty, LinearLayout layoutDabPlaying,
            ConstraintLayout layoutFavouriteSelected, ConstraintLayout layoutHeader,
            ConstraintLayout layoutPlayerControl, ConstraintLayout layoutVolume, SeekBar sbVolume,
            TextView tvDabScanTips, TextView tvDeviceName, TextView tvRadioSource,
            TextView tvSubTitle, TextView tvTitle) {
        // _localFieldCount tells the base class how many observable objects the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDabScan = btnDabScan;
        this.icInputSource = icInputSource;
        this.icNext = icNext;
        this.icPlayPause = icPlayPause;
        this.icPrevious = icPrevious;
        this.icVolume = icVolume;
        this.ivBack = ivBack;
        this.ivFavouriteUnselected = ivFavouriteUnselected;
        this.ivStationList = ivStationList;
        this.ivSwitchRadioSource = ivSwitchRadioSource;
        this.layoutAlbum = layoutAlbum;
        this.layoutDab = layoutDab;
        this.layoutDabEmpty = layoutDabEmpty;
        this.layoutDabPlaying = layoutDabPlaying;
        this.layoutFavouriteSelected = layoutFavouriteSelected;
        this.layoutHeader = layoutHeader;
        this.layoutPlayerControl = layoutPlayerControl;
        this.layoutVolume = layoutVolume;
        this.sbVolume = sbVolume;
        this.tvDabScanTips = tvDabScanTips;
        this.tvDeviceName = tvDeviceName;
        this.tvRadioSource = tvRadioSource;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations are expected to store the activity, mark it dirty and request a rebind, as
     * the other activity bindings do.
     */
    public abstract void setActivity(@Nullable RadioActivity activity);

    @Nullable
    public RadioActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static LayoutRadioDabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutRadioDabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, inflateInternal adds the view to root, so root must then be
        // non-null.
        return (LayoutRadioDabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_radio_dab, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutRadioDabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutRadioDabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent, so the returned root has no parent layout params until the caller adds it
        // somewhere.
        return (LayoutRadioDabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_radio_dab, null, false, component);
    }

    @NonNull
    public static LayoutRadioDabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutRadioDabBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's layout is layout_radio_dab.
        return (LayoutRadioDabBinding) bind(component, view, R.layout.layout_radio_dab);
    }
}
