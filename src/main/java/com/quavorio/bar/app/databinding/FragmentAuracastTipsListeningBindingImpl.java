/*
 * Binds the listening-tips layout so that the fragment's runAnim LiveData drives playMusicAnim on
 * icWave. Setting the fragment or a change of runAnim sets a dirty bit and requests a rebind.
 * executeBindings then re-registers the observer, reads the current value and passes it on. The
 * activity and view model are stored but never read here.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class FragmentAuracastTipsListeningBindingImpl extends FragmentAuracastTipsListeningBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 means runAnim changed, 0x2 means the fragment was replaced, and 0x10 means a full
     * refresh. The constructor's invalidateAll replaces the all-ones start value with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tv_tips is looked up by id; it takes slot 2 of a three-slot array, after the root
        // at 0 and icWave at 1.
        sViewsWithIds.put(R.id.tv_tips, 2);
    }

    public FragmentAuracastTipsListeningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentAuracastTipsListeningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observed local field: runAnim at id 0.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.icWave.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setFragment((com.quavorio.auracast.fragment.AuraCastTipsListeningFragment) variable);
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

    public void setFragment(@Nullable com.quavorio.auracast.fragment.AuraCastTipsListeningFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Stores the activity without setting a dirty bit or requesting a rebind, because
     * executeBindings reads neither it nor the view model.
     */
    public void setActivity(@Nullable com.quavorio.auracast.AuraCastActivity Activity) {
        this.mActivity = Activity;
    }
    public void setViewModel(@Nullable com.quavorio.auracast.AuraCastViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentRunAnim((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a new LiveData value, marks bit 0x1; any other id returns false and triggers
     * no rebind.
     */
    private boolean onChangeFragmentRunAnim(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentRunAnim, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: after setFragment, dirtyFlags is 0x2, which matches 0x13. The new fragment's
     * runAnim LiveData is registered in slot 0, replacing the old one or removing it when it is
     * null, and its value (possibly null) goes to playMusicAnim.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.auracast.fragment.AuraCastTipsListeningFragment fragment = mFragment;
        java.lang.Boolean fragmentRunAnimGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentRunAnim = null;

        if ((dirtyFlags & 0x13L) != 0) {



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
        // Uses the same mask as the read block, so playMusicAnim always receives the value just
        // read.
        if ((dirtyFlags & 0x13L) != 0) {

            com.quavorio.BindingAdapterKt.playMusicAnim(this.icWave, fragmentRunAnimGetValue);
        }
    }
}
