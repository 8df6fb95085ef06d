/*
 * Binds the self-tuning step of the Wi-Fi setup dialog to its views. Five LiveData values on the
 * dialog drive the done button's text and visibility, the loading image, the Lottie animation and
 * the hint text, and the dialog's device picks the logo. Setters and LiveData change callbacks
 * only set bits in mDirtyFlags and request a rebind; executeBindings later snapshots those bits
 * and touches only the views whose masks match. Bits 0x1 to 0x10 stand for LiveData slots 0 to 4,
 * 0x20 for the dialog, 0x40 for the flow and 0x100 for a full rebind. A click on the done button
 * goes through a numbered callback to _internalCallbackOnClick, which hands the current tuning
 * state to the flow.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;
import com.quavorio.discover.bean.OneDevice;
import com.quavorio.oobe.wifi.flow.SelfTuningUIState;

/**
 * Implements OnClickListener.Listener so the shared click callback object can call back into this
 * binding with its source id.
 */
public class LayoutOobeSelfTuningBindingImpl extends LayoutOobeSelfTuningBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // layout_control has an id but no binding expression, so it is placed in slot 6 of the
        // seven-slot bindings array rather than being found through a binding tag.
        sViewsWithIds.put(R.id.layout_control, 6);
    }
    /**
     * Click listener for btnDone with source id 1; it is built once in the constructor and
     * attached only on a full bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback474;

    public LayoutOobeSelfTuningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills 7 slots: indices 0 to 5 from the views'
        // binding tags, and 6 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutOobeSelfTuningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData observer slots, one for each local field id 0 to 4 handled
        // in onFieldChange.
        super(bindingComponent, root, 5
            , (com.galsaza.view.component.ComponentButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags held binding markers that mapBindings needed to find these views; they are
        // cleared now that each view is held in a field.
        this.btnDone.setTag(null);
        this.container.setTag(null);
        this.ivDeviceLogo.setTag(null);
        this.ivLoading.setTag(null);
        this.lottieView.setTag(null);
        this.tvHint.setTag(null);
        setRootTag(root);
        // listeners
        mCallback474 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings attaches the click listener and
        // reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x100, so all views are refreshed and the
                // listener is attached. The value is assigned rather than ORed because a full
                // rebind already covers every other bit.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a LiveData change, means a bind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, so the caller can tell that the variable does not belong to
        // this layout.
        boolean variableSet = true;
        // variable ids: 11 = dialog, 17 = flow, 41 = viewModel
        if (11 == variableId) {
            setDialog((com.quavorio.oobe.wifi.WiFiOOBEDialog) variable);
        }
        else if (17 == variableId) {
            setFlow((com.quavorio.oobe.wifi.flow.IOOBEFlow) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.oobe.wifi.WiFiOOBEViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.quavorio.oobe.wifi.WiFiOOBEDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // 0x20 is part of every value mask, so a new dialog re-reads all five LiveData values
            // and the device, and moves each observer to the new dialog's LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setFlow(@Nullable com.quavorio.oobe.wifi.flow.IOOBEFlow Flow) {
        this.mFlow = Flow;
        synchronized(this) {
            // 0x40 appears in no mask in executeBindings, so a new flow changes no view; mFlow is
            // read only when the button is clicked.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.oobe.wifi.WiFiOOBEViewModel ViewModel) {
        // Stored only: it sets no dirty bit and requests no rebind, and nothing in this class
        // reads mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // so these cases must stay in step with those numbers. Returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogCalibrationBtnTxt((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDialogCalibrationUIStatus((androidx.lifecycle.MutableLiveData<com.quavorio.oobe.wifi.flow.SelfTuningUIState>) object, fieldId);
            case 2 :
                return onChangeDialogCalibrationBtnVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeDialogCalibrationTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeDialogCalibrationLoadingVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogCalibrationBtnTxt(androidx.lifecycle.LiveData<java.lang.String> Dialog_calibrationBtnTxt, int fieldId) {
        // A LiveData observer reports its change with field id 0; any other id leaves the flags
        // untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 matches only mask 0x121, so only the button text is refreshed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogCalibrationUIStatus(androidx.lifecycle.MutableLiveData<com.quavorio.oobe.wifi.flow.SelfTuningUIState> Dialog_calibrationUIStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 matches only mask 0x122, the Lottie animation block.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogCalibrationBtnVisible(androidx.lifecycle.LiveData<java.lang.Boolean> Dialog_calibrationBtnVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 matches only mask 0x124, the button visibility block.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogCalibrationTitle(androidx.lifecycle.LiveData<java.lang.String> Dialog_calibrationTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 matches only mask 0x128, the hint text block.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogCalibrationLoadingVisible(androidx.lifecycle.LiveData<java.lang.Boolean> Dialog_calibrationLoadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x10 matches only mask 0x130, the loading image's visibility and style.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change that arrives while the
            // views are being updated sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dialogCalibrationBtnTxt = null;
        boolean dialogCalibrationLoadingVisibleGetValue = false;
        int dialogCalibrationLoadingVisibleGetValue1 = 0;
        OneDevice dialogDevice = null;
        com.quavorio.oobe.wifi.WiFiOOBEDialog dialog = mDialog;
        com.quavorio.oobe.wifi.flow.SelfTuningUIState dialogCalibrationUIStatusGetValue = null;
        java.lang.Boolean dialogCalibrationBtnVisibleGetValue = null;
        java.lang.Boolean dialogCalibrationLoadingVisibleGetValueBoolean = null;
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        java.lang.String dialogCalibrationTitleGetValue = null;
        LiveData<String> dialogCalibrationBtnTxtLiveData = null;
        MutableLiveData<SelfTuningUIState> dialogCalibrationUIStatusLiveData = null;
        LiveData<Boolean> dialogCalibrationBtnVisibleLiveData = null;
        LiveData<String> dialogCalibrationTitleLiveData = null;
        LiveData<Boolean> dialogCalibrationLoadingVisibleLiveData = null;

        // 0x13f is the union of 0x100 (full), 0x20 (dialog) and the five LiveData bits 0x1 to
        // 0x10; if none of them is set, there is nothing to read.
        if ((dirtyFlags & 0x13fL) != 0) {


            // Example: after a change to only the button-text LiveData, dirtyFlags is 0x1. It
            // matches 0x121 but not 0x120, 0x122, 0x124, 0x128 or 0x130, so only this block runs
            // and only setTextResource is called below.
            if ((dirtyFlags & 0x121L) != 0) {
                if (dialog != null) {
                    // read dialog.calibrationBtnTxt
                    dialogCalibrationBtnTxtLiveData = dialog.getCalibrationBtnTxt();
                }
                // This call is made even when dialog is null, so the observer in slot 0 follows
                // the current LiveData, or is dropped when there is none.
                updateLiveDataRegistration(0, dialogCalibrationBtnTxtLiveData);


                if ((dirtyFlags & 0x121L) != 0) {
                    if(dialogCalibrationBtnTxtLiveData != null) {
                        // read dialog.calibrationBtnTxt.getValue()
                        dialogCalibrationBtnTxt = dialogCalibrationBtnTxtLiveData.getValue();
                    }
                }
            }
            // The device comes from a plain getter, not a LiveData, so it is re-read only on a
            // full bind or after a new dialog is set.
            if ((dirtyFlags & 0x120L) != 0) {

                if (dialog != null) {
                    // read dialog.getDevice()
                    dialogDevice = dialog.getDevice();
                }
            }
            if ((dirtyFlags & 0x122L) != 0) {


                if (dialog != null) {
                    // read dialog.calibrationUIStatus
                    dialogCalibrationUIStatusLiveData = dialog.getCalibrationUIStatus();
                }
                updateLiveDataRegistration(1, dialogCalibrationUIStatusLiveData);


                if ((dirtyFlags & 0x122L) != 0) {
                    if(dialogCalibrationUIStatusLiveData != null) {
                        // read dialog.calibrationUIStatus.getValue()
                        dialogCalibrationUIStatusGetValue = dialogCalibrationUIStatusLiveData.getValue();
                    }
                }
            }
            if ((dirtyFlags & 0x124L) != 0) {


                if (dialog != null) {
                    // read dialog.calibrationBtnVisible
                    dialogCalibrationBtnVisibleLiveData = dialog.getCalibrationBtnVisible();
                }
                updateLiveDataRegistration(2, dialogCalibrationBtnVisibleLiveData);


                if ((dirtyFlags & 0x124L) != 0) {
                    if(dialogCalibrationBtnVisibleLiveData != null) {
                        // read dialog.calibrationBtnVisible.getValue()
                        dialogCalibrationBtnVisibleGetValue = dialogCalibrationBtnVisibleLiveData.getValue();
                    }
                }
            }
            if ((dirtyFlags & 0x128L) != 0) {


                if (dialog != null) {
                    // read dialog.calibrationTitle
                    dialogCalibrationTitleLiveData = dialog.getCalibrationTitle();
                }
                updateLiveDataRegistration(3, dialogCalibrationTitleLiveData);


                if ((dirtyFlags & 0x128L) != 0) {
                    if(dialogCalibrationTitleLiveData != null) {
                        // read dialog.calibrationTitle.getValue()
                        dialogCalibrationTitleGetValue = dialogCalibrationTitleLiveData.getValue();
                    }
                }
            }
            if ((dirtyFlags & 0x130L) != 0) {


                if (dialog != null) {
                    // read dialog.calibrationLoadingVisible
                    dialogCalibrationLoadingVisibleLiveData = dialog.getCalibrationLoadingVisible();
                }
                updateLiveDataRegistration(4, dialogCalibrationLoadingVisibleLiveData);


                // The raw Boolean is kept for loadingStyle2 and is also negated through safeUnbox,
                // which turns null into false. Example: true gives false here and VISIBLE below,
                // while false or null gives true and GONE.
                if(dialogCalibrationLoadingVisibleLiveData != null) {
                    // read dialog.calibrationLoadingVisible.getValue()
                    dialogCalibrationLoadingVisibleGetValueBoolean = dialogCalibrationLoadingVisibleLiveData.getValue();
                }
                // read !androidx.databinding.ViewDataBinding.safeUnbox(dialog.calibrationLoadingVisible.getValue())
                dialogCalibrationLoadingVisibleGetValue = !androidx.databinding.ViewDataBinding.safeUnbox(dialogCalibrationLoadingVisibleGetValueBoolean);
                if((dirtyFlags & 0x130L) != 0) {
                    if(dialogCalibrationLoadingVisibleGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(dialog.calibrationLoadingVisible.getValue()) ? View.GONE : View.VISIBLE
                    dialogCalibrationLoadingVisibleGetValue1 = ((dialogCalibrationLoadingVisibleGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The click listener is attached only on a full bind, not again on later value changes.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnDone.setOnClickListener(mCallback474);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // The text and the visibility both go to app-level binding adapters as raw values,
            // which are null when the dialog or its LiveData is absent.
            com.quavorio.BindingAdapterKt.setTextResource(this.btnDone, dialogCalibrationBtnTxt);
        }
        if ((dirtyFlags & 0x124L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.btnDone, dialogCalibrationBtnVisibleGetValue);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            com.quavorio.BindingAdapterKt.deviceImgForce(this.ivDeviceLogo, dialogDevice);
        }
        if ((dirtyFlags & 0x130L) != 0) {

            // Visibility is set first; then loadingStyle2 gets the raw Boolean, which may be null.
            this.ivLoading.setVisibility(dialogCalibrationLoadingVisibleGetValue1);
            com.quavorio.BindingAdapterKt.loadingStyle2(this.ivLoading, dialogCalibrationLoadingVisibleGetValueBoolean);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            // The animation is chosen from the current SelfTuningUIState, which is null when the
            // dialog, its LiveData or its value is missing.
            com.quavorio.BindingAdapterKt.calibrationAnim(this.lottieView, dialogCalibrationUIStatusGetValue);
        }
        if ((dirtyFlags & 0x128L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, dialogCalibrationTitleGetValue);
        }
    }
    /**
     * Runs for clicks from mCallback474; sourceId is not checked because 1 is the only source. The
     * fields are copied into locals first, so a setter running at the same time cannot swap them
     * between the null check and the use.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // flow
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        // dialog
        com.quavorio.oobe.wifi.WiFiOOBEDialog dialog = mDialog;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;
        // flow != null
        boolean flowJavaLangObjectNull = false;
        // dialog.calibrationUIStatus.getValue()
        com.quavorio.oobe.wifi.flow.SelfTuningUIState dialogCalibrationUIStatusGetValue = null;
        // dialog.calibrationUIStatus
        androidx.lifecycle.MutableLiveData<com.quavorio.oobe.wifi.flow.SelfTuningUIState> dialogCalibrationUIStatus = null;



        flowJavaLangObjectNull = (flow) != (null);
        dialogJavaLangObjectNull = (dialog) != (null);
        // Nothing happens unless flow and dialog are both set and the dialog exposes a status
        // LiveData. The state passed on may still be null if that LiveData holds no value.
        if (flowJavaLangObjectNull && dialogJavaLangObjectNull) {

            dialogCalibrationUIStatus = dialog.getCalibrationUIStatus();

            if(dialogCalibrationUIStatus != null) {
                dialogCalibrationUIStatusGetValue = dialogCalibrationUIStatus.getValue();

                flow.onTuningBtnClick(dialogCalibrationUIStatusGetValue);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
