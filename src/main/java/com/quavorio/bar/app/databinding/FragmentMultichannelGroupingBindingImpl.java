/*
 * Updates a grouping screen's speaker image and progress bar from a view model's LiveData and a
 * plain maximum value. Bits in mDirtyFlags record what changed: 0x1 progress LiveData, 0x2
 * name-and-colour list LiveData, 0x8 a new view model, and 0x10 full invalidation. executeBindings
 * clears the bits and re-reads only the matching sources. It pushes the list to the image inside
 * the read phase and sets max and progress afterwards. setFragment only stores its value.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class FragmentMultichannelGroupingBindingImpl extends FragmentMultichannelGroupingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Untagged views with ids take slots 3 and 4, after tagged slots 0 to 2, giving
        // mapBindings below a size of 5.
        sViewsWithIds.put(R.id.item_root_layout, 3);
        sViewsWithIds.put(R.id.title, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMultichannelGroupingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMultichannelGroupingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields give slot 0 for progress and slot 1 for the name-and-colour list.
        super(bindingComponent, root, 2
            , (com.quavorio.hkone.MultiChannelSpeakerView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the all-ones initial value. 0x10 is in every guard below, so
                // the first pass sets everything.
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
        // Ids 18 and 41 map to the two setters. Other ids return false.
        if (18 == variableId) {
            setFragment((com.quavorio.multichannel.MultichannelGroupingFragment) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.multichannel.MultichannelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.quavorio.multichannel.MultichannelGroupingFragment Fragment) {
        // Stores the fragment only. executeBindings never reads it, so no bit is set and no rebind
        // is requested.
        this.mFragment = Fragment;
    }
    public void setViewModel(@Nullable com.quavorio.multichannel.MultichannelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every data guard, so a new view model re-reads progress, the list and
            // the maximum.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelModelNameAndColors((androidx.lifecycle.LiveData<java.util.List<android.util.Pair<java.lang.String, java.lang.String>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelProgress, int fieldId) {
        // Observer callbacks report fieldId 0 on a value change. 0x1 refreshes progress only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelModelNameAndColors(androidx.lifecycle.LiveData<java.util.List<android.util.Pair<java.lang.String, java.lang.String>>> ViewModelModelNameAndColors, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelMaxProgress = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgress = null;
        int viewModelProgressGetValueInt = 0;
        java.lang.Integer viewModelProgressGetValue = null;
        com.quavorio.multichannel.MultichannelViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<android.util.Pair<java.lang.String, java.lang.String>>> viewModelModelNameAndColors = null;

        // 0x1b is 0x1, 0x2, 0x8 and 0x10 combined, so any pending change enters the read phase.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel != null ? viewModel.getProgress() : null
                    viewModelProgress = (viewModel != null) ? viewModel.getProgress() : null;
                    // Moves slot 0's observer to the view model's progress LiveData, or drops it
                    // when the view model is null.
                    updateLiveDataRegistration(0, viewModelProgress);


                    // read viewModel.progress.getValue()
                    viewModelProgressGetValue = (viewModelProgress != null) ? viewModelProgress.getValue() : null;
                    // read safeUnbox(viewModel.progress.getValue())
                    viewModelProgressGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressGetValue);


            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel != null ? viewModel.getModelNameAndColors() : null
                    viewModelModelNameAndColors = (viewModel != null) ? viewModel.getModelNameAndColors() : null;
                    // Registers slot 1 so later list changes set 0x2 and re-run setDeviceImages
                    // below.
                    updateLiveDataRegistration(1, viewModelModelNameAndColors);


                    // read viewModel.getModelNameAndColors().getValue()
                    java.util.List<android.util.Pair<java.lang.String, java.lang.String>> viewModelModelNameAndColorsGetValue = null;
                    if (viewModelModelNameAndColors != null) {
                        viewModelModelNameAndColorsGetValue = viewModelModelNameAndColors.getValue();
                    }
                    // read BindingAdapterKt.setDeviceImages(image, viewModel.getModelNameAndColors().getValue())
                    com.quavorio.BindingAdapterKt.setDeviceImages(this.image, viewModelModelNameAndColorsGetValue);


            }
            // getMaxProgress is a plain value, not observed. It is re-read only on a new view
            // model or full invalidation (0x18), and is 0 when the view model is null.
            if ((dirtyFlags & 0x18L) != 0) {


                    // read viewModel != null ? viewModel.getMaxProgress() : 0
                    viewModelMaxProgress = (viewModel != null) ? viewModel.getMaxProgress() : 0;
            }
        }
        // Max is set before progress because ProgressBar clamps progress to its current max. For
        // example, with the old max at 100 and new values of max 200 and progress 150, setting
        // progress first would store 100.
        if ((dirtyFlags & 0x18L) != 0) {

            this.progressBar.setMax(viewModelMaxProgress);
        }
        // 0x19 also fires for progress-only changes, which set 0x1 and skip setMax.
        if ((dirtyFlags & 0x19L) != 0) {

            this.progressBar.setProgress(viewModelProgressGetValueInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
