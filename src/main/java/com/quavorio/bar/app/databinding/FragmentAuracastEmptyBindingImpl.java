/*
 * Implements the empty-state binding: it observes the fragment's run-animation LiveData and, on
 * each rebind, passes that value with the auracast_flow animation resource to lottieFlow. Only
 * setFragment and changes to the observed value mark the binding dirty; the activity and view
 * model are stored but never trigger a rebind.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.bar.app.R;

public class FragmentAuracastEmptyBindingImpl extends FragmentAuracastEmptyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views are reached through tags, so no table of id-only views is needed, and
        // mapBindings fills a 2-slot array.
        sViewsWithIds = null;
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentAuracastEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentAuracastEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One LiveData observation slot, used for the fragment's run-animation flag.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (LottieAnimationView) bindings[1]
            );
        this.layoutPartyWithoutBroadcaster.setTag(null);
        this.lottieFlow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit and sits in mask 0x13 beside 0x1 for the run flag
                // and 0x2 for the fragment.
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
        if (18 == variableId) {
            setFragment((com.quavorio.auracast.fragment.AuraCastEmptyFragment) variable);
        }
        else if (1 == variableId) {
            setActivity((com.quavorio.auracast.AuraCastActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.auracast.AuraCastViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.quavorio.auracast.fragment.AuraCastEmptyFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quavorio.auracast.AuraCastActivity Activity) {
        // Storing the activity sets no dirty bit and requests no rebind, and executeBindings never
        // reads it; the same holds for setViewModel below.
        this.mActivity = Activity;
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.auracast.AuraCastViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot registered, so every other localFieldId falls through to
                // false.
                return onChangeFragmentRunAnim((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentRunAnim(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentRunAnim, int fieldId) {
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
            // Taking and zeroing the flags under the lock lets a change during binding set bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int fragmentRunAnimInt0RawAuracastFlowInt0 = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentRunAnim = null;
        com.quavorio.auracast.fragment.AuraCastEmptyFragment fragment = mFragment;
        java.lang.Boolean fragmentRunAnimGetValue = null;

        // Example: setting a new fragment sets 0x2, 0x2 & 0x13 is nonzero, so the run flag is read
        // from the new fragment and slot 0 is registered against it.
        if ((dirtyFlags & 0x13L) != 0) {



            // animation resource for the flow
            fragmentRunAnimInt0RawAuracastFlowInt0 = R.raw.auracast_flow;
                if (fragment != null) {
                    // read fragment.runAnim
                    fragmentRunAnim = fragment.getRunAnim();
                }
                updateLiveDataRegistration(0, fragmentRunAnim);


                if (fragmentRunAnim != null) {
                    // read fragment.runAnim.getValue()
                    fragmentRunAnimGetValue = fragmentRunAnim.getValue();
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // With a null fragment or a LiveData holding no value, startAnim receives null
            // together with the resource id.
            com.quavorio.BindingAdapterKt.startAnim(this.lottieFlow, fragmentRunAnimInt0RawAuracastFlowInt0, fragmentRunAnimGetValue);
        }
    }
}
