/*
 * Implements the customize-moment binding: it finds the layout's views once, watches the dialog's
 * on and playing LiveData, and pushes their values into alpha, enabled and checked state, click
 * handling and button text. Each change source (setDialog, a LiveData update, invalidateAll) only
 * sets a bit in mDirtyFlags and requests a rebind; executeBindings later takes and clears those
 * bits and updates just the views they cover. The three click listeners forward to the dialog
 * through _internalCallbackOnClick with source id 1, 2 or 3.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;
import com.quavorio.moment.CustomizeMomentDialog;

public class DialogCustomizeMomentBindingImpl extends DialogCustomizeMomentBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no binding expression, mapped to slots 6 to 12 of the bindings
        // array; slots 0 to 5 hold the root and the five views with expressions, found through
        // their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 6);
        sViewsWithIds.put(R.id.tv_customize_moment, 7);
        sViewsWithIds.put(R.id.layout_control, 8);
        sViewsWithIds.put(R.id.layout_mix_with_music_switcher, 9);
        sViewsWithIds.put(R.id.tv_mix_with_music, 10);
        sViewsWithIds.put(R.id.tv_mix_with_music_desc, 11);
        sViewsWithIds.put(R.id.layout_volume_control, 12);
    }

    private final LinearLayout mboundView0;
    /**
     * Each final listener carries a source id that _internalCallbackOnClick switches on:
     * mCallback264 is 1, mCallback265 is 2, mCallback266 is 3.
     */
    private final View.OnClickListener mCallback265;
    private final View.OnClickListener mCallback266;
    private final View.OnClickListener mCallback264;
    /**
     * Bits are 0x1 for on changed, 0x2 for playing changed, 0x4 for dialog replaced and 0x8 for
     * full rebind; -1 keeps every bit set until invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public DialogCustomizeMomentBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the bindings array, one slot for each index from 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private DialogCustomizeMomentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (ImageView) bindings[3],
                (ImageView) bindings[1],
                (LinearLayout) bindings[8],
                (ConstraintLayout) bindings[9],
                (ConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[12],
                (SeekBar) bindings[4],
                (ToggleButton) bindings[2],
                (TextView) bindings[7],
                (TextView) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[5]);

        this.icVolume.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sbVolume.setTag(null);
        this.switcher.setTag(null);
        this.tvPlayPauseDemoTrack.setTag(null);

        // Stores this binding on the root view so that a later lookup on that root finds this
        // instance.
        setRootTag(root);

        this.mCallback265 = new OnClickListener(this, 2);
        this.mCallback266 = new OnClickListener(this, 3);
        this.mCallback264 = new OnClickListener(this, 1);

        // Must come last: it sets 0x8, which is contained in masks 0xd, 0xe and 0x8, so the first
        // executeBindings fills every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 11 is the same id that setDialog passes to notifyPropertyChanged; any other id is not a
        // variable here and returns false.
        if (11 == variableId) {
            setDialog((CustomizeMomentDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialog(@Nullable CustomizeMomentDialog Dialog) {
        this.mDialog = Dialog;
        synchronized (this) {
            // 0x4 lies in both 0xd and 0xe, so a new dialog re-reads on and playing and
            // re-registers the observers; the listeners are not reattached because they read
            // mDialog at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, 0 for on and 1 for
        // playing; returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeDialogOn((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeDialogPlaying((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDialogOn(LiveData<Boolean> dialogOn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDialogPlaying(LiveData<Boolean> dialogPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Because the flags are taken and cleared under the lock, a change that arrives while
            // views are being updated sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LiveData<Boolean> dialogOn = null;
        boolean dialogOnBoolean = false;
        float icVolumeDialogOnAlpha = 0.0f;
        boolean dialogPlayingUnboxDialogPlaying = false;
        LiveData<Boolean> dialogPlaying = null;
        String tvPlayPauseDemoTrackAndroidStringPlayDemoTr = null;
        CustomizeMomentDialog dialog = this.mDialog;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (dialog != null) {
                    dialogOn = dialog.getOn();
                }
                // This is re-registered on every pass, so the observer follows whichever LiveData
                // the current dialog returns; with a null dialog the slot gets null and no
                // LiveData is watched.
                updateLiveDataRegistration(0, dialogOn);

                // safeUnbox turns a null Boolean into false, so a missing dialog, a null LiveData
                // or an unset value all count as off. Example: a null value gives false, so alpha
                // is 0.5, the seek bar is disabled and the switcher is unchecked.
                dialogOnBoolean = safeUnbox(dialogOn != null ? dialogOn.getValue() : null);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (dialogOnBoolean) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // volume controls are dimmed while the moment is off
                icVolumeDialogOnAlpha = dialogOnBoolean ? 1.0f : 0.5f;
            }

            if ((dirtyFlags & 0xeL) != 0) {
                if (dialog != null) {
                    dialogPlaying = dialog.getPlaying();
                }
                updateLiveDataRegistration(1, dialogPlaying);

                dialogPlayingUnboxDialogPlaying = androidx.databinding.ViewDataBinding.safeUnbox(dialogPlaying != null ? dialogPlaying.getValue() : null);
                if ((dirtyFlags & 0xeL) != 0) {
                    if (dialogPlayingUnboxDialogPlaying) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if (dialogPlayingUnboxDialogPlaying) {
                    // While playing, the button shows the stop string; otherwise it shows the
                    // play-demo string. Both are read from the view's own resources.
                    tvPlayPauseDemoTrackAndroidStringPlayDemoTr = this.tvPlayPauseDemoTrack.getResources().getString(R.string.raltator_devicelist_Stop);
                } else {
                    tvPlayPauseDemoTrackAndroidStringPlayDemoTr = this.tvPlayPauseDemoTrack.getResources().getString(R.string.play_demo_track);
                }
            }
        }

        // dialogOn
        if ((dirtyFlags & 0xdL) != 0) {
            // View.setAlpha exists only from API 11, so older builds skip the dimming but still
            // get the enabled, checked and click changes below.
            if (getBuildSdkInt() >= 11) {
                this.icVolume.setAlpha(icVolumeDialogOnAlpha);
                this.sbVolume.setAlpha(icVolumeDialogOnAlpha);
                this.tvPlayPauseDemoTrack.setAlpha(icVolumeDialogOnAlpha);
            }
            this.sbVolume.setEnabled(dialogOnBoolean);
            CompoundButtonBindingAdapter.setChecked(this.switcher, dialogOnBoolean);
            // Besides attaching mCallback266, the adapter sets clickable from the third argument,
            // so the demo-track text ignores taps while the moment is off.
            ViewBindingAdapter.setOnClick(this.tvPlayPauseDemoTrack, mCallback266, dialogOnBoolean);
        }
        // Only a full rebind attaches these two listeners; they never change because they are
        // final and look up mDialog when clicked.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivClose.setOnClickListener(mCallback264);
            this.switcher.setOnClickListener(mCallback265);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.tvPlayPauseDemoTrack, tvPlayPauseDemoTrackAndroidStringPlayDemoTr);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // Each case reads mDialog at click time and does nothing when no dialog is set; an unknown
        // source id takes no action.
        switch (sourceId) {
            case 1: {
                CustomizeMomentDialog dialog = this.mDialog;
                if (dialog != null) {
                    dialog.onCloseBtnClick();
                }
                break;
            }
            case 2: {
                CustomizeMomentDialog dialog = this.mDialog;
                if (dialog != null) {
                    dialog.onSwitcherClick();
                }
                break;
            }
            case 3: {
                CustomizeMomentDialog dialog = this.mDialog;
                if (dialog != null) {
                    dialog.onPlayPauseDemoTrackClick();
                }
                break;
            }
        }
    }
}
