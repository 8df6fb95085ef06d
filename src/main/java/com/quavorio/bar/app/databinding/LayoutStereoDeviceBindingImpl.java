/*
 * Binds the stereo-device layout to an activity that exposes two LiveData values: an image URL,
 * which is loaded into the device image, and a boolean, which chooses between the single device
 * image and the two-speaker layout. setActivity marks a dirty bit and requests a rebind.
 * executeBindings then takes a copy of the dirty bits and clears them under the object lock, reads
 * only the LiveData whose bits are set, observes them and pushes their values into the views.
 * LiveData changes come back through onFieldChange, which sets the matching bit so the next pass
 * refreshes only the views that depend on it.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class LayoutStereoDeviceBindingImpl extends LayoutStereoDeviceBinding {

    /**
     * Null means the layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have ids but no binding expression to their slots in the bindings array;
        // slots 0 to 2 are the tagged views that receive values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.speaker_right, 3);
        sViewsWithIds.put(R.id.speaker_left, 4);
        sViewsWithIds.put(R.id.barrier_left, 5);
        sViewsWithIds.put(R.id.barrier_right, 6);
        sViewsWithIds.put(R.id.guideline_v, 7);
    }

    public LayoutStereoDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: slots 0 to 7 cover the three tagged views and the
        // five id-only views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutStereoDeviceBindingImpl(java.lang.Object bindingComponent, View root, java.lang.Object[] bindings) {
        // The 2 is the number of observed local fields, matching ids 0 and 1 used for imgUrl and
        // showStereoLayout in onFieldChange and executeBindings.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The tags served only to locate these views, so they are cleared once the references are
        // held.
        this.imgDevice.setTag(null);
        this.twoSpeakerLayout.setTag(null);
        this.vsongInfoTopboxRaltator.setTag(null);
        setRootTag(root);
        // Construction ends with a full invalidation so the first pass runs every binding.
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

    @Override
    public void setActivity(@Nullable com.quavorio.ota.partybox.PartyBoxOtaActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 is in both 0x15 and 0x16, so a new activity makes the next pass fetch both
            // of its LiveData objects again and observe them in place of the old ones.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.ota.partybox.PartyBoxOtaViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityImgUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeActivityShowStereoLayout((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityImgUrl(androidx.lifecycle.LiveData<java.lang.String> ActivityImgUrl, int fieldId) {
        // Only fieldId 0 sets a bit; 0x1 lies in mask 0x15 but not 0x16, so only the image is
        // reloaded.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityShowStereoLayout(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityShowStereoLayout, int fieldId) {
        // 0x2 lies in mask 0x16 only, so a new boolean reruns the visibility updates without
        // reloading the image.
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
        // Copying and clearing inside one lock means a change that arrives during the pass sets
        // fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.ota.partybox.PartyBoxOtaActivity activity = mActivity;
        java.lang.String activityImgUrlGetValue = null;
        boolean activityShowStereoLayoutGetValueNot = false;
        java.lang.Boolean activityShowStereoLayoutGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> activityImgUrl = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityShowStereoLayout = null;

        // 0x17 joins every bit that leads to a LiveData read; a pass with only 0x8 set reads and
        // updates nothing.
        if ((dirtyFlags & 0x17L) != 0) {


            // Example: after setActivity alone dirtyFlags is 0x4; 0x4 & 0x15 is nonzero so the URL
            // is read, and 0x4 & 0x16 is nonzero so the boolean is read as well.
            if ((dirtyFlags & 0x15L) != 0) {
                    if (activity != null) {
                        // read activity.imgUrl
                        activityImgUrl = activity.getImgUrl();
                    }
                // Registration runs even with a null LiveData, which drops the observer on a
                // previously bound one.
                updateLiveDataRegistration(0, activityImgUrl);


                if (activityImgUrl != null) {
                    // read activity.imgUrl.getValue()
                    activityImgUrlGetValue = activityImgUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                    if (activity != null) {
                        // read activity.showStereoLayout
                        activityShowStereoLayout = activity.getShowStereoLayout();
                    }
                updateLiveDataRegistration(1, activityShowStereoLayout);


                if (activityShowStereoLayout != null) {
                    // read activity.showStereoLayout.getValue()
                    activityShowStereoLayoutGetValue = activityShowStereoLayout.getValue();
                }


                // read !activity.showStereoLayout.getValue()
                activityShowStereoLayoutGetValueNot = !androidx.databinding.ViewDataBinding.safeUnbox(activityShowStereoLayoutGetValue);
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.imgDevice, activityShowStereoLayoutGetValueNot);
            // imgDevice gets the unboxed negation while twoSpeakerLayout gets the raw Boolean,
            // which may be null, so once a value exists the two views always get opposite states.
            com.quavorio.BindingAdapterKt.isVisible(this.twoSpeakerLayout, activityShowStereoLayoutGetValue);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The URL is null when the activity, its LiveData or the value is missing, and it is
            // passed on unchanged.
            com.quavorio.BindingAdapterKt.loadImage(this.imgDevice, activityImgUrlGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.imgUrl
        flag 1 (0x2L): activity.showStereoLayout
        flag 2 (0x4L): activity
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
