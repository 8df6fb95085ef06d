/*
 * Implements the language screen binding: it maps the layout's five views, records which inputs
 * changed in a bit mask, and pushes values into views on each binding pass. Setters and LiveData
 * change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then snapshots
 * and clears the mask under the lock, reads the activity's decoration and the view model's title
 * and items, and moves the LiveData observers. It updates only the views whose inputs are dirty. A
 * click on the back icon goes through a callback to the activity.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class ActivityLanguageBindingImpl extends ActivityLanguageBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression are registered here by slot; the title bar
        // goes to slot 4 of the array mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Back icon; its only binding is the click listener, attached when bit 0x20 is set.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public ActivityLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 icon, 2 title label, 3 list, 4 title bar, matching the casts in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots: 0 for viewModel.title and 1 for
        // viewModel.items.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each mapped view's tag is cleared once the view is in its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.recycleView.setTag(null);
        this.tvTitleLabel.setTag(null);
        // Ties this binding to its root view; the click callback created next reports source id 1
        // to _internalCallbackOnClick.
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Schedules the first pass, which fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, but every test in executeBindings includes it (0x28, 0x33,
                // 0x31, 0x32, 0x24, 0x20), so the next pass recomputes everything; this also
                // replaces the all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 2, 1 and 41 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false and changes nothing.
        boolean variableSet = true;
        if (2 == variableId) {
            setAdapter((com.quavorio.language.LanguageRecyclerViewAdapter) variable);
        }
        else if (1 == variableId) {
            setActivity((com.quavorio.language.LanguageActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.language.LanguageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.quavorio.language.LanguageRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x4 falls only in mask 0x24, so the next pass just reattaches the adapter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setActivity(@Nullable com.quavorio.language.LanguageActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x8 falls only in mask 0x28, so only the decoration read and addItemDecoration
            // rerun.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.language.LanguageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in masks 0x33, 0x31 and 0x32, so a new view model causes both LiveData
            // objects to be re-read, moves the observers and refreshes both the title and the
            // list.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true tells the
        // base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.List<com.quavorio.language.LanguageSettingsBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // fieldId 0 means the LiveData value changed; bit 0x1 lies only in masks 0x33 and 0x31, so
        // just the title read and setText rerun.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.List<com.quavorio.language.LanguageSettingsBean>> ViewModelItems, int fieldId) {
        // As with the title, but bit 0x2 reruns only the items read and submitMultiList.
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
        // Snapshot and clear under the lock: a setter that runs during this pass sets fresh bits
        // for the next pass, and they are not wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.language.LanguageRecyclerViewAdapter adapter = mAdapter;
        java.lang.String viewModelTitleGetValue = null;
        com.quavorio.language.LanguageActivity activity = mActivity;
        java.util.List<com.quavorio.language.LanguageSettingsBean> viewModelItemsGetValue = null;
        com.quavorio.language.LanguageViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        com.quavorio.language.LanguageRecyclerViewDecoration activityRecyclerViewDecoration = null;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.language.LanguageSettingsBean>> viewModelItems = null;

        // Read only when the activity changed or on the first pass; with no activity the
        // decoration stays null.
        if ((dirtyFlags & 0x28L) != 0) {
            if (activity != null) {
                // read activity.getRecyclerViewDecoration()
                activityRecyclerViewDecoration = activity.getRecyclerViewDecoration();
            }
        }
        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // Registering a null LiveData drops the observer on a previous view model's title,
                // so only the current view model's title triggers rebinds.
                updateLiveDataRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            // Example: an items update alone leaves dirty as 0x2; 0x2 & 0x32 is nonzero but 0x2 &
            // 0x31 is zero, so only this branch runs.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                updateLiveDataRegistration(1, viewModelItems);

                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = viewModelItems.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // Set on the first pass and after invalidateAll, the only places bit 0x20 is set.
            this.mboundView1.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.recycleView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Receives the decoration read above, null when no activity is bound.
            com.quavorio.BindingAdapterKt.addItemDecoration(this.recycleView, activityRecyclerViewDecoration);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The list value is null when there is no view model, no LiveData or no value yet.
            com.quavorio.BindingAdapterKt.submitMultiList(this.recycleView, viewModelItemsGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The title text is null under the same conditions as the list value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleLabel, viewModelTitleGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mActivity is read at click time, so a click before setActivity, or after it was set to
        // null, does nothing.
        com.quavorio.language.LanguageActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.backPressed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.items
        flag 2 (0x4L): adapter
        flag 3 (0x8L): Activity
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
