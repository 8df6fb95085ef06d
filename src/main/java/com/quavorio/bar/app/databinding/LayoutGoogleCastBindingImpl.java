/*
 * Binds an IGoogleCastDialog to a dialog layout with a close icon, a logo, a title and three
 * included sub-layouts, one for each ChromeCastUIState screen. Setting the dialog object, or a
 * change in one of its three observed LiveData values, sets bits in mDirtyFlags and schedules a
 * rebind. executeBindings then reads the object's values and pushes them to the views. It shows
 * only the sub-layout that matches the current state, hands the same object to each sub-layout and
 * runs their pending bindings. A close-icon click reaches _internalCallbackOnClick through
 * mCallback268. mDirtyFlags is read and written only inside synchronized(this).
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutGoogleCastBindingImpl extends LayoutGoogleCastBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots in all; setIncludes on slot 0 (the root) puts the three included
        // layouts into slots 4, 5 and 6, in the order listed.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_google_cast_available", "layout_google_cast_help_improve", "layout_google_cast_you_are_ready_to_start"},
            new int[] {4, 5, 6},
            new int[] {R.layout.layout_google_cast_available,
                R.layout.layout_google_cast_help_improve,
                R.layout.layout_google_cast_you_are_ready_to_start});
        // Null means no view is mapped by id alone, so every slot is filled from the root, the
        // tagged views and the includes.
        sViewsWithIds = null;
    }
    // pending rebind flags, one bit per observed field
    private long mDirtyFlags = -1L;
    /**
     * Close-icon listener, built once in the constructor and attached in executeBindings only when
     * the full-invalidate bit 0x80 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback268;

    public LayoutGoogleCastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 7-slot array that the private constructor casts: 0 container, 1
        // title, 2 close icon, 3 logo, 4 to 6 the includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutGoogleCastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of observed local fields, matching cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.quavorio.bar.app.databinding.LayoutGoogleCastAvailableBinding) bindings[4]
            , (com.quavorio.bar.app.databinding.LayoutGoogleCastHelpImproveBinding) bindings[5]
            , (com.quavorio.bar.app.databinding.LayoutGoogleCastYouAreReadyToStartBinding) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // These views were found through their tags during mapping; the tags are cleared once the
        // references are held.
        this.container.setTag(null);
        this.icClose.setTag(null);
        this.icLogo.setTag(null);
        // Each include is registered as an observed child so that its changes come back through
        // onFieldChange.
        setContainedBinding(this.layoutAvailable);
        setContainedBinding(this.layoutHelpImprove);
        setContainedBinding(this.layoutYouAreReadyToStart);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Id 1 is the sourceId handed to _internalCallbackOnClick; with a single listener the
        // callback ignores it.
        mCallback268 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first rebind applies every binding, including the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies inside every mask tested in executeBindings (0xf1, 0xc1, 0xc0, 0xd0,
                // 0xe0, 0x80), so it alone makes every branch run; plain assignment is enough
                // because it covers all other bits.
                mDirtyFlags = 0x80L;
        }
        // The includes are rebound from this binding's executeBindings through executeBindingsOn,
        // so they are invalidated with it.
        layoutAvailable.invalidateAll();
        layoutHelpImprove.invalidateAll();
        layoutYouAreReadyToStart.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True if this binding or any include still has work; flags are checked under the
            // lock, the includes after it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutAvailable.hasPendingBindings()) {
            return true;
        }
        if (layoutHelpImprove.hasPendingBindings()) {
            return true;
        }
        if (layoutYouAreReadyToStart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the id under which this layout's iGoogleCast variable is dispatched, the same id
        // passed to notifyPropertyChanged; any other id returns false, meaning the variable is not
        // part of this layout.
        if (19 == variableId) {
            setIGoogleCast((com.quavorio.streaming.google.IGoogleCastDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIGoogleCast(@Nullable com.quavorio.streaming.google.IGoogleCastDialog IGoogleCast) {
        this.mIGoogleCast = IGoogleCast;
        synchronized(this) {
            // 0x40 marks the object itself as replaced and is part of masks 0xc1, 0xc0, 0xd0 and
            // 0xe0, so a new object re-reads every value and re-registers every LiveData.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The includes get the same owner so that their LiveData observation follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutAvailable.setLifecycleOwner(lifecycleOwner);
        layoutHelpImprove.setLifecycleOwner(lifecycleOwner);
        layoutYouAreReadyToStart.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId names the observed object: 0, 4 and 5 are the dialog's LiveData values, 1
        // to 3 the includes. Each handler sets its bit and returns true only for fieldId 0;
        // anything else returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIGoogleCastChromecastImgRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeLayoutHelpImprove((com.quavorio.bar.app.databinding.LayoutGoogleCastHelpImproveBinding) object, fieldId);
            case 2 :
                return onChangeLayoutYouAreReadyToStart((com.quavorio.bar.app.databinding.LayoutGoogleCastYouAreReadyToStartBinding) object, fieldId);
            case 3 :
                return onChangeLayoutAvailable((com.quavorio.bar.app.databinding.LayoutGoogleCastAvailableBinding) object, fieldId);
            case 4 :
                return onChangeIGoogleCastChromecastTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeIGoogleCastChromeCastUIStatus((androidx.lifecycle.LiveData<com.quavorio.oobe.wifi.flow.ChromeCastUIState>) object, fieldId);
        }
        return false;
    }
    /**
     * Example: a new logo resource posted to the LiveData sets 0x1, and in executeBindings mask
     * 0xc1 then re-reads only that value and calls setImgRes.
     */
    private boolean onChangeIGoogleCastChromecastImgRes(androidx.lifecycle.LiveData<java.lang.Integer> IGoogleCastChromecastImgRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x2, 0x4 and 0x8 from the include handlers are tested by no view update in
     * executeBindings; the rebind they cause reaches the includes through executeBindingsOn.
     */
    private boolean onChangeLayoutHelpImprove(com.quavorio.bar.app.databinding.LayoutGoogleCastHelpImproveBinding LayoutHelpImprove, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutYouAreReadyToStart(com.quavorio.bar.app.databinding.LayoutGoogleCastYouAreReadyToStartBinding LayoutYouAreReadyToStart, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutAvailable(com.quavorio.bar.app.databinding.LayoutGoogleCastAvailableBinding LayoutAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIGoogleCastChromecastTitle(androidx.lifecycle.LiveData<java.lang.String> IGoogleCastChromecastTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIGoogleCastChromeCastUIStatus(androidx.lifecycle.LiveData<com.quavorio.oobe.wifi.flow.ChromeCastUIState> IGoogleCastChromeCastUIStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> iGoogleCastChromecastImgRes = null;
        int iGoogleCastDialogBackgroundRes = 0;
        boolean iGoogleCastCloseBtnVisible = false;
        java.lang.Integer iGoogleCastChromecastImgResGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> iGoogleCastChromecastTitle = null;
        boolean isAvailable = false;
        boolean isHelpImprove = false;
        androidx.lifecycle.LiveData<com.quavorio.oobe.wifi.flow.ChromeCastUIState> iGoogleCastChromeCastUIStatus = null;
        java.lang.String iGoogleCastChromecastTitleGetValue = null;
        com.quavorio.streaming.google.IGoogleCastDialog iGoogleCast = mIGoogleCast;
        boolean isYouAreReadyToStart = false;
        com.quavorio.oobe.wifi.flow.ChromeCastUIState iGoogleCastChromeCastUIStatusGetValue = null;

        // 0xf1 is the union of the four read masks (0xc1, 0xc0, 0xd0, 0xe0); if only include bits
        // are set, no value is read.
        if ((dirtyFlags & 0xf1L) != 0) {
                // Runs for a logo LiveData change (0x1), a new object (0x40) or a full invalidate
                // (0x80).
                if ((dirtyFlags & 0xc1L) != 0) {

                        // read iGoogleCast != null ? iGoogleCast.chromecastImgRes : null
                        iGoogleCastChromecastImgRes = ((iGoogleCast) != null) ? iGoogleCast.getChromecastImgRes() : null;
                        // Observes the current LiveData as local field 0, so later changes arrive
                        // as onFieldChange case 0.
                        updateLiveDataRegistration(0, iGoogleCastChromecastImgRes);


                        // With no object or no LiveData the value stays null, and setImgRes
                        // receives null.
                        if (iGoogleCastChromecastImgRes != null) {
                            // read iGoogleCast.chromecastImgRes.getValue()
                            iGoogleCastChromecastImgResGetValue = iGoogleCastChromecastImgRes.getValue();
                        }
                }
                if ((dirtyFlags & 0xc0L) != 0) {

                        // Without an object the background stays 0 and the close icon's visibility
                        // flag stays false.
                        if (iGoogleCast != null) {
                            // read iGoogleCast.dialogBackgroundRes
                            iGoogleCastDialogBackgroundRes = iGoogleCast.getDialogBackgroundRes();
                            // read iGoogleCast.closeBtnVisible
                            iGoogleCastCloseBtnVisible = iGoogleCast.getCloseBtnVisible();
                        }
                }
                // Runs for a title change (0x10), a new object or a full invalidate; the LiveData
                // is observed as local field 4.
                if ((dirtyFlags & 0xd0L) != 0) {

                        // read iGoogleCast != null ? iGoogleCast.chromecastTitle : null
                        iGoogleCastChromecastTitle = ((iGoogleCast) != null) ? iGoogleCast.getChromecastTitle() : null;
                        updateLiveDataRegistration(4, iGoogleCastChromecastTitle);


                        if (iGoogleCastChromecastTitle != null) {
                            // read iGoogleCast.chromecastTitle.getValue()
                            iGoogleCastChromecastTitleGetValue = iGoogleCastChromecastTitle.getValue();
                        }
                }
                // Runs for a status change (0x20), a new object or a full invalidate; the LiveData
                // is observed as local field 5.
                if ((dirtyFlags & 0xe0L) != 0) {

                        // read iGoogleCast != null ? iGoogleCast.chromeCastUIStatus : null
                        iGoogleCastChromeCastUIStatus = ((iGoogleCast) != null) ? iGoogleCast.getChromeCastUIStatus() : null;
                        updateLiveDataRegistration(5, iGoogleCastChromeCastUIStatus);


                        // The three flags below compare enum references, so at most one is true; a
                        // null status leaves all three false and hides every include.
                        if (iGoogleCastChromeCastUIStatus != null) {
                            // read iGoogleCast.chromeCastUIStatus.getValue()
                            iGoogleCastChromeCastUIStatusGetValue = iGoogleCastChromeCastUIStatus.getValue();
                        }


                        // read com.quavorio.oobe.wifi.flow.ChromeCastUIState.YOU_ARE_READY_TO_START_CASTING == iGoogleCast.chromeCastUIStatus.getValue()
                        isYouAreReadyToStart = (com.quavorio.oobe.wifi.flow.ChromeCastUIState.YOU_ARE_READY_TO_START_CASTING) == (iGoogleCastChromeCastUIStatusGetValue);
                        // read com.quavorio.oobe.wifi.flow.ChromeCastUIState.HELP_IMPROVE == iGoogleCast.chromeCastUIStatus.getValue()
                        isHelpImprove = (com.quavorio.oobe.wifi.flow.ChromeCastUIState.HELP_IMPROVE) == (iGoogleCastChromeCastUIStatusGetValue);
                        // read com.quavorio.oobe.wifi.flow.ChromeCastUIState.AVAILABLE == iGoogleCast.chromeCastUIStatus.getValue()
                        isAvailable = (com.quavorio.oobe.wifi.flow.ChromeCastUIState.AVAILABLE) == (iGoogleCastChromeCastUIStatusGetValue);
                }
        }
        // Only a new object or a full invalidate reach here; the same object is handed to each
        // include, which then marks itself dirty.
        if ((dirtyFlags & 0xc0L) != 0) {

            // setBackgroundResource(0), the value when no object is set, removes the background.
            this.container.setBackgroundResource(iGoogleCastDialogBackgroundRes);
            com.quavorio.BindingAdapterKt.isVisible(this.icClose, iGoogleCastCloseBtnVisible);
            this.layoutAvailable.setIGoogleCast(iGoogleCast);
            this.layoutHelpImprove.setIGoogleCast(iGoogleCast);
            this.layoutYouAreReadyToStart.setIGoogleCast(iGoogleCast);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Attached only on a full invalidate; the listener reads mIGoogleCast at click time,
            // so it needs no reattaching when the object changes.
            this.icClose.setOnClickListener(mCallback268);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            com.quavorio.BindingAdapterKt.setImgRes(this.icLogo, iGoogleCastChromecastImgResGetValue);
        }
        // Example: status HELP_IMPROVE gives isHelpImprove true and the other two false, so only
        // layoutHelpImprove's root is shown.
        if ((dirtyFlags & 0xe0L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.layoutAvailable.getRoot(), isAvailable);
            com.quavorio.BindingAdapterKt.isVisible(this.layoutHelpImprove.getRoot(), isHelpImprove);
            com.quavorio.BindingAdapterKt.isVisible(this.layoutYouAreReadyToStart.getRoot(), isYouAreReadyToStart);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The text is null when no object or no title LiveData is present.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, iGoogleCastChromecastTitleGetValue);
        }
        // Runs after the includes received the object above, so they bind against the new object
        // in the same pass.
        executeBindingsOn(layoutAvailable);
        executeBindingsOn(layoutHelpImprove);
        executeBindingsOn(layoutYouAreReadyToStart);
    }
    /**
     * sourceId is ignored because the close icon is the only source. mIGoogleCast is read once
     * into a local, so the null check and the call see the same object; with no object the click
     * does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // iGoogleCast
        com.quavorio.streaming.google.IGoogleCastDialog iGoogleCast = mIGoogleCast;
        // iGoogleCast != null
        boolean iGoogleCastJavaLangObjectNull = false;



        iGoogleCastJavaLangObjectNull = (iGoogleCast) != (null);
        if (iGoogleCastJavaLangObjectNull) {


            iGoogleCast.onCloseBtnClick();
        }
    }

}
