/*
 * Keeps the moment-screen views in step with a FullMomentFragment by observing ten of its LiveData
 * values and sending five button clicks back to it. All change state sits in a 12-bit dirty mask.
 * Bits 0x1 to 0x200 stand for the ten LiveData slots, 0x400 for the fragment itself and 0x800 for
 * a full invalidation. setFragment, invalidateAll and the onChange handlers only set bits and
 * request a rebind. executeBindings later takes and clears the mask, re-reads just the dirty
 * values, re-registers their observers and pushes them into the views. The click listeners are
 * built once in the constructor and attached on a full-invalidation pass.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

/**
 * Implements the Listener interface so that the five OnClickListener objects can route clicks back
 * into _internalCallbackOnClick.
 */
public class FragmentOneMomentBindingImpl extends FragmentOneMomentBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * This layout includes no other layouts, so null is handed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots 12 to 16 for the views found by id: the three layout
        // containers, icVolume and sbVolume. No binding expression in this class touches them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 12);
        sViewsWithIds.put(R.id.layout_control, 13);
        sViewsWithIds.put(R.id.layout_player_control, 14);
        sViewsWithIds.put(R.id.ic_volume, 15);
        sViewsWithIds.put(R.id.sb_volume, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The text view in slot 9 shows the device name. It has no public field in the base class, so
     * only this class reaches it.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // runtime
    @NonNull
    private final android.view.View.OnClickListener mCallback310;
    /**
     * The listeners are final and built once, so a rebind never allocates new ones. The id given
     * to each constructor, not the number in the field name, decides which action a click runs.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback308;
    @NonNull
    private final android.view.View.OnClickListener mCallback311;
    @NonNull
    private final android.view.View.OnClickListener mCallback309;
    @NonNull
    private final android.view.View.OnClickListener mCallback307;
    // state
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks root and fills a 17-slot array, indices 0 to 16, which the private
     * constructor then unpacks.
     */
    public FragmentOneMomentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Slot positions are fixed by the layout: for example bindings[10] is icMoment and bindings[1]
     * is ivBack. Slots 0 and 9 stay private to this class. The 10 passed up matches the ten slots
     * onFieldChange handles.
     */
    private FragmentOneMomentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.SeekBar) bindings[16]
            , (com.galsaza.view.custom_view.MarqueeTextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.galsaza.view.custom_view.MarqueeTextView) bindings[4]
            );
        // Clears the tags mapBindings used to find these views. icVolume, sbVolume and the layout
        // containers were found by id instead, so they need no clearing.
        this.icMoment.setTag(null);
        this.icNext.setTag(null);
        this.icPrevious.setTag(null);
        this.icStop.setTag(null);
        this.icTimer.setTag(null);
        this.ivAlbumCover.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvSubTitle.setTag(null);
        this.tvTimerTicker.setTag(null);
        this.tvTitle.setTag(null);
        // Records this binding on the root view, which lets the library find the same binding
        // again from that view.
        setRootTag(root);
        // listeners
        mCallback310 = new OnClickListener(this, 4);
        mCallback308 = new OnClickListener(this, 2);
        mCallback311 = new OnClickListener(this, 5);
        mCallback309 = new OnClickListener(this, 3);
        mCallback307 = new OnClickListener(this, 1);
        // Schedules the first full pass. The listeners must already exist, because that pass
        // attaches them. The field starts at -1, with every bit set, until this replaces it with
        // 0x800.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x800 is part of every test mask in executeBindings, so
                // any bits pending before are covered anyway.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a LiveData change that has not
            // been applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the same id setFragment passes to notifyPropertyChanged. Any other id returns
        // false and changes nothing.
        if (18 == variableId) {
            // A value of any type other than FullMomentFragment makes this cast throw
            // ClassCastException.
            setFragment((com.quavorio.music.player.FullMomentFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.quavorio.music.player.FullMomentFragment Fragment) {
        // Only 0x400 is set, not 0x800, so the listeners are not re-attached. They read mFragment
        // at click time and so reach the new fragment anyway.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies observers of the fragment property before the view update is scheduled.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when the LiveData registered in slot localFieldId changes. The slot numbers match
        // those given to updateLiveDataRegistration in executeBindings; for example, slot 4 is the
        // title.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentTickerTimeTxt((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFragmentIsTickerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentSubTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFragmentIsControllable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeFragmentTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeFragmentIsMomentIconVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeFragmentMomentIconImgRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeFragmentDeviceName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeFragmentAlbumCoverUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeFragmentIsAlbumCoverVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // A slot outside 0 to 9 requests no rebind.
        return false;
    }
    /**
     * Each handler below reacts only to BR._all and sets one bit, here 0x1 for the ticker text.
     * Returning true asks the base class to schedule a rebind. Any other fieldId is ignored.
     */
    private boolean onChangeFragmentTickerTimeTxt(androidx.lifecycle.LiveData<java.lang.String> FragmentTickerTimeTxt, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: ticker visibility.
     */
    private boolean onChangeFragmentIsTickerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsTickerVisible, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: subtitle text.
     */
    private boolean onChangeFragmentSubTitle(androidx.lifecycle.LiveData<java.lang.String> FragmentSubTitle, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: whether the next and previous buttons are shown.
     */
    private boolean onChangeFragmentIsControllable(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsControllable, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: title text.
     */
    private boolean onChangeFragmentTitle(androidx.lifecycle.LiveData<java.lang.String> FragmentTitle, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: icMoment visibility.
     */
    private boolean onChangeFragmentIsMomentIconVisible(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsMomentIconVisible, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: icMoment image resource.
     */
    private boolean onChangeFragmentMomentIconImgRes(androidx.lifecycle.LiveData<java.lang.Integer> FragmentMomentIconImgRes, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: device name.
     */
    private boolean onChangeFragmentDeviceName(androidx.lifecycle.LiveData<java.lang.String> FragmentDeviceName, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: album cover URL.
     */
    private boolean onChangeFragmentAlbumCoverUrl(androidx.lifecycle.LiveData<java.lang.String> FragmentAlbumCoverUrl, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200, the highest LiveData bit. 0x400 and 0x800 belong to the fragment and to
     * full invalidation.
     */
    private boolean onChangeFragmentIsAlbumCoverVisible(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsAlbumCoverVisible, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock. A change that arrives during this pass then
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> fragmentTickerTimeTxt = null;
        java.lang.String fragmentTickerTimeTxtValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsTickerVisible = null;
        java.lang.Boolean fragmentIsTickerVisibleValue = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentSubTitle = null;
        java.lang.String fragmentSubTitleValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsControllable = null;
        java.lang.Boolean fragmentIsControllableValue = null;
        // Reading mFragment once keeps every lookup in this pass on the same fragment, even if
        // setFragment runs meanwhile.
        com.quavorio.music.player.FullMomentFragment fragment = mFragment;
        androidx.lifecycle.LiveData<java.lang.String> fragmentTitle = null;
        java.lang.String fragmentTitleValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsMomentIconVisible = null;
        java.lang.Boolean fragmentIsMomentIconVisibleValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentMomentIconImgRes = null;
        java.lang.Integer fragmentMomentIconImgResValue = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentDeviceName = null;
        java.lang.String fragmentDeviceNameValue = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentAlbumCoverUrl = null;
        java.lang.String fragmentAlbumCoverUrlValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsAlbumCoverVisible = null;
        java.lang.Boolean fragmentIsAlbumCoverVisibleValue = null;

        // 0xfff covers all twelve bits, so the read phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0xc01 is 0x800 | 0x400 | 0x1. The ticker text is re-read on full invalidation, on a
            // new fragment, or when its own LiveData fired. Each block below follows the same
            // pattern for its slot.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (fragment != null) {
                        // read fragment.tickerTimeTxt
                        fragmentTickerTimeTxt = fragment.getTickerTimeTxt();
                    }
                    // Runs even when the LiveData is null, which drops any observer left from an
                    // earlier fragment. A non-null LiveData is observed in slot 0, and its changes
                    // come back through onFieldChange case 0.
                    updateLiveDataRegistration(0, fragmentTickerTimeTxt);


                    // A missing fragment or LiveData leaves the value null, and that null is still
                    // pushed to the view below.
                    if (fragmentTickerTimeTxt != null) {
                        // read fragment.tickerTimeTxt.getValue()
                        fragmentTickerTimeTxtValue = fragmentTickerTimeTxt.getValue();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (fragment != null) {
                        // read fragment.isTickerVisible
                        fragmentIsTickerVisible = fragment.isTickerVisible();
                    }
                    updateLiveDataRegistration(1, fragmentIsTickerVisible);


                    if (fragmentIsTickerVisible != null) {
                        // read fragment.isTickerVisible.getValue()
                        fragmentIsTickerVisibleValue = fragmentIsTickerVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (fragment != null) {
                        // read fragment.subTitle
                        fragmentSubTitle = fragment.getSubTitle();
                    }
                    updateLiveDataRegistration(2, fragmentSubTitle);


                    if (fragmentSubTitle != null) {
                        // read fragment.subTitle.getValue()
                        fragmentSubTitleValue = fragmentSubTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (fragment != null) {
                        // read fragment.isControllable
                        fragmentIsControllable = fragment.isControllable();
                    }
                    updateLiveDataRegistration(3, fragmentIsControllable);


                    if (fragmentIsControllable != null) {
                        // read fragment.isControllable.getValue()
                        fragmentIsControllableValue = fragmentIsControllable.getValue();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (fragment != null) {
                        // read fragment.title
                        fragmentTitle = fragment.getTitle();
                    }
                    updateLiveDataRegistration(4, fragmentTitle);


                    if (fragmentTitle != null) {
                        // read fragment.title.getValue()
                        fragmentTitleValue = fragmentTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (fragment != null) {
                        // read fragment.isMomentIconVisible
                        fragmentIsMomentIconVisible = fragment.isMomentIconVisible();
                    }
                    updateLiveDataRegistration(5, fragmentIsMomentIconVisible);


                    if (fragmentIsMomentIconVisible != null) {
                        // read fragment.isMomentIconVisible.getValue()
                        fragmentIsMomentIconVisibleValue = fragmentIsMomentIconVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (fragment != null) {
                        // read fragment.momentIconImgRes
                        fragmentMomentIconImgRes = fragment.getMomentIconImgRes();
                    }
                    updateLiveDataRegistration(6, fragmentMomentIconImgRes);


                    if (fragmentMomentIconImgRes != null) {
                        // read fragment.momentIconImgRes.getValue()
                        fragmentMomentIconImgResValue = fragmentMomentIconImgRes.getValue();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (fragment != null) {
                        // read fragment.deviceName
                        fragmentDeviceName = fragment.getDeviceName();
                    }
                    updateLiveDataRegistration(7, fragmentDeviceName);


                    if (fragmentDeviceName != null) {
                        // read fragment.deviceName.getValue()
                        fragmentDeviceNameValue = fragmentDeviceName.getValue();
                    }
            }
            // 0xd00 is 0x800 | 0x400 | 0x100, the album cover URL slot.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (fragment != null) {
                        // read fragment.albumCoverUrl
                        fragmentAlbumCoverUrl = fragment.getAlbumCoverUrl();
                    }
                    updateLiveDataRegistration(8, fragmentAlbumCoverUrl);


                    if (fragmentAlbumCoverUrl != null) {
                        // read fragment.albumCoverUrl.getValue()
                        fragmentAlbumCoverUrlValue = fragmentAlbumCoverUrl.getValue();
                    }
            }
            // 0xe00 is 0x800 | 0x400 | 0x200, the album cover visibility slot.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (fragment != null) {
                        // read fragment.isAlbumCoverVisible
                        fragmentIsAlbumCoverVisible = fragment.isAlbumCoverVisible();
                    }
                    updateLiveDataRegistration(9, fragmentIsAlbumCoverVisible);


                    if (fragmentIsAlbumCoverVisible != null) {
                        // read fragment.isAlbumCoverVisible.getValue()
                        fragmentIsAlbumCoverVisibleValue = fragmentIsAlbumCoverVisible.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc20L) != 0) {

            // Each view update runs only when its own mask matched. For example, a title change
            // alone (0x10) touches tvTitle and nothing else.
            com.quavorio.BindingAdapterKt.isVisible(this.icMoment, fragmentIsMomentIconVisibleValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // icMoment takes two separate inputs, visibility from slot 5 and image from slot 6, so
            // either can update without the other.
            com.quavorio.BindingAdapterKt.setImgRes(this.icMoment, fragmentMomentIconImgResValue);
        }
        // Listeners are attached only on full invalidation, which is the first pass after
        // construction or a later invalidateAll.
        if ((dirtyFlags & 0x800L) != 0) {

            this.icNext.setOnClickListener(mCallback311);
            this.icPrevious.setOnClickListener(mCallback310);
            this.icStop.setOnClickListener(mCallback309);
            this.icTimer.setOnClickListener(mCallback308);
            this.ivBack.setOnClickListener(mCallback307);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // One controllability value drives both the next and the previous button.
            com.quavorio.BindingAdapterKt.isVisible(this.icNext, fragmentIsControllableValue);
            com.quavorio.BindingAdapterKt.isVisible(this.icPrevious, fragmentIsControllableValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.ivAlbumCover, fragmentIsAlbumCoverVisibleValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // Visibility (0xe00) and image loading (0xd00) of ivAlbumCover are tracked apart. When
            // the fragment changes both run, visibility first.
            com.quavorio.BindingAdapterKt.loadMomentAlbumCover(this.ivAlbumCover, fragmentAlbumCoverUrlValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // mboundView9 receives the device name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, fragmentDeviceNameValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, fragmentSubTitleValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimerTicker, fragmentTickerTimeTxtValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // tvTimerTicker likewise gets its text (0xc01) and its visibility (0xc02) separately.
            com.quavorio.BindingAdapterKt.isVisible(this.tvTimerTicker, fragmentIsTickerVisibleValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, fragmentTitleValue);
        }
    }
    /**
     * Entry point for the five listeners. sourceId is the id each OnClickListener was built with.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.quavorio.music.player.FullMomentFragment fragment = mFragment;



        // mFragment was read once above, so the null check and the call see the same fragment.
        // With no fragment set, a click does nothing, and an unknown id also does nothing.
        switch(sourceId) {
            // Id 5, the icNext listener.
            case 5: {
                // fragment.onNextClick()
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onNextClick();
                }
                break;
            }
            // Id 4, the icPrevious listener.
            case 4: {
                // fragment.onPreviousClick()
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onPreviousClick();
                }
                break;
            }
            // Id 3, the icStop listener.
            case 3: {
                // fragment.onStopClick()
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onStopClick();
                }
                break;
            }
            // Id 2, the icTimer listener.
            case 2: {
                // fragment.onTimerClick()
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onTimerClick();
                }
                break;
            }
            // Id 1, the ivBack listener.
            case 1: {
                // fragment.onBackBtnClick()
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onBackBtnClick();
                }
                break;
            }
        }
    }
}
