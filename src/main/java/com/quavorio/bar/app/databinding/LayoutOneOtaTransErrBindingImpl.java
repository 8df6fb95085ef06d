/*
 * Wires the two buttons of the OTA transfer error layout to an OneOtaActivity. Two click
 * listeners, with source ids 1 and 2, share _internalCallbackOnClick. That method sends try-again
 * and update-later taps to the activity held at tap time. No data is observed, so executeBindings
 * only attaches the listeners during a full refresh. The view model is stored, but no binding here
 * reads it.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutOneOtaTransErrBindingImpl extends LayoutOneOtaTransErrBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Untagged views take fixed slots 3 to 5, while slots 1 and 2 are the tagged buttons.
        sViewsWithIds.put(R.id.layout_contents, 3);
        sViewsWithIds.put(R.id.tv_contents_title, 4);
        sViewsWithIds.put(R.id.layout_control, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Source id 1, used for btnTryAgain.
     */
    private final android.view.View.OnClickListener mCallback338;
    /**
     * Source id 2, used for btnUpdateLater.
     */
    private final android.view.View.OnClickListener mCallback339;

    public LayoutOneOtaTransErrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutOneOtaTransErrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing observable is watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[1]
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.btnTryAgain.setTag(null);
        this.btnUpdateLater.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback338 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback339 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Sets the full-refresh bit 0x4 so the first pass attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (1 == variableId) {
            setActivity((com.quavorio.ota.one.OneOtaActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.ota.one.OneOtaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quavorio.ota.one.OneOtaActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 is outside the 0x4 mask checked in executeBindings, so the pass changes no
            // view; taps read mActivity directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.ota.one.OneOtaViewModel ViewModel) {
        // Only stored, with no flag set and no rebind, because no binding reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock keeps a concurrent change for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.ota.one.OneOtaActivity activity = mActivity;

        // Only a full refresh (0x4) attaches the listeners, so flags of 0x1 alone do nothing here.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnTryAgain.setOnClickListener(mCallback338);
            this.btnUpdateLater.setOnClickListener(mCallback339);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // activity
        com.quavorio.ota.one.OneOtaActivity activity = mActivity;


        // The source id given to each listener in the constructor picks the activity method, and
        // any other id does nothing.
        switch(sourceId) {
            case 1: {
                // activity != null
                if (activity != null) {


                    // Skipped when no activity is set, and the same holds for the update-later
                    // case below.
                    activity.onTryAgainBtnClick();
                }
                break;
            }
            case 2: {
                // activity != null
                if (activity != null) {


                    activity.onUpdateLaterBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
