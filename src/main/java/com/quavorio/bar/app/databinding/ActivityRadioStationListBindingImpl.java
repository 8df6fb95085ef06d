/*
 * Concrete binding for the station list screen. It observes three LiveData values taken from the
 * bound RadioStationListActivity: adapter, pageStyle and stations. On each pass it hands the
 * adapter and the list to the RecyclerView through BindingAdapterKt helpers. It also passes
 * page-style booleans for the scan icon, the list, the empty tip and the scanning tip. Two click
 * listeners route back-button and scan-icon taps to the activity through _internalCallbackOnClick.
 * Setters and observers only set bits in mDirtyFlags under the object's lock, and executeBindings
 * consumes them, so each LiveData change reruns only the steps that depend on it.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class ActivityRadioStationListBindingImpl extends ActivityRadioStationListBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views referenced only by id get slots 6 to 8; slots 0 to 5 are taken by the root and the
        // views that have bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 6);
        sViewsWithIds.put(R.id.tv_title_label, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback82;
    private final android.view.View.OnClickListener mCallback83;

    public ActivityRadioStationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 5 for the tagged views and 6 to 8 for the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityRadioStationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the LiveData ids 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags each bound view carried for mapping.
        this.ivScan.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.stationRecycleView.setTag(null);
        this.tvNoStationTips.setTag(null);
        this.tvScanningTips.setTag(null);
        setRootTag(root);
        // listeners
        mCallback82 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback83 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit and lies inside every mask in executeBindings. The
                // next pass therefore rereads all three LiveData and also attaches the click
                // listeners, which only this bit does.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so pending work depends on these bits alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "activity" variable
        if (1 == variableId) {
            setActivity((com.quavorio.radio.RadioStationListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.quavorio.radio.RadioStationListActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x8 lies in the masks 0x19, 0x1a and 0x1c, so a new activity rereads adapter,
            // pageStyle and stations. It is not 0x10, so the listeners are not attached again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id is the slot passed to updateLiveDataRegistration: 0 is adapter, 1 is pageStyle
        // and 2 is stations. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityAdapter((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeActivityPageStyle((androidx.lifecycle.LiveData<com.quavorio.radio.RadioStationListActivity.EnumPageStyle>) object, fieldId);
            case 2 :
                return onChangeActivityStations((androidx.lifecycle.LiveData<java.util.List<com.quavorio.radio.bean.ScanStationListBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityAdapter(androidx.lifecycle.LiveData ActivityAdapter, int fieldId) {
        // fieldId 0 means the whole value changed; only then is a bit set and true returned so
        // that a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: a new adapter value sets 0x1, which only the mask 0x19 contains, so
                    // only setMultiAdapter runs on the next pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityPageStyle(androidx.lifecycle.LiveData<com.quavorio.radio.RadioStationListActivity.EnumPageStyle> ActivityPageStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityStations(androidx.lifecycle.LiveData<java.util.List<com.quavorio.radio.bean.ScanStationListBean>> ActivityStations, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: a new station list sets 0x4, which only the mask 0x1c contains, so
                    // submitMultiList gets the list while the adapter and the visibility calls are
                    // skipped.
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
            // Snapshot and clear under the lock; bits set while this pass runs wait for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.quavorio.radio.bean.ScanStationListBean> activityStationsValue = null;
        com.quavorio.BaseMultiAdapter activityAdapterValue = null;
        androidx.lifecycle.LiveData activityAdapter = null;
        boolean activityPageStyleStyleEmptyJavaLangObjectNullLEnumPageStyle = false;
        boolean activityPageStyleStyleScanningJavaLangObjectNullLEnumPageStyle = false;
        boolean activityPageStyleStyleNotEmptyJavaLangObjectNullLEnumPageStyle = false;
        boolean activityPageStyleStyleScanningNot = false;
        // Read once so every branch of this pass uses the same activity.
        com.quavorio.radio.RadioStationListActivity activity = mActivity;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.radio.bean.ScanStationListBean>> activityStations = null;
        androidx.lifecycle.LiveData<com.quavorio.radio.RadioStationListActivity.EnumPageStyle> activityPageStyleStyle = null;
        com.quavorio.radio.RadioStationListActivity.EnumPageStyle activityPageStyleStyleValue = null;

        // 0x1f is every bit, so this guard passes whenever any flag is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers a full rebind, a new activity or a new adapter value.
            if ((dirtyFlags & 0x19L) != 0) {
                if (activity != null) {
                    // read activity.adapter
                    activityAdapter = activity.getAdapter();
                }
                // Slot 0 observes whichever adapter LiveData the current activity returns. With no
                // activity it is null and nothing is observed.
                updateLiveDataRegistration(0, activityAdapter);

                if (activityAdapter != null) {
                    // read activity.adapter.getValue()
                    activityAdapterValue = (com.quavorio.BaseMultiAdapter) activityAdapter.getValue();
                }
            }
            // 0x1a covers a full rebind, a new activity or a new page style.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (activity != null) {
                    // read activity.pageStyle
                    activityPageStyleStyle = activity.getPageStyle();
                }
                // Slot 1 observes the page style, so each new value comes back through
                // onFieldChange case 1 as bit 0x2.
                updateLiveDataRegistration(1, activityPageStyleStyle);

                // The comparisons below also run when the value is null. A null style gives false
                // for Empty, Scanning and NotEmpty and true for "not Scanning", so the scan icon
                // is the only view passed true.
                if (activityPageStyleStyle != null) {
                    // read activity.pageStyle.getValue()
                    activityPageStyleStyleValue = activityPageStyleStyle.getValue();
                }


                // read com.quavorio.radio.RadioStationListActivity.EnumPageStyle.Empty == activity.pageStyle.getValue()
                activityPageStyleStyleEmptyJavaLangObjectNullLEnumPageStyle = (activityPageStyleStyleValue) == (com.quavorio.radio.RadioStationListActivity.EnumPageStyle.Empty);
                // read com.quavorio.radio.RadioStationListActivity.EnumPageStyle.Scanning == activity.pageStyle.getValue()
                activityPageStyleStyleScanningJavaLangObjectNullLEnumPageStyle = (activityPageStyleStyleValue) == (com.quavorio.radio.RadioStationListActivity.EnumPageStyle.Scanning);
                // read com.quavorio.radio.RadioStationListActivity.EnumPageStyle.NotEmpty == activity.pageStyle.getValue()
                activityPageStyleStyleNotEmptyJavaLangObjectNullLEnumPageStyle = (activityPageStyleStyleValue) == (com.quavorio.radio.RadioStationListActivity.EnumPageStyle.NotEmpty);


                // read com.quavorio.radio.RadioStationListActivity.EnumPageStyle.Scanning != activity.pageStyle.getValue()
                activityPageStyleStyleScanningNot = (activityPageStyleStyleValue) != (com.quavorio.radio.RadioStationListActivity.EnumPageStyle.Scanning);
            }
            // 0x1c covers a full rebind, a new activity or a new station list.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (activity != null) {
                    // read activity.stations
                    activityStations = activity.getStations();
                }
                // Slot 2 observes the station list; a null activity leaves it null and the list
                // passed on is null.
                updateLiveDataRegistration(2, activityStations);

                if (activityStations != null) {
                    // read activity.stations.getValue()
                    activityStationsValue = activityStations.getValue();
                }
            }
        }
        // Only the full-rebind bit attaches the listeners. They call whatever mActivity holds at
        // click time, so a later setActivity needs no new listeners.
        if ((dirtyFlags & 0x10L) != 0) {

            this.ivScan.setOnClickListener(mCallback83);
            this.mboundView1.setOnClickListener(mCallback82);
        }
        // Example: with the style Scanning, the scanning tip gets true and the scan icon, the list
        // and the empty tip get false.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.ivScan, activityPageStyleStyleScanningNot);
            com.quavorio.BindingAdapterKt.isVisible(this.stationRecycleView, activityPageStyleStyleNotEmptyJavaLangObjectNullLEnumPageStyle);
            com.quavorio.BindingAdapterKt.isVisible(this.tvNoStationTips, activityPageStyleStyleEmptyJavaLangObjectNullLEnumPageStyle);
            com.quavorio.BindingAdapterKt.isVisible(this.tvScanningTips, activityPageStyleStyleScanningJavaLangObjectNullLEnumPageStyle);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // In a full rebind the adapter is handed over here, before the station list is
            // submitted below.
            com.quavorio.BindingAdapterKt.setMultiAdapter(this.stationRecycleView, activityAdapterValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.quavorio.BindingAdapterKt.submitMultiList(this.stationRecycleView, activityStationsValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each callback in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.radio.RadioStationListActivity activity = mActivity;


                // With no activity bound the tap is ignored.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Back icon tap.
                    activity.onBackBtnClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.radio.RadioStationListActivity activity = mActivity;


                // Same null guard; a scan tap with no activity does nothing.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Scan icon tap.
                    activity.onSyncBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.adapter
        flag 1 (0x2L): activity.pageStyle
        flag 2 (0x4L): activity.stations
        flag 3 (0x8L): activity
        flag 4 (0x10L): null
    flag mapping end*/
}
