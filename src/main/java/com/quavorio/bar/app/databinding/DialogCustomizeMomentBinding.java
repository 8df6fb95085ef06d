/*
 * Declares the typed view handle for the dialog_customize_moment layout: each public final field
 * holds one view of the inflated layout, and the inflate and bind factories create or attach the
 * binding for that layout resource. The dialog variable is kept in mDialog and read through
 * getDialog, while setDialog is abstract; DialogCustomizeMomentBindingImpl implements it, marks
 * the binding dirty and drives view state from the dialog's on and playing LiveData. Callers
 * inflate or bind first and then call setDialog, because the view state and click handlers look up
 * the dialog only when they run.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.moment.CustomizeMomentDialog;

public abstract class DialogCustomizeMomentBinding extends ViewDataBinding {

    /**
     * The implementation dims this icon to alpha 0.5, together with sbVolume and
     * tvPlayPauseDemoTrack, whenever dialog.on is false or unset.
     */
    @NonNull
    public final ImageView icVolume;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout layoutControl;

    @NonNull
    public final ConstraintLayout layoutMixWithMusicSwitcher;

    @NonNull
    public final ConstraintLayout layoutTitle;

    @NonNull
    public final ConstraintLayout layoutVolumeControl;

    /**
     * Besides being dimmed, this seek bar is disabled by the implementation while dialog.on is
     * false, so it takes no drag input then.
     */
    @NonNull
    public final SeekBar sbVolume;

    /** 通常被用来控制 “Mix with music” 开关，对应 dialog.on */
    @NonNull
    public final ToggleButton switcher;

    @NonNull
    public final TextView tvCustomizeMoment;

    @NonNull
    public final TextView tvMixWithMusic;

    @NonNull
    public final TextView tvMixWithMusicDesc;

    /** 播放/暂停 demo */
    @NonNull
    public final TextView tvPlayPauseDemoTrack;

    @Bindable
    protected CustomizeMomentDialog mDialog;

    /**
     * localFieldCount tells the base class how many observable slots to allocate, and the
     * implementation passes 2, one per watched LiveData. Each view argument is stored in the field
     * of the same name, so the argument order must match the subclass's call.
     */
    protected DialogCustomizeMomentBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView icVolume,
            ImageView ivClose,
            LinearLayout layoutControl,
            ConstraintLayout layoutMixWithMusicSwitcher,
            ConstraintLayout layoutTitle,
            ConstraintLayout layoutVolumeControl,
            SeekBar sbVolume,
            ToggleButton switcher,
            TextView tvCustomizeMoment,
            TextView tvMixWithMusic,
            TextView tvMixWithMusicDesc,
            TextView tvPlayPauseDemoTrack
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icVolume = icVolume;
        this.ivClose = ivClose;
        this.layoutControl = layoutControl;
        this.layoutMixWithMusicSwitcher = layoutMixWithMusicSwitcher;
        this.layoutTitle = layoutTitle;
        this.layoutVolumeControl = layoutVolumeControl;
        this.sbVolume = sbVolume;
        this.switcher = switcher;
        this.tvCustomizeMoment = tvCustomizeMoment;
        this.tvMixWithMusic = tvMixWithMusic;
        this.tvMixWithMusicDesc = tvMixWithMusicDesc;
        this.tvPlayPauseDemoTrack = tvPlayPauseDemoTrack;
    }

    @NonNull
    public static DialogCustomizeMomentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        // Routes through the component-taking overload with DataBindingUtil's default component,
        // passing the parent and attach flag through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCustomizeMomentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCustomizeMomentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use DataBindingUtil.getDefaultComponent()
     */
    @Deprecated
    public static DialogCustomizeMomentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of an inflated dialog_customize_moment layout; the cast is
        // needed because the base bind returns a general ViewDataBinding.
        return (DialogCustomizeMomentBinding) bind(component, view, R.layout.dialog_customize_moment);
    }

    /**
     * @deprecated use DataBindingUtil.getDefaultComponent()
     */
    @Deprecated
    @NonNull
    public static DialogCustomizeMomentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root,
                                                       boolean attachToRoot,
                                                       @Nullable Object component) {
        return (DialogCustomizeMomentBinding) inflateInternal(inflater, R.layout.dialog_customize_moment, root, attachToRoot, component);
    }

    /**
     * @deprecated use DataBindingUtil.getDefaultComponent()
     */
    @Deprecated
    @NonNull
    public static DialogCustomizeMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogCustomizeMomentBinding) inflateInternal(inflater, R.layout.dialog_customize_moment, null, false, component);
    }

    /**
     * Returns null before setDialog has been called, or after it was given null.
     */
    public CustomizeMomentDialog getDialog() {
        return mDialog;
    }

    public abstract void setDialog(@Nullable CustomizeMomentDialog _dialog);
}
