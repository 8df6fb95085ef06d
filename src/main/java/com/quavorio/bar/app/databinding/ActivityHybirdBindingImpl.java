/*
 * Drives the mini-player strip of the hybrid screen from three LiveData values on the bound
 * activity: the item list, the adapter and a visibility flag. setActivity and LiveData callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and re-reads only the values whose own bit or the activity bit is set. It
 * then re-registers their observers and pushes the results to the views through BindingAdapterKt
 * helpers, with bit 0x10 marking a full refresh from invalidateAll.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class ActivityHybirdBindingImpl extends ActivityHybirdBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 3 and 4 are found by id; slots 0 to 2 (root, LinearLayout, RecyclerView) come
     * from binding tags in the layout, which the constructor clears afterwards.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.webview_container, 3);
        sViewsWithIds.put(R.id.music_service_container, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityHybirdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityHybirdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves local field ids 0, 1 and 2 for the observed miniPlayerItems,
        // miniPlayersAdapter and showMiniPlayer LiveData.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerViewMinis.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone still triggers every branch, because each mask checked in
                // executeBindings (0x19, 0x1a, 0x1c) includes bit 0x10.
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
        // Id 1 is the same id setActivity reports through notifyPropertyChanged; any other id
        // returns false and the value is ignored.
        if (1 == variableId) {
            setActivity((com.quavorio.webview.DeviceControlHybridActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.quavorio.webview.DeviceControlHybridActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x8 is in all three masks, so a new activity makes the next pass re-read and
            // re-register all three LiveData, replacing the observers on the old activity's
            // values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData emits; localFieldId tells which of the three
        // registrations made in executeBindings fired.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityMiniPlayerItems((androidx.lifecycle.LiveData<java.util.List<com.quavorio.music.mini.AbsPlayerItem>>) object, fieldId);
            case 1 :
                return onChangeActivityMiniPlayersAdapter((androidx.lifecycle.LiveData<com.quavorio.music.mini.MiniPlayersAdapter>) object, fieldId);
            case 2 :
                return onChangeActivityShowMiniPlayer((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityMiniPlayerItems(androidx.lifecycle.LiveData<java.util.List<com.quavorio.music.mini.AbsPlayerItem>> ActivityMiniPlayerItems, int fieldId) {
        // fieldId 0 means the whole value changed, which is how LiveData changes arrive; only then
        // is bit 0x1 set and true returned, so a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityMiniPlayersAdapter(androidx.lifecycle.LiveData<com.quavorio.music.mini.MiniPlayersAdapter> ActivityMiniPlayersAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityShowMiniPlayer(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityShowMiniPlayer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives while this pass runs
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.quavorio.music.mini.MiniPlayersAdapter> activityMiniPlayersAdapterGetValue = null;
        com.quavorio.music.mini.MiniPlayersAdapter activityMiniPlayersAdapterGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityShowMiniPlayerGetValue = null;
        java.util.List<com.quavorio.music.mini.AbsPlayerItem> activityMiniPlayerItemsGetValue = null;
        java.lang.Boolean activityShowMiniPlayerGetValue1 = null;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.music.mini.AbsPlayerItem>> activityMiniPlayerItems = null;
        com.quavorio.webview.DeviceControlHybridActivity activity = mActivity;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Worked case: if only showMiniPlayer emits, dirtyFlags is 0x4; 0x4 & 0x19 and 0x4 &
            // 0x1a are 0, so only the 0x1c branch runs and only visibility is reapplied.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read activity.miniPlayerItems
                    activityMiniPlayerItems = ((activity != null) ? activity.getMiniPlayerItems() : null);
                    // Registering under id 0 replaces any earlier observer for that slot; a null
                    // activity yields null here, so nothing stays observed for it.
                    updateLiveDataRegistration(0, activityMiniPlayerItems);


                    if (activityMiniPlayerItems != null) {
                        // read activity.miniPlayerItems.getValue()
                        activityMiniPlayerItemsGetValue = activityMiniPlayerItems.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read activity.miniPlayersAdapter
                    activityMiniPlayersAdapterGetValue = activity != null ? activity.getMiniPlayersAdapter() : null;
                    updateLiveDataRegistration(1, activityMiniPlayersAdapterGetValue);


                    if (activityMiniPlayersAdapterGetValue != null) {
                        // read activity.miniPlayersAdapter.getValue()
                        activityMiniPlayersAdapterGetValue1 = activityMiniPlayersAdapterGetValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read activity.showMiniPlayer
                    activityShowMiniPlayerGetValue = activity != null ? activity.getShowMiniPlayer() : null;
                    updateLiveDataRegistration(2, activityShowMiniPlayerGetValue);


                    if (activityShowMiniPlayerGetValue != null) {
                        // read activity.showMiniPlayer.getValue()
                        activityShowMiniPlayerGetValue1 = activityShowMiniPlayerGetValue.getValue();
                    }
            }
        }
        // Values are applied under the same masks used to read them, so a view is never set from a
        // value skipped and left null in this pass.
        if ((dirtyFlags & 0x1cL) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.mboundView1, activityShowMiniPlayerGetValue1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.quavorio.BindingAdapterKt.submitMultiList(this.recyclerViewMinis, activityMiniPlayerItemsGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs after submitMultiList in the same pass, so when the activity changes, the list
            // is handed over before the adapter is set.
            com.quavorio.BindingAdapterKt.setMultiAdapter(this.recyclerViewMinis, activityMiniPlayersAdapterGetValue1, ((int) (1)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.miniPlayerItems
        flag 1 (0x2L): activity.miniPlayersAdapter
        flag 2 (0x4L): activity.showMiniPlayer
        flag 3 (0x8L): activity
        flag 4 (0x10L): null
    */
}
