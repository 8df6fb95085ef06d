/*
 * Keeps the activity_partylight_ota screen in step with its activity, adapter and view model, and
 * routes clicks on the two title views to the activity. Each setter ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits, and pushes only the values
 * whose bits are set into the two included layouts (loading and list) and the title views. The
 * activity's pageViewStyle LiveData is observed as local field 0, so a change to its value sets
 * bit 0x1 and switches which included page is visible. Setters and the rebind pass change
 * mDirtyFlags only while holding this object's lock.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class ActivityPartylightOtaBindingImpl extends ActivityPartylightOtaBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots match the count given to mapBindings below. Slot 0 is the root, 1 and 2 are
        // the title image and text, 3 and 4 are the loading and list includes placed under view 0,
        // and 5 is the title bar found by ID.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_partylight_ota_loading", "layout_partylight_ota_list"},
            new int[] {3, 4},
            new int[] {com.quavorio.bar.app.R.layout.layout_partylight_ota_loading,
                com.quavorio.bar.app.R.layout.layout_partylight_ota_list});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutPartylightOtaLoadingBinding mboundView01;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutPartylightOtaListBinding mboundView02;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback415;
    /**
     * Each listener carries a source ID, 2 for mCallback415 and 1 for mCallback414, and
     * _internalCallbackOnClick switches on it.
     */
    private final android.view.View.OnClickListener mCallback414;

    public ActivityPartylightOtaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPartylightOtaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable fields this binding tracks: the pageViewStyle LiveData
        // that is registered in slot 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.quavorio.bar.app.databinding.LayoutPartylightOtaLoadingBinding) bindings[3];
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (com.quavorio.bar.app.databinding.LayoutPartylightOtaListBinding) bindings[4];
        setContainedBinding(this.mboundView02);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // The tags on the bound views are cleared above; setRootTag then tags the root with this
        // binding.
        setRootTag(root);
        // listeners
        mCallback415 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback414 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Runs only after both listeners exist, so the first rebind pass (bit 0x10) can attach
        // them to the title views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x10 alone selects every block in
                // executeBindings: each mask tested there (0x15, 0x14, 0x12, 0x18, 0x10) contains
                // it.
                mDirtyFlags = 0x10L;
        }
        // The included layouts are invalidated too, so their own views refresh in the same pass.
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or either included layout still has changes
            // that have not been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These IDs are the same ones each setter passes to notifyPropertyChanged: 2 for the
        // adapter, 1 for the activity, 41 for the view model. Any other ID returns false, and a
        // value of the wrong type throws ClassCastException.
        if (2 == variableId) {
            setAdapter((com.quavorio.ota.partylight.PartyLightOtaListAdapter) variable);
        }
        else if (1 == variableId) {
            setActivity((com.quavorio.ota.partylight.PartyLightOtaActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.ota.partylight.PartyLightOtaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.quavorio.ota.partylight.PartyLightOtaListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 marks the adapter; only the 0x12 block reads it, and only the list layout
            // receives the adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quavorio.ota.partylight.PartyLightOtaActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 marks the activity. It is part of mask 0x15 (re-read pageViewStyle and both
            // visibilities) and mask 0x14 (hand the activity to both included layouts).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.ota.partylight.PartyLightOtaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 marks the view model; only the 0x18 block reads it, and only the list layout
            // receives it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down so the included layouts observe their LiveData under the same
        // lifecycle as this binding.
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered; any other ID reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityPageViewStyle((androidx.lifecycle.LiveData<com.quavorio.ota.partylight.PageViewStyle>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityPageViewStyle(androidx.lifecycle.LiveData<com.quavorio.ota.partylight.PageViewStyle> ActivityPageViewStyle, int fieldId) {
        // Only field ID 0 sets bit 0x1, and returning true asks the base class to rebind. Other
        // field IDs change nothing.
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
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean activityPageViewStylePageViewStyleLoading = false;
        int activityPageViewStyleListVMBindingLoadingCodeActivity18 = 0;
        com.quavorio.ota.partylight.PageViewStyle activityPageViewStyle = null;
        androidx.lifecycle.LiveData<com.quavorio.ota.partylight.PageViewStyle> activityPageViewStyle1 = null;
        boolean activityPageViewStylePageViewStyleList = false;
        // Each field is read once into a local, so the whole pass uses one value even if a setter
        // replaces the field meanwhile.
        com.quavorio.ota.partylight.PartyLightOtaListAdapter adapter = mAdapter;
        int activityPageViewStyleListVMBindingLoadingCodeActivity19 = 0;
        com.quavorio.ota.partylight.PartyLightOtaActivity activity = mActivity;
        com.quavorio.ota.partylight.PartyLightOtaViewModel viewModel = mViewModel;
        long dirtyFlagsAndBtnDisabledListVMTrue = dirtyFlags & 0x10L;
        if ((dirtyFlagsAndBtnDisabledListVMTrue != 0) && (dirtyFlagsAndBtnDisabledListVMTrue != 0)) {
                dirtyFlags = dirtyFlags | 0x20L;
        }

        // Recomputed when the LiveData value, the activity or a full invalidation changed; 0x15 is
        // 0x1, 0x4 and 0x10 combined.
        if ((dirtyFlags & 0x15L) != 0) {



                if (activity != null) {
                    // read activity.pageViewStyle
                    activityPageViewStyle1 = activity.getPageViewStyle();
                }
                // Runs on every activity change, so slot 0 always follows the current activity's
                // LiveData. With a null activity it is given null.
                updateLiveDataRegistration(0, activityPageViewStyle1);


                if (activityPageViewStyle1 != null) {
                    // read activity.pageViewStyle.getValue()
                    activityPageViewStyle = activityPageViewStyle1.getValue();
                }


                // read (activity.pageViewStyle.getValue()) instanceof (com.quavorio.ota.partylight.PageViewStyle.Loading)
                activityPageViewStylePageViewStyleLoading = (activityPageViewStyle) instanceof com.quavorio.ota.partylight.PageViewStyle.Loading;
                // read (activity.pageViewStyle.getValue()) instanceof (com.quavorio.ota.partylight.PageViewStyle.List)
                activityPageViewStylePageViewStyleList = (activityPageViewStyle) instanceof com.quavorio.ota.partylight.PageViewStyle.List;
            if((dirtyFlags & 0x15L) != 0) {
                if(activityPageViewStylePageViewStyleLoading) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x15L) != 0) {
                if(activityPageViewStylePageViewStyleList) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read activity.pageViewStyle.getValue() instanceof com.quavorio.ota.partylight.PageViewStyle.Loading ? View.VISIBLE : View.GONE
                activityPageViewStyleListVMBindingLoadingCodeActivity18 = ((activityPageViewStylePageViewStyleLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read activity.pageViewStyle.getValue() instanceof com.quavorio.ota.partylight.PageViewStyle.List ? View.VISIBLE : View.GONE
                activityPageViewStyleListVMBindingLoadingCodeActivity19 = ((activityPageViewStylePageViewStyleList) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Loading shows the loading page and hides the list, and List does the opposite. A null
        // activity, a null value or any other style makes both instanceof checks false and hides
        // both pages.
        if ((dirtyFlags & 0x15L) != 0) {

            this.mboundView01.getRoot().setVisibility(activityPageViewStyleListVMBindingLoadingCodeActivity18);
            this.mboundView02.getRoot().setVisibility(activityPageViewStyleListVMBindingLoadingCodeActivity19);
        }
        // Both included layouts receive the same activity whenever it changes or on full
        // invalidation.
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView01.setActivity(activity);
            this.mboundView02.setActivity(activity);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView02.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView02.setViewModel(viewModel);
        }
        // This runs only on full invalidation, so the listeners are attached once. The second
        // title view is set GONE, and it receives no clicks while it stays hidden.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback414);
            this.mboundView2.setVisibility(android.view.View.GONE);
            this.mboundView2.setOnClickListener(mCallback415);
        }
        // Flushes the included layouts' own pending bindings in this pass, after the values above
        // have been handed to them.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1 comes from mCallback414 on the title image and calls onBackPressed.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.quavorio.ota.partylight.PartyLightOtaActivity viewModel = mActivity;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The activity was read once into a local, so a concurrent setActivity(null)
                // cannot null it between this check and the call. A null activity makes the click
                // do nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onBackPressed();
                }
                break;
            }
            // Source 2 comes from mCallback415 on the second title view and calls onGeneFail after
            // the same null check.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.quavorio.ota.partylight.PartyLightOtaActivity viewModel = mActivity;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onGeneFail();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
