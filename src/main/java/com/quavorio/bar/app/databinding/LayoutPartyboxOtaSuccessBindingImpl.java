/*
 * Binds the OTA success layout: the view model's targetVersion LiveData is shown in
 * tvContentsContent, and btnDone clicks go to the activity's onUpdateDoneBtnClick. Setters and the
 * LiveData observer only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock, then writes just the views each bit affects. No binding
 * step reads the activity; it is read only when btnDone is clicked, so changing it alone updates
 * no view. The constructor runs invalidateAll, which sets the one bit that attaches the click
 * listener.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class LayoutPartyboxOtaSuccessBindingImpl extends LayoutPartyboxOtaSuccessBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag; each id maps to its slot in the bindings
        // array, here slots 3 to 5, which reach the base class but are never written here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_whats_new, 3);
        sViewsWithIds.put(R.id.tv_contents_title, 4);
        sViewsWithIds.put(R.id.layout_control, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback35;

    public LayoutPartyboxOtaSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array from root: slot 0 is the root ConstraintLayout, 1 is
        // tvContentsContent and 2 is btnDone, the views this class updates, while slots 3 to 5
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutPartyboxOtaSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single targetVersion LiveData
        // registered under id 0 in executeBindings; the casts follow the base constructor's
        // parameter order, not slot order.
        super(bindingComponent, root, 1
            , (com.quavorio.widget.RoundCornerButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate the views this class updates.
        this.btnDone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContentsContent.setTag(null);
        // Attaches this binding to root so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback35 = new OnClickListener(this, 1);
        // Must come after mCallback35 is created, because the pass it schedules attaches that
        // listener to btnDone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate bit; it is assigned rather than ORed, and it lies in both
                // the 0xd and 0x8 masks, so the next pass redoes every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 routes to setActivity and 41 to setViewModel; any other id returns false
        // so the caller knows this layout has no such variable, and a value of the wrong type
        // throws ClassCastException.
        if (1 == variableId) {
            setActivity((com.quavorio.ota.partybox.PartyBoxOtaActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.ota.partybox.PartyBoxOtaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.quavorio.ota.partybox.PartyBoxOtaActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x2 is outside the 0xd mask in executeBindings, so a new activity rewrites no view;
            // it is picked up only when btnDone is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.ota.partybox.PartyBoxOtaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside 0xd, so the next pass rereads getTargetVersion(), moves the LiveData
            // observation to it and rewrites tvContentsContent.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the targetVersion LiveData registered in executeBindings; other ids
        // have no observed field here and are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTargetVersion((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTargetVersion(androidx.lifecycle.LiveData<java.lang.String> ViewModelTargetVersion, int fieldId) {
        // Only fieldId 0 marks bit 0x1; returning true tells the base class to schedule a rebind.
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
        synchronized(this) {
            // Copying and clearing inside the lock means a change that arrives while views are
            // being written sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.ota.partybox.PartyBoxOtaActivity activity = mActivity;
        com.quavorio.ota.partybox.PartyBoxOtaViewModel viewModel = mViewModel;
        java.lang.String viewModelTargetVersion = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTargetVersion1 = null;

        // 0xd is 0x1 | 0x4 | 0x8: a new targetVersion value, a new view model, or invalidateAll.
        // Example: setViewModel alone leaves 0x4, 0x4 & 0xd is nonzero, so this block runs while
        // the 0x8 block below is skipped.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.targetVersion
                    viewModelTargetVersion1 = viewModel.getTargetVersion();
                }
                // Registering under id 0 swaps the observation to the current LiveData; with no
                // view model it passes null, and the display receives a null string.
                updateLiveDataRegistration(0, viewModelTargetVersion1);


                if (viewModelTargetVersion1 != null) {
                    // read viewModel.targetVersion.getValue()
                    viewModelTargetVersion = viewModelTargetVersion1.getValue();
                }
        }
        // Only invalidateAll sets 0x8, so the listener is attached on the first pass and after
        // explicit invalidation, not on ordinary data changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnDone.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Same mask as the read above, so the adapter gets the value read in this pass,
            // possibly null.
            com.quavorio.BindingAdapterKt.targetVersion(this.tvContentsContent, viewModelTargetVersion);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.quavorio.ota.partybox.PartyBoxOtaActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // mActivity is copied to a local first, so the null check and the call see the same
        // object; with no activity set, the click is dropped.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            activity.onUpdateDoneBtnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.targetVersion
        flag 1 (0x2L): activity
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
