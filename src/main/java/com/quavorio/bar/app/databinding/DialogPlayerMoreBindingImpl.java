/*
 * Connects a "more" options dialog layout to a MoreDialog object. It collects the layout's views
 * once, watches fifteen LiveData values that the dialog exposes, and sends seven kinds of click
 * back to dialog methods. A LiveData change or a setDialog call sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings then takes a snapshot of those bits and clears them. It re-reads
 * only the LiveData values whose bits are set and pushes the results into visibility, text, image
 * and album-cover adapters. Clicks come in through callback objects that carry ids 1 to 7, and
 * nothing happens while no dialog is set.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.BR;
import com.quavorio.bar.app.R;

/**
 * Implements the view-level binding for the dialog and also acts as the target that every click
 * callback object calls back into.
 */
public class DialogPlayerMoreBindingImpl extends DialogPlayerMoreBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists the views that are looked up by id alone, with no bound expression, together with
     * their slots in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 15 to 19 belong to these id-only views. Slots 0 to 14 hold the views that carry
        // bound expressions, and the constructor resets their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_song_info, 15);
        sViewsWithIds.put(R.id.layout_cover, 16);
        sViewsWithIds.put(R.id.ic_music_source, 17);
        sViewsWithIds.put(R.id.layout_infos, 18);
        sViewsWithIds.put(R.id.layout_items, 19);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Frame whose visibility is the inverse of the album-cover flag. It is shown when the cover
     * image is not.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Text view that receives the dialog's "my music" title.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Image view whose resource comes from the dialog's favourite-icon LiveData.
     */
    @NonNull
    private final android.widget.ImageView mboundView6;
    /**
     * Text view that receives the dialog's favourite title.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Source id 1, set on layoutFavourite; it calls onFavouriteBtnClick. The number in a field
     * name does not match its source id: 315 is id 2, 316 is id 3, 317 is id 4, 318 is id 5, 319
     * is id 6 and 320 is id 7.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback314;
    /**
     * Source id 5, set on layoutViewAlbum.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback318;
    /**
     * Source id 2, set on layoutAddToPlaylist.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback315;
    /**
     * Source id 6, set on layoutPlayTrackRadio.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback319;
    /**
     * Source id 3, set on layoutAddToMyMusic.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback316;
    /**
     * Source id 7, set on btnNegative; it calls onCancelClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback320;
    /**
     * Source id 4, set on layoutViewArtist.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback317;

    /**
     * mapBindings walks the root and fills an array of 20 slots: 15 views with expressions plus
     * the 5 id-only views at slots 15 to 19.
     */
    public DialogPlayerMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The value 15 passed to super is the number of observed local fields, one for each LiveData
     * slot from 0 to 14. The order of the casts must match the superclass constructor's parameter
     * order, or views would be assigned to the wrong fields.
     */
    private DialogPlayerMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 15
            , (com.galsaza.view.component.ComponentButton) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Resets the tag on each bound view once the view has been collected, so the tags are free
        // after this point.
        this.btnNegative.setTag(null);
        this.ivAlbumCover.setTag(null);
        this.layoutAddToMyMusic.setTag(null);
        this.layoutAddToPlaylist.setTag(null);
        this.layoutFavourite.setTag(null);
        this.layoutPlayTrackRadio.setTag(null);
        this.layoutViewAlbum.setTag(null);
        this.layoutViewArtist.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvSubTitle.setTag(null);
        this.tvTitle.setTag(null);
        // Ties this binding to the root view so the root can later be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback314 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Each callback object stores this binding and a source id, and a click is passed on to
        // _internalCallbackOnClick with that id. The ids only have to match the switch cases
        // there.
        mCallback318 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 5);
        mCallback315 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback319 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 6);
        mCallback316 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback320 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 7);
        mCallback317 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        // This must come after the callbacks are created. The 0x10000 bit it sets is what makes
        // executeBindings attach them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The assignment replaces the initial all-ones value with the single "everything" bit.
        // Every update mask in executeBindings includes bit 0x10000, so a full pass re-reads and
        // re-applies all values.
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining dirty bit counts as pending. This layout has no child bindings to ask as
        // well.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 11 is the dialog variable. Any other id is refused and returns false, so the
        // caller knows the variable is not part of this layout.
        boolean variableSet = true;
        if (11 == variableId) {
            setDialog((com.quavorio.music.more.MoreDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.music.more.MoreDialog Dialog) {
        // The field is stored before the bit is set, so a pass triggered by this call reads the
        // new dialog. Bit 0x8000 is ORed in and does not wipe other pending bits. It is part of
        // every LiveData mask, so a new dialog causes all fifteen LiveData to be fetched again and
        // re-registered.
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // Tells property observers that variable 11 changed before the rebind is requested.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index passed to updateLiveDataRegistration in executeBindings,
        // and each case sets bit 1 << id. For example, slot 3 (album cover URL) sets 0x8 and slot
        // 14 sets 0x4000. A true result reports that the binding became dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogIsAddToMyMusicVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeDialogIsAlbumCoverVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeDialogIsViewAlbumVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeDialogAlbumCoverUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeDialogFavouriteTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeDialogFavouriteIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeDialogIsAddToPlaylistVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeDialogDeviceItem((androidx.lifecycle.LiveData<com.galsaza.model.DeviceItem>) object, fieldId);
            case 8 :
                return onChangeDialogSongName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeDialogArtistName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeDialogMusicServiceSource((androidx.lifecycle.LiveData<com.quavorio.music.service.EnumMusicServiceSource>) object, fieldId);
            case 11 :
                return onChangeDialogIsPlayTrackRadioVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeDialogMyMusicTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeDialogIsFavouriteVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeDialogIsViewArtistVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot changes nothing, so no rebind is reported for it.
        return false;
    }
    /**
     * Only a whole-value notification (BR._all) marks bit 0x1. Any other fieldId returns false and
     * leaves the flags alone. The handlers below follow the same pattern, one bit per slot.
     */
    private boolean onChangeDialogIsAddToMyMusicVisible(androidx.lifecycle.LiveData<java.lang.Boolean> DialogIsAddToMyMusicVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogIsAlbumCoverVisible(androidx.lifecycle.LiveData<java.lang.Boolean> DialogIsAlbumCoverVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogIsViewAlbumVisible(androidx.lifecycle.LiveData<java.lang.Boolean> DialogIsViewAlbumVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is one of three bits that share the album-cover block in executeBindings.
     */
    private boolean onChangeDialogAlbumCoverUrl(androidx.lifecycle.LiveData<java.lang.String> DialogAlbumCoverUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogFavouriteTitle(androidx.lifecycle.LiveData<java.lang.String> DialogFavouriteTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogFavouriteIcon(androidx.lifecycle.LiveData<java.lang.Integer> DialogFavouriteIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogIsAddToPlaylistVisible(androidx.lifecycle.LiveData<java.lang.Boolean> DialogIsAddToPlaylistVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 also feeds the album-cover block, so a device change reloads the cover.
     */
    private boolean onChangeDialogDeviceItem(androidx.lifecycle.LiveData<com.galsaza.model.DeviceItem> DialogDeviceItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogSongName(androidx.lifecycle.LiveData<java.lang.String> DialogSongName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogArtistName(androidx.lifecycle.LiveData<java.lang.String> DialogArtistName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 is the third bit of the album-cover block, mask 0x18488.
     */
    private boolean onChangeDialogMusicServiceSource(androidx.lifecycle.LiveData<com.quavorio.music.service.EnumMusicServiceSource> DialogMusicServiceSource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogIsPlayTrackRadioVisible(androidx.lifecycle.LiveData<java.lang.Boolean> DialogIsPlayTrackRadioVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogMyMusicTitle(androidx.lifecycle.LiveData<java.lang.String> DialogMyMusicTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogIsFavouriteVisible(androidx.lifecycle.LiveData<java.lang.Boolean> DialogIsFavouriteVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogIsViewArtistVisible(androidx.lifecycle.LiveData<java.lang.Boolean> DialogIsViewArtistVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the same lock the handlers use. A change that
        // arrives during this pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The dialog is read once, so a setDialog call that runs alongside this pass cannot mix
        // values from two dialogs in one pass.
        com.quavorio.music.more.MoreDialog dialog = mDialog;
        androidx.lifecycle.LiveData<java.lang.Boolean> DialogIsAddToMyMusicVisible = null;
        java.lang.Boolean DialogIsAddToMyMusicVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> DialogIsAlbumCoverVisible = null;
        java.lang.Boolean DialogIsAlbumCoverVisibleGetValue = null;
        boolean dialogIsAlbumCoverVisibleNot = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> DialogIsViewAlbumVisible = null;
        java.lang.Boolean DialogIsViewAlbumVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> DialogAlbumCoverUrl = null;
        java.lang.String DialogAlbumCoverUrlGetValue = null;
        androidx.lifecycle.LiveData<com.galsaza.model.DeviceItem> DialogDeviceItem = null;
        com.galsaza.model.DeviceItem DialogDeviceItemGetValue = null;
        androidx.lifecycle.LiveData<com.quavorio.music.service.EnumMusicServiceSource> DialogMusicServiceSource = null;
        com.quavorio.music.service.EnumMusicServiceSource DialogMusicServiceSourceGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> DialogFavouriteTitle = null;
        java.lang.String DialogFavouriteTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> DialogFavouriteIcon = null;
        java.lang.Integer DialogFavouriteIconGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> DialogIsAddToPlaylistVisible = null;
        java.lang.Boolean DialogIsAddToPlaylistVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> DialogSongName = null;
        java.lang.String DialogSongNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> DialogArtistName = null;
        java.lang.String DialogArtistNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> DialogIsPlayTrackRadioVisible = null;
        java.lang.Boolean DialogIsPlayTrackRadioVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> DialogMyMusicTitle = null;
        java.lang.String DialogMyMusicTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> DialogIsFavouriteVisible = null;
        java.lang.Boolean DialogIsFavouriteVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> DialogIsViewArtistVisible = null;
        java.lang.Boolean DialogIsViewArtistVisibleGetValue = null;

        // 0x1ffff covers all 17 bits: 15 LiveData slots, the dialog bit 0x8000 and the
        // "everything" bit 0x10000. If none is set, no value is read.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // 0x18001 is 0x10000 | 0x8000 | 0x1. The block runs on a full pass, on a new dialog,
            // or when slot 0 changed. If only the favourite-visibility bit 0x2000 is set, only the
            // blocks whose masks contain 0x2000 run.
            if ((dirtyFlags & 0x18001L) != 0) {
                    // read Dialog.isAddToMyMusicVisible()
                    DialogIsAddToMyMusicVisible = null;
                // With no dialog, the LiveData stays null, its value stays null, and the
                // registration below drops any previous observer.
                if (dialog != null) {
                    DialogIsAddToMyMusicVisible = dialog.isAddToMyMusicVisible();
                }
                // Moves the observer in slot 0 onto the current LiveData. The slot number must
                // match case 0 in onFieldChange, or changes would mark the wrong bit.
                updateLiveDataRegistration(0, DialogIsAddToMyMusicVisible);


                if (DialogIsAddToMyMusicVisible != null) {
                    // read Dialog.isAddToMyMusicVisible().getValue()
                    DialogIsAddToMyMusicVisibleGetValue = DialogIsAddToMyMusicVisible.getValue();
                }
            }
            // Also works out the negated flag for mboundView1. safeUnbox turns a null value into
            // false, so with no value the negation is true.
            if ((dirtyFlags & 0x18002L) != 0) {
                    // read Dialog.isAlbumCoverVisible()
                    DialogIsAlbumCoverVisible = null;
                if (dialog != null) {
                    DialogIsAlbumCoverVisible = dialog.isAlbumCoverVisible();
                }
                updateLiveDataRegistration(1, DialogIsAlbumCoverVisible);


                // getValue can still be null here if the LiveData holds no value yet; the unboxing
                // below allows for that.
                if (DialogIsAlbumCoverVisible != null) {
                    // read Dialog.isAlbumCoverVisible().getValue()
                    DialogIsAlbumCoverVisibleGetValue = DialogIsAlbumCoverVisible.getValue();
                }


                // read !androidx.databinding.ViewDataBinding.safeUnbox(Dialog.isAlbumCoverVisible().getValue())
                dialogIsAlbumCoverVisibleNot = !androidx.databinding.ViewDataBinding.safeUnbox(DialogIsAlbumCoverVisibleGetValue);
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                    // read Dialog.isViewAlbumVisible()
                    DialogIsViewAlbumVisible = null;
                if (dialog != null) {
                    DialogIsViewAlbumVisible = dialog.isViewAlbumVisible();
                }
                updateLiveDataRegistration(2, DialogIsViewAlbumVisible);


                if (DialogIsViewAlbumVisible != null) {
                    // read Dialog.isViewAlbumVisible().getValue()
                    DialogIsViewAlbumVisibleGetValue = DialogIsViewAlbumVisible.getValue();
                }
            }
            // 0x18488 is 0x10000 | 0x8000 | 0x400 | 0x80 | 0x8. A change to any one of URL, device
            // item or music source re-reads all three, because loadAlbumCover takes them together.
            if ((dirtyFlags & 0x18488L) != 0) {
                    // read Dialog.getAlbumCoverUrl(), Dialog.getDeviceItem(), Dialog.getMusicServiceSource()
                    DialogAlbumCoverUrl = null;
                    DialogDeviceItem = null;
                    DialogMusicServiceSource = null;
                if (dialog != null) {
                    DialogAlbumCoverUrl = dialog.getAlbumCoverUrl();
                    DialogDeviceItem = dialog.getDeviceItem();
                    DialogMusicServiceSource = dialog.getMusicServiceSource();
                }
                // The three registrations use slots 3, 7 and 10, which match the bits 0x8, 0x80
                // and 0x400 set by their handlers.
                updateLiveDataRegistration(3, DialogAlbumCoverUrl);
                updateLiveDataRegistration(7, DialogDeviceItem);
                updateLiveDataRegistration(10, DialogMusicServiceSource);


                if (DialogAlbumCoverUrl != null) {
                    // read Dialog.getAlbumCoverUrl().getValue()
                    DialogAlbumCoverUrlGetValue = DialogAlbumCoverUrl.getValue();
                }
                if (DialogDeviceItem != null) {
                    // read Dialog.getDeviceItem().getValue()
                    DialogDeviceItemGetValue = DialogDeviceItem.getValue();
                }
                if (DialogMusicServiceSource != null) {
                    // read Dialog.getMusicServiceSource().getValue()
                    DialogMusicServiceSourceGetValue = DialogMusicServiceSource.getValue();
                }
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                    // read Dialog.getFavouriteTitle()
                    DialogFavouriteTitle = null;
                if (dialog != null) {
                    DialogFavouriteTitle = dialog.getFavouriteTitle();
                }
                updateLiveDataRegistration(4, DialogFavouriteTitle);


                if (DialogFavouriteTitle != null) {
                    // read Dialog.getFavouriteTitle().getValue()
                    DialogFavouriteTitleGetValue = DialogFavouriteTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                    // read Dialog.getFavouriteIcon()
                    DialogFavouriteIcon = null;
                if (dialog != null) {
                    DialogFavouriteIcon = dialog.getFavouriteIcon();
                }
                updateLiveDataRegistration(5, DialogFavouriteIcon);


                if (DialogFavouriteIcon != null) {
                    // read Dialog.getFavouriteIcon().getValue()
                    DialogFavouriteIconGetValue = DialogFavouriteIcon.getValue();
                }
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                    // read Dialog.isAddToPlaylistVisible()
                    DialogIsAddToPlaylistVisible = null;
                if (dialog != null) {
                    DialogIsAddToPlaylistVisible = dialog.isAddToPlaylistVisible();
                }
                updateLiveDataRegistration(6, DialogIsAddToPlaylistVisible);


                if (DialogIsAddToPlaylistVisible != null) {
                    // read Dialog.isAddToPlaylistVisible().getValue()
                    DialogIsAddToPlaylistVisibleGetValue = DialogIsAddToPlaylistVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                    // read Dialog.getSongName()
                    DialogSongName = null;
                if (dialog != null) {
                    DialogSongName = dialog.getSongName();
                }
                updateLiveDataRegistration(8, DialogSongName);


                if (DialogSongName != null) {
                    // read Dialog.getSongName().getValue()
                    DialogSongNameGetValue = DialogSongName.getValue();
                }
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                    // read Dialog.getArtistName()
                    DialogArtistName = null;
                if (dialog != null) {
                    DialogArtistName = dialog.getArtistName();
                }
                updateLiveDataRegistration(9, DialogArtistName);


                if (DialogArtistName != null) {
                    // read Dialog.getArtistName().getValue()
                    DialogArtistNameGetValue = DialogArtistName.getValue();
                }
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                    // read Dialog.isPlayTrackRadioVisible()
                    DialogIsPlayTrackRadioVisible = null;
                if (dialog != null) {
                    DialogIsPlayTrackRadioVisible = dialog.isPlayTrackRadioVisible();
                }
                updateLiveDataRegistration(11, DialogIsPlayTrackRadioVisible);


                if (DialogIsPlayTrackRadioVisible != null) {
                    // read Dialog.isPlayTrackRadioVisible().getValue()
                    DialogIsPlayTrackRadioVisibleGetValue = DialogIsPlayTrackRadioVisible.getValue();
                }
            }
            // 0x19000 is 0x10000 | 0x8000 | 0x1000, the bit for slot 12 (my-music title).
            if ((dirtyFlags & 0x19000L) != 0) {
                    // read Dialog.getMyMusicTitle()
                    DialogMyMusicTitle = null;
                if (dialog != null) {
                    DialogMyMusicTitle = dialog.getMyMusicTitle();
                }
                updateLiveDataRegistration(12, DialogMyMusicTitle);


                if (DialogMyMusicTitle != null) {
                    // read Dialog.getMyMusicTitle().getValue()
                    DialogMyMusicTitleGetValue = DialogMyMusicTitle.getValue();
                }
            }
            // 0x1a000 is 0x10000 | 0x8000 | 0x2000, the bit for slot 13 (favourite visibility).
            if ((dirtyFlags & 0x1a000L) != 0) {
                    // read Dialog.isFavouriteVisible()
                    DialogIsFavouriteVisible = null;
                if (dialog != null) {
                    DialogIsFavouriteVisible = dialog.isFavouriteVisible();
                }
                updateLiveDataRegistration(13, DialogIsFavouriteVisible);


                if (DialogIsFavouriteVisible != null) {
                    // read Dialog.isFavouriteVisible().getValue()
                    DialogIsFavouriteVisibleGetValue = DialogIsFavouriteVisible.getValue();
                }
            }
            // 0x1c000 is 0x10000 | 0x8000 | 0x4000, the bit for slot 14 (view-artist visibility).
            if ((dirtyFlags & 0x1c000L) != 0) {
                    // read Dialog.isViewArtistVisible()
                    DialogIsViewArtistVisible = null;
                if (dialog != null) {
                    DialogIsViewArtistVisible = dialog.isViewArtistVisible();
                }
                updateLiveDataRegistration(14, DialogIsViewArtistVisible);


                if (DialogIsViewArtistVisible != null) {
                    // read Dialog.isViewArtistVisible().getValue()
                    DialogIsViewArtistVisibleGetValue = DialogIsViewArtistVisible.getValue();
                }
            }
        }
        // Listeners are attached only on a full pass. Setting a new dialog does not need them
        // again because each click reads mDialog when it happens.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.btnNegative.setOnClickListener(mCallback320);
            this.layoutAddToMyMusic.setOnClickListener(mCallback316);
            this.layoutAddToPlaylist.setOnClickListener(mCallback315);
            this.layoutFavourite.setOnClickListener(mCallback314);
            this.layoutPlayTrackRadio.setOnClickListener(mCallback319);
            this.layoutViewAlbum.setOnClickListener(mCallback318);
            this.layoutViewArtist.setOnClickListener(mCallback317);
        }
        // The cover image gets the flag and mboundView1 gets its negation, using the same mask as
        // the read block above.
        if ((dirtyFlags & 0x18002L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.ivAlbumCover, DialogIsAlbumCoverVisibleGetValue);
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView1, dialogIsAlbumCoverVisibleNot);
        }
        if ((dirtyFlags & 0x18488L) != 0) {

            // Passes the three values read together with the fixed integers 75 and 75. A null
            // dialog sends nulls for all three values.
            com.quavorio.BindingAdapterKt.loadAlbumCover(this.ivAlbumCover, DialogAlbumCoverUrlGetValue, DialogMusicServiceSourceGetValue, DialogDeviceItemGetValue, java.lang.Integer.valueOf(75), java.lang.Integer.valueOf(75));
        }
        // From here on, each view update uses the same mask as the block that read its value, so a
        // view is touched only when its source was re-read.
        if ((dirtyFlags & 0x18001L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.layoutAddToMyMusic, DialogIsAddToMyMusicVisibleGetValue);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.layoutAddToPlaylist, DialogIsAddToPlaylistVisibleGetValue);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.layoutFavourite, DialogIsFavouriteVisibleGetValue);
        }
        if ((dirtyFlags & 0x18800L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.layoutPlayTrackRadio, DialogIsPlayTrackRadioVisibleGetValue);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.layoutViewAlbum, DialogIsViewAlbumVisibleGetValue);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.layoutViewArtist, DialogIsViewArtistVisibleGetValue);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            // The text may be null when the dialog or its value is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, DialogMyMusicTitleGetValue);
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            // Passes the Integer as it is, which may be null.
            com.quavorio.BindingAdapterKt.setImgRes(this.mboundView6, DialogFavouriteIconGetValue);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, DialogFavouriteTitleGetValue);
        }
        if ((dirtyFlags & 0x18200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, DialogArtistNameGetValue);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, DialogSongNameGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id stored in the callback object: 1 favourite, 2 add to playlist, 3 add
        // to my music, 4 view artist, 5 view album, 6 play track radio, 7 cancel. An id outside 1
        // to 7 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.music.more.MoreDialog dialog = mDialog;



                // mDialog is copied to a local and checked, so a click that arrives before
                // setDialog, or after the dialog is set to null, is ignored.
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialog.onFavouriteBtnClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.music.more.MoreDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialog.onAddToPlaylistBtnClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.music.more.MoreDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialog.onAddToMyMusicBtnClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.music.more.MoreDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialog.onViewArtistBtnClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.music.more.MoreDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialog.onViewAlbumBtnClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.music.more.MoreDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialog.onPlayTrackRadioBtnClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.music.more.MoreDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialog.onCancelClick();
                }
                break;
            }
        }
    }

}
