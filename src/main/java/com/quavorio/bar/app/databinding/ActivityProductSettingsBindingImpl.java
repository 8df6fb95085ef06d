/*
 * Binds a BaseProductSettingsActivity to the product settings screen: title text, the
 * RecyclerView's adapter, item decoration and list data, the visibility and loading state of an
 * included fullscreen-loading layout, and a back-button click. Each of the activity's five
 * LiveData values owns one bit in mDirtyFlags (0x1 to 0x10), the activity itself owns 0x20 and
 * invalidateAll owns 0x40. setActivity and the LiveData change handlers only mark bits.
 * executeBindings then takes and clears the bits, re-reads and re-registers only the LiveData
 * whose mask is hit, and writes only the affected views. The included binding is invalidated,
 * given the lifecycle owner and executed together with this one.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityProductSettingsBindingImpl extends ActivityProductSettingsBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds one include tagged layout_fullscreen_loading, whose binding is
        // stored at index 4 of the six-slot bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_fullscreen_loading"},
            new int[] {4},
            new int[] {com.quavorio.bar.app.R.layout.layout_fullscreen_loading});
        // layout_title is found by its id rather than by a binding tag and lands at index 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavorio.bar.app.R.id.layout_title, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutFullscreenLoadingBinding mboundView01;
    /**
     * A single listener is built once in the constructor and attached to icBack whenever bit 0x40
     * is dirty.
     */
    private final android.view.View.OnClickListener mCallback486;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;

    public ActivityProductSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills six slots: 0 is the root layout, 1 is icBack, 2 is
        // tvTitle, 3 is recycleView, 4 is the included loading binding and 5 is layoutTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityProductSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed LiveData slots, matching cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The tags that mapBindings used to locate these views are cleared once the views are
        // captured.
        this.icBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.quavorio.bar.app.databinding.LayoutFullscreenLoadingBinding) bindings[4];
        // Registers the included layout's binding as a child of this one.
        setContainedBinding(this.mboundView01);
        this.recycleView.setTag(null);
        this.tvTitle.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Built before invalidateAll so the first executeBindings has a listener to attach.
        mCallback486 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 overlaps every mask tested in executeBindings (0x61, 0x62, 0x64, 0x68, 0x70
                // and 0x7f). This single bit therefore forces every LiveData to be re-read, every
                // view to be rewritten and the click listener to be attached.
                mDirtyFlags = 0x40L;
        }
        // The included layout is invalidated too, because its pending work runs through
        // executeBindingsOn at the end of executeBindings.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, even when this binding's own flags are
        // zero.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id for the activity, the same id passed to notifyPropertyChanged in
        // setActivity. Any other id returns false and changes nothing.
        if (1 == variableId) {
            setActivity((com.quavorio.product.setting.activity.BaseProductSettingsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.quavorio.product.setting.activity.BaseProductSettingsActivity Activity) {
        // The field is stored before the bit is set, so the rebind reads the new activity.
        this.mActivity = Activity;
        synchronized(this) {
            // 0x20 is part of all five LiveData masks, so a new activity, or null, makes every
            // LiveData be looked up again on it. 0x40 is not set, so the click listener is not
            // reattached.
            mDirtyFlags |= 0x20L;
        }
        // Notifies property-change listeners on this binding for id 1 before the rebind is
        // requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner on to the included binding.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 is
        // the title, 1 the adapter, 2 the decoration, 3 the list and 4 the loading flag. Unknown
        // slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityPageTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeActivityAdapter((androidx.lifecycle.LiveData<com.quavorio.product.setting.ProductSettingAdapter>) object, fieldId);
            case 2 :
                return onChangeActivityRecyclerViewDecoration((androidx.lifecycle.LiveData<com.quavorio.product.setting.SettingsRecyclerViewDecoration>) object, fieldId);
            case 3 :
                return onChangeActivityListBeans((androidx.lifecycle.LiveData<java.util.List<com.quavorio.product.setting.BaseViewHolderBean>>) object, fieldId);
            case 4 :
                return onChangeActivityFullscreenLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityPageTitle(androidx.lifecycle.LiveData<java.lang.String> ActivityPageTitle, int fieldId) {
        // Only fieldId 0 counts as a change, and returning true lets ViewDataBinding request a
        // rebind. The four handlers below follow the same rule with bits 0x2, 0x4, 0x8 and 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityAdapter(androidx.lifecycle.LiveData<com.quavorio.product.setting.ProductSettingAdapter> ActivityAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityRecyclerViewDecoration(androidx.lifecycle.LiveData<com.quavorio.product.setting.SettingsRecyclerViewDecoration> ActivityRecyclerViewDecoration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityListBeans(androidx.lifecycle.LiveData<java.util.List<com.quavorio.product.setting.BaseViewHolderBean>> ActivityListBeans, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityFullscreenLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityFullscreenLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock. A change arriving while views are being
        // written therefore sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> activityPageTitle = null;
        androidx.lifecycle.LiveData<com.quavorio.product.setting.ProductSettingAdapter> activityAdapter = null;
        java.lang.String activityPageTitleGetValue = null;
        androidx.lifecycle.LiveData<com.quavorio.product.setting.SettingsRecyclerViewDecoration> activityRecyclerViewDecoration = null;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.product.setting.BaseViewHolderBean>> activityListBeans = null;
        java.lang.Boolean activityFullscreenLoadingGetValue = null;
        com.quavorio.product.setting.ProductSettingAdapter activityAdapterGetValue = null;
        com.quavorio.product.setting.SettingsRecyclerViewDecoration activityRecyclerViewDecorationGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityFullscreenLoading = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxActivityFullscreenLoadingGetValue = false;
        java.util.List<com.quavorio.product.setting.BaseViewHolderBean> activityListBeansGetValue = null;
        // Read once so that every lookup in this pass uses the same activity.
        com.quavorio.product.setting.activity.BaseProductSettingsActivity activity = mActivity;

        // 0x7f covers all seven bits. With a null activity, each LiveData below resolves to null,
        // its registration is replaced by null and its value stays null.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: a title change sets 0x1. 0x1 & 0x61 is nonzero while 0x1 & 0x62, 0x64, 0x68
            // and 0x70 are all zero, so only this block and the setText at the end run.
            if ((dirtyFlags & 0x61L) != 0) {
                    // read activity != null ? activity.getPageTitle() : null
                    activityPageTitle = ((activity) != (null)) ? activity.getPageTitle() : null;


                    // Re-registering slot 0 moves the observer to whatever LiveData the activity
                    // now returns, so later title changes come back through onFieldChange case 0.
                    updateLiveDataRegistration(0, activityPageTitle);


                    if (activityPageTitle != null) {
                        // read activity.getPageTitle().getValue()
                        activityPageTitleGetValue = activityPageTitle.getValue();
                    }
            }
            // A new adapter value, a new activity or invalidateAll all reach this block through
            // mask 0x62.
            if ((dirtyFlags & 0x62L) != 0) {
                    // read activity != null ? activity.getAdapter() : null
                    activityAdapter = ((activity) != (null)) ? activity.getAdapter() : null;


                    updateLiveDataRegistration(1, activityAdapter);


                    if (activityAdapter != null) {
                        // read activity.getAdapter().getValue()
                        activityAdapterGetValue = activityAdapter.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    // read activity != null ? activity.getRecyclerViewDecoration() : null
                    activityRecyclerViewDecoration = ((activity) != (null)) ? activity.getRecyclerViewDecoration() : null;


                    updateLiveDataRegistration(2, activityRecyclerViewDecoration);


                    if (activityRecyclerViewDecoration != null) {
                        // read activity.getRecyclerViewDecoration().getValue()
                        activityRecyclerViewDecorationGetValue = activityRecyclerViewDecoration.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    // read activity != null ? activity.getListBeans() : null
                    activityListBeans = ((activity) != (null)) ? activity.getListBeans() : null;


                    updateLiveDataRegistration(3, activityListBeans);


                    if (activityListBeans != null) {
                        // read activity.getListBeans().getValue()
                        activityListBeansGetValue = activityListBeans.getValue();
                    }
            }
            // Mask 0x70 feeds two outputs: the visibility of the included root and its loading
            // flag.
            if ((dirtyFlags & 0x70L) != 0) {
                    // read activity != null ? activity.getFullscreenLoading() : null
                    activityFullscreenLoading = ((activity) != (null)) ? activity.getFullscreenLoading() : null;


                    updateLiveDataRegistration(4, activityFullscreenLoading);


                    // A null LiveData or null value leaves the Boolean null, and safeUnbox then
                    // turns null into false, so setLoading always gets a primitive.
                    if (activityFullscreenLoading != null) {
                        // read activity.getFullscreenLoading().getValue()
                        activityFullscreenLoadingGetValue = activityFullscreenLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(activity.getFullscreenLoading().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxActivityFullscreenLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(activityFullscreenLoadingGetValue);
            }
        }
        // Only invalidateAll sets 0x40, so the click listener is attached on the first pass and
        // after later invalidations, not on every rebind.
        if ((dirtyFlags & 0x40L) != 0) {

            this.icBack.setOnClickListener(mCallback486);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // isVisible receives the raw Boolean, which may be null, while setLoading receives the
            // unboxed value.
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView01.getRoot(), activityFullscreenLoadingGetValue);
            this.mboundView01.setLoading(androidxDatabindingViewDataBindingSafeUnboxActivityFullscreenLoadingGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.quavorio.BindingAdapterKt.addItemDecoration(this.recycleView, activityRecyclerViewDecorationGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // A null LiveData or null value passes a null list here.
            com.quavorio.BindingAdapterKt.submitMultiList(this.recycleView, activityListBeansGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // When several bits are dirty in one pass, the adapter is set after the decoration and
            // the list.
            com.quavorio.BindingAdapterKt.setMultiAdapter(this.recycleView, activityAdapterGetValue, 1);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // A null activity or a null title value passes null here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, activityPageTitleGetValue);
        }
        // Runs the included binding's pending work in the same pass, after this binding's views
        // are written.
        executeBindingsOn(mboundView01);
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the activity at click time, so a click with no activity set does nothing. sourceId
        // is not checked, since the only listener uses id 1.
        com.quavorio.product.setting.activity.BaseProductSettingsActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            activity.onBackBtnClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): activity.pageTitle
        flag 1 (0x2L): activity.adapter
        flag 2 (0x4L): activity.recyclerViewDecoration
        flag 3 (0x8L): activity.listBeans
        flag 4 (0x10L): activity.fullscreenLoading
        flag 5 (0x20L): activity
        flag 6 (0x40L): null
    flag mapping end*/
}
