/*
 * Implements the stereo channel switch dialog binding. It maps the layout's views once and keeps
 * pending work in mDirtyFlags, guarded by synchronized(this). Changes to the dialog, the view
 * model, or the view model's two image-path LiveData values only set bits. executeBindings then
 * updates the two device images, the identify icon shown twice, and on a full pass the click
 * handlers. Clicks and the debounced switch action come back through _internalCallbackOnClick and
 * _internalCallbackInvoke. These read the current dialog or view model at event time, so a null
 * variable turns the action into a no-op.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class DialogMultiChannelStereoSwitchChannelBindingImpl extends DialogMultiChannelStereoSwitchChannelBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener, com.quavorio.bar.app.generated.callback.Function0.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 13 are found by view id, and slots 0 to 8 by binding tags, giving the 14 slots
     * passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.layout_multi_devices, 11);
        sViewsWithIds.put(R.id.layout_left_device, 12);
        sViewsWithIds.put(R.id.layout_right_device, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback469;
    private final android.view.View.OnClickListener mCallback471;
    private final kotlin.jvm.functions.Function0 mCallback470;
    private final android.view.View.OnClickListener mCallback472;

    public DialogMultiChannelStereoSwitchChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogMultiChannelStereoSwitchChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observed slots: 0 for rightDeviceImgPath and 1 for leftDeviceImgPath.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.btnClose.setTag(null);
        this.btnSwitch.setTag(null);
        this.ivLeftDeviceImage.setTag(null);
        this.ivRightDeviceImage.setTag(null);
        this.layoutFlashLeft.setTag(null);
        this.layoutFlashRight.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 5 and 8 hold two image views without public fields, and both receive the view
        // model's identify icon.
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback469 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback471 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback470 = new com.quavorio.bar.app.generated.callback.Function0(this, 2);
        mCallback472 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x10, which every mask in executeBindings includes, so the first
                // pass refreshes all views.
                mDirtyFlags = 0x10L;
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
        // Id 11 goes to setDialog and id 41 to setViewModel; any other id returns false. A value
        // of the wrong type fails the cast.
        if (11 == variableId) {
            setDialog((com.quavorio.control.MultiStereoSwitchChannelDialog) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.multichannel.MultiStereoSwitchChannelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.control.MultiStereoSwitchChannelDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x4 is tested by no mask in executeBindings. The click handler reads mDialog at
            // click time instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.quavorio.multichannel.MultiStereoSwitchChannelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of masks 0x19, 0x1a and 0x18, so a new view model re-reads both
            // image paths and the identify icon and moves both LiveData registrations.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the right image path and 1 is the left, matching the ids passed to
        // updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRightDeviceImgPath((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLeftDeviceImgPath((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRightDeviceImgPath(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
        // A value change sets bit 0x1, so only the right image is reloaded, through mask 0x19.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftDeviceImgPath(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
        // A value change sets bit 0x2, so only the left image is reloaded, through mask 0x1a.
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
            // Takes and clears the bits under the lock, so a change arriving during this pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.control.MultiStereoSwitchChannelDialog dialog = mDialog;
        java.lang.String viewModelLeftDeviceImgPathGetValue = null;
        java.lang.String viewModelRightDeviceImgPathGetValue = null;
        com.quavorio.multichannel.MultiStereoSwitchChannelViewModel viewModel = mViewModel;

        androidx.lifecycle.LiveData<java.lang.String> viewModelRightDeviceImgPath = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLeftDeviceImgPath = null;
        android.graphics.drawable.Drawable viewModelIdentifyIcon = null;

        // 0x19 is 0x10 | 0x8 | 0x1. With a null view model the LiveData stays null, slot 0 is
        // unregistered and loadImage receives null.
        if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.rightDeviceImgPath
                    viewModelRightDeviceImgPath = viewModel.getRightDeviceImgPath();
                }
                updateLiveDataRegistration(0, viewModelRightDeviceImgPath);


                if (viewModelRightDeviceImgPath != null) {
                    // read viewModel.rightDeviceImgPath.getValue()
                    viewModelRightDeviceImgPathGetValue = viewModelRightDeviceImgPath.getValue();
                }
        }
        // 0x18 is 0x10 | 0x8. The icon is read once from the view model and not observed, so a
        // later change shows only after a new view model or a full pass.
        if ((dirtyFlags & 0x18L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getIdentifyIcon()
                    viewModelIdentifyIcon = viewModel.getIdentifyIcon();
                }
        }
        // 0x1a is 0x10 | 0x8 | 0x2, the left-side counterpart of the 0x19 block, using slot 1.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.leftDeviceImgPath
                    viewModelLeftDeviceImgPath = viewModel.getLeftDeviceImgPath();
                }
                updateLiveDataRegistration(1, viewModelLeftDeviceImgPath);


                if (viewModelLeftDeviceImgPath != null) {
                    // read viewModel.leftDeviceImgPath.getValue()
                    viewModelLeftDeviceImgPathGetValue = viewModelLeftDeviceImgPath.getValue();
                }
        }
        // These listener objects never change, so they are attached only on a full pass.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnClose.setOnClickListener(mCallback469);
            // The switch button gets the Function0 through BindingAdapterKt.debounceClick rather
            // than a plain click listener.
            com.quavorio.BindingAdapterKt.debounceClick(this.btnSwitch, mCallback470);
            this.layoutFlashLeft.setOnClickListener(mCallback471);
            this.layoutFlashRight.setOnClickListener(mCallback472);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.quavorio.BindingAdapterKt.loadImage(this.ivLeftDeviceImage, viewModelLeftDeviceImgPathGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.quavorio.BindingAdapterKt.loadImage(this.ivRightDeviceImage, viewModelRightDeviceImgPathGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Both views get the same drawable instance from one read.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, viewModelIdentifyIcon);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView8, viewModelIdentifyIcon);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Close button: dismisses the dialog if one is set.
            case 1: {
                // dialog
                com.quavorio.control.MultiStereoSwitchChannelDialog dialog = mDialog;

                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.dismiss();
                }
                break;
            }
            // Left flash area, source id 3.
            case 3: {
                // viewModel
                com.quavorio.multichannel.MultiStereoSwitchChannelViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    viewModel.playToneGroupLeftChannel();
                }
                break;
            }
            // Right flash area, source id 4.
            case 4: {
                // viewModel
                com.quavorio.multichannel.MultiStereoSwitchChannelViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    viewModel.playToneGroupRightChannel();
                }
                break;
            }
        }
    }
    /**
     * Called for source id 2, the switch button's Function0; the id is not checked because it is
     * the only Function0 here.
     */
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // localize variables for thread safety
        // viewModel
        com.quavorio.multichannel.MultiStereoSwitchChannelViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.switchAuraCastStereoChannel();
        }
        return null;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.rightDeviceImgPath
        flag 1 (0x2L): viewModel.leftDeviceImgPath
        flag 2 (0x4L): dialog
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
