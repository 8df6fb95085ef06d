/*
 * Keeps a calibrating screen's speaker image in step with a view model's LiveData list of string
 * pairs, and applies a fixed loading style to the loading icon once per full rebind. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and schedule a rebind. executeBindings later
 * takes and clears those bits under the lock and runs only the view updates whose bits are set.
 * Bit 0x1 is a LiveData value change, 0x4 a new view model and 0x8 a full invalidation.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class FragmentMultichannelCalibratingBindingImpl extends FragmentMultichannelCalibratingBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no binding expressions get slots 3 and 4, after the tagged slots
        // 0 to 2 (root, image, loading icon). That is why mapBindings below is sized at 5.
        sViewsWithIds.put(R.id.item_root_layout, 3);
        sViewsWithIds.put(R.id.title, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMultichannelCalibratingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMultichannelCalibratingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, id 0, which holds the LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (com.quavorio.hkone.MultiChannelSpeakerView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find these views, so the views keep no binding
        // markers.
        this.image.setTag(null);
        this.ivLoading.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so it replaces the all-ones initial value and
                // leaves 0x8 alone as the full-rebind marker. Both guards in executeBindings
                // accept that bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 18 and 41 route to the two setters. Any other id returns false, so the caller can
        // tell the variable is unsupported here.
        if (18 == variableId) {
            setFragment((com.quavorio.multichannel.MultichannelCalibratingFragment) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.multichannel.MultichannelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.quavorio.multichannel.MultichannelCalibratingFragment Fragment) {
        // Only stores the fragment. executeBindings never reads it, so this needs no dirty bit and
        // no rebind.
        this.mFragment = Fragment;
    }
    public void setViewModel(@Nullable com.quavorio.multichannel.MultichannelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read getModelNameAndColors and move the observer onto
            // whatever LiveData the new view model returns.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so every other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelModelNameAndColors((androidx.lifecycle.LiveData<java.util.List<android.util.Pair<java.lang.String, java.lang.String>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelModelNameAndColors(androidx.lifecycle.LiveData<java.util.List<android.util.Pair<java.lang.String, java.lang.String>>> ViewModelModelNameAndColors, int fieldId) {
        // The LiveData observer reports fieldId 0 when its value changes. Setting 0x1 re-runs the
        // image update without a new view model.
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
        // Snapshotting and clearing under the lock means a change that arrives mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.multichannel.MultichannelViewModel viewModel = mViewModel;
        // Update LiveData
        androidx.lifecycle.LiveData<java.util.List<android.util.Pair<java.lang.String, java.lang.String>>> viewModelModelNameAndColors = null;

        // 0xd is 0x1, 0x4 and 0x8 combined. For example, setViewModel leaves 0x4, and 0x4 & 0xd is
        // non-zero, so the image is refreshed.
        if ((dirtyFlags & 0xdL) != 0) {

                // read viewModel != null ? viewModel.getModelNameAndColors() : null
                viewModelModelNameAndColors = (viewModel != null) ? viewModel.getModelNameAndColors() : null;
                // Switches slot 0's observer to the current LiveData, or drops it when the view
                // model is null.
                updateLiveDataRegistration(0, viewModelModelNameAndColors);


                // read viewModel.getModelNameAndColors().getValue()
                java.util.List<android.util.Pair<java.lang.String, java.lang.String>> viewModelModelNameAndColorsGetValue = null;
                // A null view model or LiveData passes a null list to setDeviceImages.
                if (viewModelModelNameAndColors != null) {
                    viewModelModelNameAndColorsGetValue = viewModelModelNameAndColors.getValue();
                }
                // read BindingAdapterKt.setDeviceImages(image, viewModel.getModelNameAndColors().getValue())
                com.quavorio.BindingAdapterKt.setDeviceImages(this.image, viewModelModelNameAndColorsGetValue);
        }
        // The argument is a constant, so this runs only on full invalidation (0x8), never on data
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {
            // read BindingAdapterKt.loadingStyle2(ivLoading, true)
            com.quavorio.BindingAdapterKt.loadingStyle2(this.ivLoading, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
