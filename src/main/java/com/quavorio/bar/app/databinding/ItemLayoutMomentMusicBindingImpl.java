/*
 * Binds a music moment item to a MomentViewModel and a MomentActivity. The view model's album
 * cover URL and music id LiveData drive the cover image, the add-playlist icon and the description
 * text, and its device's WiFi state drives a mask on the playlist area. Setters and LiveData
 * callbacks set bits in mDirtyFlags, and requestRebind schedules executeBindings. executeBindings
 * takes and clears those bits under the lock and recomputes only the values whose masks match.
 * Clicks on the playlist area and on the description go through two generated listeners to
 * _internalCallbackOnClick, which reads the activity at click time.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class ItemLayoutMomentMusicBindingImpl extends ItemLayoutMomentMusicBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views with no bound expression are listed here; the bound children take slots 1 to
        // 4 from their binding tags, which leaves these ids at slots 5 to 8.
        sViewsWithIds.put(R.id.layout_root, 5);
        sViewsWithIds.put(R.id.layout_text, 6);
        sViewsWithIds.put(R.id.tv_moment_name, 7);
        sViewsWithIds.put(R.id.layout_add_playlist, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback607;
    private final android.view.View.OnClickListener mCallback606;

    public ItemLayoutMomentMusicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, four bound views and four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemLayoutMomentMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two local fields are the observed LiveData, albumCoverUrl in slot 0 and musicId in
        // slot 1. The casts follow the superclass parameter order, for example ivAddPlaylist from
        // slot 4 and ivAlbumCover from slot 3.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings read on each view with a bound expression.
        this.ivAddPlaylist.setTag(null);
        this.ivAlbumCover.setTag(null);
        this.layoutPlaylist.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMomentNameDesc.setTag(null);
        setRootTag(root);
        // listeners
        mCallback607 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback606 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Runs after both listeners exist, because the first executeBindings installs them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 sets only the initial-binding bit, and every condition in executeBindings
                // includes it, so this recomputes and reapplies everything, listener setup
                // included.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36, 1 and 41 are the ids for self, activity and viewModel; any other id returns false.
        if (36 == variableId) {
            setSelf((com.quavorio.moment.EnumMoment) variable);
        }
        else if (1 == variableId) {
            setActivity((com.quavorio.moment.MomentActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.moment.MomentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelf(@Nullable com.quavorio.moment.EnumMoment Self) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads mSelf.
        this.mSelf = Self;
    }

    public void setActivity(@Nullable com.quavorio.moment.MomentActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // No mask in executeBindings includes bit 0x8; the activity matters only when a click
            // arrives, because the callback reads mActivity then.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.quavorio.moment.MomentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every data mask (0x31, 0x30, 0x32), so a new view model re-reads both
            // LiveData, re-registers their observers and re-reads the device.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot given to updateLiveDataRegistration, so 0 is
                // albumCoverUrl and 1 is musicId; the casts depend on that pairing.
                return onChangeViewModelAlbumCoverUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMusicId((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAlbumCoverUrl(androidx.lifecycle.LiveData<java.lang.String> ViewModelAlbumCoverUrl, int fieldId) {
        // fieldId 0 means the whole value changed. Only then is bit 0x1 set and true returned, and
        // a true result makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMusicId(androidx.lifecycle.LiveData<java.lang.String> ViewModelMusicId, int fieldId) {
        // Same rule as for the album cover, but it sets bit 0x2 so that only the music id reads
        // and the description adapters rerun.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and clearing under the lock means a change that arrives during the
            // rest of the method sets fresh bits and triggers another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMusicIdGetValue = null;
        com.quavorio.moment.MomentActivity activity = mActivity;
        com.quavorio.moment.MomentViewModel viewModel = mViewModel;
        java.lang.String viewModelAlbumCoverUrlViewModelAlbumCoverUrlGetValue = null;
        com.quavorio.discover.bean.OneDevice viewModelDevice = null;
        boolean viewModelDeviceWiFiOnline = false;
        boolean viewModelDeviceWiFiOnlineViewModelDeviceWiFiOnlineIsViewMod = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAlbumCoverUrl = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMusicId = null;
        boolean viewModelAlbumCoverUrlJavaLangStringViewModelAlbumCoverUrlGe = false;

        // 0x33 covers every bit that the reads below depend on; a change carrying only 0x8 skips
        // all of them.
        if ((dirtyFlags & 0x33L) != 0) {
            // Example: a new cover URL sets dirty to 0x1. 0x1 & 0x31 is nonzero, so the cover is
            // re-read, while 0x1 & 0x30 and 0x1 & 0x32 are 0, so the device and the music id are
            // left alone.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.albumCoverUrl
                    viewModelAlbumCoverUrl = viewModel.getAlbumCoverUrl();
                }
                // Registers an observer on the current LiveData in field slot 0 and replaces any
                // earlier one; passing null drops the registration when there is no view model.
                updateLiveDataRegistration(0, viewModelAlbumCoverUrl);


                // A null LiveData or a null value leaves the string null, and TextUtils.isEmpty
                // treats null and "" alike, so an unset cover counts as empty.
                if (viewModelAlbumCoverUrl != null) {
                    // read viewModel.albumCoverUrl.getValue()
                    viewModelAlbumCoverUrlViewModelAlbumCoverUrlGetValue = viewModelAlbumCoverUrl.getValue();
                }

                // read android.text.TextUtils.isEmpty(viewModel.albumCoverUrl.getValue())
                viewModelAlbumCoverUrlJavaLangStringViewModelAlbumCoverUrlGe = android.text.TextUtils.isEmpty(viewModelAlbumCoverUrlViewModelAlbumCoverUrlGetValue);
            }
            // The device is not observed, so its WiFi state is re-read only when the view model
            // changes or on the initial binding.
            if((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.device
                        viewModelDevice = viewModel.getDevice();
                    }


                    // A missing view model or device leaves the online flag false, which makes the
                    // mask input below true.
                    if (viewModelDevice != null) {
                        // read viewModel.device.WiFiOnline
                        viewModelDeviceWiFiOnline = viewModelDevice.isWiFiOnline();
                    }


                    // read viewModel.device.WiFiOnline == false
                    viewModelDeviceWiFiOnlineViewModelDeviceWiFiOnlineIsViewMod = (viewModelDeviceWiFiOnline) == (false);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.musicId
                    viewModelMusicId = viewModel.getMusicId();
                }
                // Same registration pattern in slot 1 for musicId.
                updateLiveDataRegistration(1, viewModelMusicId);


                if (viewModelMusicId != null) {
                    // read viewModel.musicId.getValue()
                    viewModelMusicIdGetValue = viewModelMusicId.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Gets true when the cover URL is null or empty, and false otherwise.
            com.quavorio.BindingAdapterKt.isVisible(this.ivAddPlaylist, viewModelAlbumCoverUrlJavaLangStringViewModelAlbumCoverUrlGe);
            com.quavorio.BindingAdapterKt.loadMomentAlbumCover(this.ivAlbumCover, viewModelAlbumCoverUrlViewModelAlbumCoverUrlGetValue);
        }
        // Listeners are attached only on the initial binding; they keep working because they read
        // mActivity at click time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.layoutPlaylist.setOnClickListener(mCallback606);
            this.tvMomentNameDesc.setOnClickListener(mCallback607);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Gets true when the device is offline or missing.
            com.quavorio.BindingAdapterKt.mask(this.layoutPlaylist, viewModelDeviceWiFiOnlineViewModelDeviceWiFiOnlineIsViewMod);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Both adapters get the same music id, which is null when the view model or its
            // LiveData is null or holds no value yet.
            com.quavorio.BindingAdapterKt.decoMomentIcon(this.tvMomentNameDesc, viewModelMusicIdGetValue);
            com.quavorio.BindingAdapterKt.decoMomentNameDesc(this.tvMomentNameDesc, viewModelMusicIdGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is layoutPlaylist and source 2 is tvMomentNameDesc, as wired in the constructor
        // and the first binding.
        switch (sourceId) {
            case 1: {
                com.quavorio.moment.MomentActivity activity = mActivity;
                // With no activity set, the click does nothing.
                if (activity != null) {
                    activity.onAddPlayListBtnClick();
                }
                break;
            }
            case 2: {
                com.quavorio.moment.MomentActivity activity = mActivity;
                if (activity != null) {
                    activity.onMusicListInfoIcClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.albumCoverUrl
        0x2L: viewModel.musicId
        0x8L: activity
        0x10L: viewModel
        0x20L: initial binding
    */
}
