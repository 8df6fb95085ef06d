/*
 * Implements the diagnosis report binding by tracking dirty bits and applying them in
 * executeBindings. Setters and LiveData change events set bits under a lock and request a rebind;
 * executeBindings snapshots and clears the bits, re-reads only the inputs those bits cover, and
 * pushes the results into the views. The activity supplies a LiveData product list that drives
 * both the list contents and the empty-state visibility, plus an item decoration, while the
 * adapter is handed to the list separately. A click on the image in binding slot 1 is routed
 * through a numbered callback to the activity's back handling.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

/**
 * Implements the click Listener so one callback object can forward clicks to
 * _internalCallbackOnClick together with its source id.
 */
public class ActivityDiagnosisReportBindingImpl extends ActivityDiagnosisReportBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to binding-array slots 4 to 7 for views found by id; slots 0 to 3 hold
        // views that the layout marks with binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 4);
        sViewsWithIds.put(R.id.tv_title_label, 5);
        sViewsWithIds.put(R.id.view_center, 6);
        sViewsWithIds.put(R.id.iv_place_holder, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ActivityDiagnosisReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an 8-slot array, one slot per captured
        // view, which the private constructor then casts and hands to the fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDiagnosisReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved; slot 0 is used for the activity's product LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        // Tagged views have their binding tags cleared once captured, and setRootTag links this
        // binding to the root view.
        this.layoutEmpty.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerViewSpeakers.setTag(null);
        setRootTag(root);
        // listeners
        mCallback608 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass binds all views, including the click listener
        // that only the full-refresh bit installs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone satisfies every mask tested in
                // executeBindings (0x15, 0x14, 0x12, 0x10), since each one includes that bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views lag behind the variables; the flags drop back to zero
            // only in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id; an id not handled here returns false so the caller knows
        // nothing was set, and a value of the wrong type fails the cast.
        if (2 == variableId) {
            setAdapter((com.quavorio.customer.service.DiagnosisReportProductsAdapter) variable);
        }
        else if (1 == variableId) {
            setActivity((com.quavorio.customer.service.DiagnosisReportActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.customer.service.DiagnosisReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.quavorio.customer.service.DiagnosisReportProductsAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 is only in mask 0x12, so changing the adapter rebinds the adapter alone and
            // leaves list contents and visibility untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quavorio.customer.service.DiagnosisReportActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 is in masks 0x15 and 0x14, so a new activity re-reads its product list,
            // empty state and decoration, but not the adapter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.customer.service.DiagnosisReportViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the activity's product LiveData registered in executeBindings; no
                // other slot is used.
                return onChangeActivityProductBeans((androidx.lifecycle.LiveData<java.util.List<com.quavorio.customer.service.DiagnosisReportProductUIBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityProductBeans(androidx.lifecycle.LiveData<java.util.List<com.quavorio.customer.service.DiagnosisReportProductUIBean>> ActivityProductBeans, int fieldId) {
        // Only a whole-value change (fieldId 0) marks bit 0x1; returning true tells the base class
        // that a rebind is needed.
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
            // Snapshot and clear under the lock, so a change arriving while the views are being
            // updated sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.customer.service.DiagnosisReportProductsAdapter adapter = mAdapter;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.customer.service.DiagnosisReportProductUIBean>> activityProductBeans = null;
        int activityRecyclerViewDecorationEmptyViewVISEmptyVIEWGONE = 0;
        boolean emptyValue = false;
        boolean activityProductBeansEmptyBoolean = false;
        com.quavorio.customer.service.DiagnosisReportRecyclerViewDecoration activityRecyclerViewDecoration = null;
        com.quavorio.customer.service.DiagnosisReportActivity activity = mActivity;
        java.util.List<com.quavorio.customer.service.DiagnosisReportProductUIBean> activityProductBeansEmpty = null;

        // Bit 0x1 (new list value), 0x4 (new activity) or 0x10 (full refresh) means the list and
        // its emptiness must be recomputed.
        if ((dirtyFlags & 0x15L) != 0) {



                if (activity != null) {
                    // read activity.productBeans
                    activityProductBeans = activity.getProductBeans();
                }
            // Runs even when the activity or its LiveData is null, so slot 0 follows whichever
            // LiveData is current and list updates keep reaching onFieldChange.
            updateLiveDataRegistration(0, activityProductBeans);


                if (activityProductBeans != null) {
                    // read activity.productBeans.getValue()
                    activityProductBeansEmpty = activityProductBeans.getValue();
                }


                // read activity.productBeans.getValue().empty (a null list counts as empty)
                emptyValue = activityProductBeansEmpty == null || activityProductBeansEmpty.size() == 0;
                // Example: a list of 3 items gives emptyValue false, so layoutEmpty becomes GONE;
                // a null or zero-size list gives VISIBLE.
                activityProductBeansEmptyBoolean = emptyValue;
                // read activity.productBeans.getValue().empty ? View.VISIBLE : View.GONE
                activityRecyclerViewDecorationEmptyViewVISEmptyVIEWGONE = ((activityProductBeansEmptyBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // The decoration depends only on the activity, so a list-only update (0x1) skips it
            // and leaves it null; that null is never applied because its view block needs mask
            // 0x14.
            if((dirtyFlags & 0x14L) != 0) {
                if (activity != null) {
                    // read activity.recyclerViewDecoration
                    activityRecyclerViewDecoration = activity.getRecyclerViewDecoration();
                }
            }
        }

        if ((dirtyFlags & 0x15L) != 0) {

            // Visibility and list contents come from the same snapshot, so the empty layout and
            // the submitted list always reflect one list value.
            this.layoutEmpty.setVisibility(activityRecyclerViewDecorationEmptyViewVISEmptyVIEWGONE);
            com.quavorio.BindingAdapterKt.submitMultiList(this.recyclerViewSpeakers, activityProductBeansEmpty);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Installed only on a full refresh because the callback object never changes; a later
            // activity swap takes effect because the handler reads mActivity at click time.
            this.mboundView1.setOnClickListener(mCallback608);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            com.quavorio.BindingAdapterKt.addItemDecoration(this.recyclerViewSpeakers, activityRecyclerViewDecoration);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The adapter is pushed only on bit 0x2 or 0x10, so list or activity changes never
            // reassign it.
            com.quavorio.BindingAdapterKt.setDiagnosisReportAdapter(this.recyclerViewSpeakers, adapter);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback608;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.quavorio.customer.service.DiagnosisReportActivity activity = mActivity;


        // The activity is read at click time, so a click before setActivity, or after it is set to
        // null, does nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {



            activity.onBackPressed();
        }
    }
    // dirty flags: 0x1 activity.productBeans, 0x2 adapter, 0x4 activity, 0x10 all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
