/*
 * Implements the connect-failure binding: it maps the layout's five views, keeps one dirty bit per
 * variable and refreshes the device image from dialog.getDevice(). On a full pass it also attaches
 * two click listeners to the double button control. Setters record the value, set a bit in
 * mDirtyFlags and call requestRebind. executeBindings later snapshots and clears the bits and runs
 * only the bindings whose masks match. Clicks arrive in _internalCallbackOnClick, which reads
 * mFlow at click time and calls onExit for the negative button or onRetry for the positive one.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class LayoutBleOobeConnectFailBindingImpl extends LayoutBleOobeConnectFailBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions are found by id and stored at slots 3 and
        // 4 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_speaker_name, 3);
        sViewsWithIds.put(R.id.layout_device, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback613;
    private final android.view.View.OnClickListener mCallback614;

    public LayoutBleOobeConnectFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills five slots: 0 root layout, 1 ivDevice, 2
        // layoutControl, 3 tvSpeakerName, 4 layoutDevice.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutBleOobeConnectFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no LiveData or observable fields are tracked by this
        // binding.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.quavorio.widget.ComponentButtonDoubleMini) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.ivDevice.setTag(null);
        this.layoutControl.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback613 = new OnClickListener(this, 1);
        mCallback614 = new OnClickListener(this, 2);
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. It is part of both masks tested in executeBindings,
                // so the pass after this refreshes the image and reattaches both listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning a setter or invalidateAll has run and
            // executeBindings has not yet cleared the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids are 17 flow, 11 dialog and 41 viewModel. Any other id changes nothing and
        // returns false, telling the caller the layout has no such variable.
        if (17 == variableId) {
            setFlow((com.quavorio.oobe.ble.flow.IOOBEFlow) variable);
        }
        else if (11 == variableId) {
            setDialog((com.quavorio.oobe.ble.BLEOOBEDialog) variable);
        }
        else if (41 != variableId) {
            variableSet = false;
        } else {
            setViewModel((com.quavorio.oobe.ble.BLEOOBEViewModel) variable);
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1, but neither mask in executeBindings includes it. The click handlers read mFlow
     * when clicked, so a new flow takes effect without a rebind.
     */
    public void setFlow(@Nullable com.quavorio.oobe.ble.flow.IOOBEFlow Flow) {
        this.mFlow = Flow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches mask 0xa, so the next pass reloads the device image for the new dialog.
     * notifyPropertyChanged(11) informs property-change listeners registered on this binding.
     */
    public void setDialog(@Nullable com.quavorio.oobe.ble.BLEOOBEDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Stores the view model only: it sets no dirty bit, sends no notification and requests no
     * rebind.
     */
    public void setViewModel(@Nullable com.quavorio.oobe.ble.BLEOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a setter that runs during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.oobe.ble.flow.IOOBEFlow flow = mFlow;
        com.quavorio.oobe.ble.BLEOOBEDialog dialog = mDialog;
        // Mask 0xa is dialog bit 0x2 | full bit 0x8. Example: after setDialog alone, dirtyFlags is
        // 0x2; 0x2 & 0xa = 0x2, so the image is refreshed, while 0x2 & 0x8 = 0, so the listeners
        // are left alone. A null dialog passes a null device to deviceImgForce.
        if ((dirtyFlags & 0xaL) != 0) {

            com.quavorio.BindingAdapterKt.deviceImgForce(this.ivDevice, (dialog != null ? dialog.getDevice() : null));
        }
        // The listener objects are fixed in the constructor, so they are attached only on a full
        // pass.
        if ((dirtyFlags & 0x8L) != 0) {

            com.quavorio.BindingAdapterKt.setOnNegativeButtonClickListener(this.layoutControl, (android.view.View.OnClickListener)mCallback613);
            com.quavorio.BindingAdapterKt.setOnPositiveButtonClickListener(this.layoutControl, (android.view.View.OnClickListener)mCallback614);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Negative button: ends the flow through onExit. With no flow set, the click does
            // nothing.
            case 1: {
                // flow != null
                boolean flowJavaLangObjectNull = false;
                // flow
                com.quavorio.oobe.ble.flow.IOOBEFlow flow = mFlow;



                flowJavaLangObjectNull = (flow) != (null);
                if (flowJavaLangObjectNull) {


                    flow.onExit();
                }
                break;
            }
            // Positive button: asks the flow to retry through onRetry, and is likewise skipped
            // when mFlow is null.
            case 2: {
                // flow != null
                boolean flowJavaLangObjectNull = false;
                // flow
                com.quavorio.oobe.ble.flow.IOOBEFlow flow = mFlow;



                flowJavaLangObjectNull = (flow) != (null);
                if (flowJavaLangObjectNull) {


                    flow.onRetry();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): flow
        flag 1 (0x2L): dialog
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
