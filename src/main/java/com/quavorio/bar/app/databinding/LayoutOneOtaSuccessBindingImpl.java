/*
 * Binds the one-OTA success layout to an OneOtaActivity and an OneOtaViewModel. Setters and
 * LiveData change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * then consumes those bits under the object lock and does every view write. It reads the view
 * model's targetFirmwareVersion LiveData into tvContentsContent through the targetVersion adapter,
 * and attaches btnDone's listener on a full refresh. A tap on btnDone reaches
 * _internalCallbackOnClick, which forwards it to whatever activity is held at that moment.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

/**
 * Implements the click callback interface so a single listener object, created with a source id,
 * can route taps back into this binding.
 */
public class LayoutOneOtaSuccessBindingImpl extends LayoutOneOtaSuccessBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding tag get fixed slots 3 to 5 in the bindings array, while slots 0
        // to 2 hold the root and the two tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_whats_new, 3);
        sViewsWithIds.put(R.id.tv_contents_title, 4);
        sViewsWithIds.put(R.id.layout_control, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor with source id 1 and attached to btnDone only on a
     * full-refresh pass.
     */
    private final android.view.View.OnClickListener mCallback528;

    public LayoutOneOtaSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 6 slots, indices 0 to 5, one for each view this binding keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutOneOtaSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the targetFirmwareVersion LiveData, and
        // each cast fixes which slot a view comes from, e.g. bindings[2] is btnDone.
        super(bindingComponent, root, 1
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The tags used to find these views are cleared once the views are held in fields.
        this.btnDone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContentsContent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback528 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with the full-refresh bit 0x8 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
            // Variable id 1 selects the activity and 41 the view model, and any other id returns
            // false; a value of the wrong type fails the cast.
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
            // Bit 0x2 lies outside the 0xd mask checked in executeBindings, so a new activity
            // changes no view; the click handler reads mActivity at tap time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.ota.one.OneOtaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls inside mask 0xd, so the next pass rereads targetFirmwareVersion from
            // the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered in executeBindings, and any other slot returns
                // false.
                return onChangeViewModelTargetFirmwareVersion((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTargetFirmwareVersion(androidx.lifecycle.LiveData<java.lang.String> ViewModelTargetFirmwareVersion, int fieldId) {
        // Only field id 0 marks the text stale, by setting bit 0x1, and returning true tells the
        // caller a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock means a change that arrives
        // mid-pass sets fresh bits for another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.ota.one.OneOtaActivity activity = mActivity;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTargetFirmwareVersion = null;
        java.lang.String viewModelTargetFirmwareVersionGetValue = null;
        com.quavorio.ota.one.OneOtaViewModel viewModel = mViewModel;

        // 0xd is 0x8|0x4|0x1, meaning a full refresh, a new view model or a LiveData change; e.g.
        // flags of 0x2 alone skip this block and leave the text unchanged.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.targetFirmwareVersion
                    viewModelTargetFirmwareVersion = viewModel.getTargetFirmwareVersion();
                }
                // Re-points observer slot 0 at the current LiveData, or at none when the view
                // model is null, so that later emissions reach onFieldChange.
                updateLiveDataRegistration(0, viewModelTargetFirmwareVersion);


                if (viewModelTargetFirmwareVersion != null) {
                    // read viewModel.targetFirmwareVersion.getValue()
                    viewModelTargetFirmwareVersionGetValue = viewModelTargetFirmwareVersion.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on a full refresh (0x8) because it never changes.
            this.btnDone.setOnClickListener(mCallback528);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives null when there is no view model, no LiveData or no value yet.
            com.quavorio.BindingAdapterKt.targetVersion(this.tvContentsContent, viewModelTargetFirmwareVersionGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // activity
        com.quavorio.ota.one.OneOtaActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        // A tap made while no activity is set is dropped.
        if (activityJavaLangObjectNull) {


            activity.onUpdateDoneBtnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.targetFirmwareVersion
        flag 1 (0x2L): activity
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
