/*
 * Implements the group-name binding: it observes the activity's enable flag and the view model's
 * group-name LiveData, keeps the EditText and that group name in step in both directions, and
 * forwards Done clicks to the activity. Setters, LiveData change callbacks and invalidateAll only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates just the views whose inputs changed. The bits are 0x1 enable
 * LiveData, 0x2 group-name LiveData, 0x4 activity, 0x8 view model and 0x10 full refresh.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class LayoutPartyboxTwsSetGroupNameBindingImpl extends LayoutPartyboxTwsSetGroupNameBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps tv_tips, which has no binding expression, to slot 3 of the array that mapBindings
     * fills.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tips, 3);
    }

    /**
     * The root FrameLayout, held in slot 0 of the mapped views.
     */
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback254;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to 0x10.
     */
    private long mDirtyFlags = -1L;

    public LayoutPartyboxTwsSetGroupNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of view slots: the root, the EditText, the button and tv_tips.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutPartyboxTwsSetGroupNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed-field slots, matching localFieldId 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2, (com.quavorio.widget.RoundCornerButton) bindings[2], (android.widget.EditText) bindings[1], (android.widget.TextView) bindings[3]);
        this.btnDone.setTag(null);
        this.etGroupName.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 is what _internalCallbackOnClick receives for Done clicks; the listener is
        // created once and attached during the full refresh.
        mCallback254 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 falls inside every mask tested by executeBindings (0x15, 0x14, 0x1a and 0x10),
            // so the next pass rebinds all views and attaches the listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1 and 41 match the ones the setters pass to notifyPropertyChanged; any other id
        // returns false, telling the caller the variable is not part of this layout.
        if (1 == variableId) {
            setActivity((com.quavorio.partybox.PartyBoxTwsActivity) variable);
        } else if (41 == variableId) {
            setViewModel((com.quavorio.partybox.PartyBoxTwsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable com.quavorio.partybox.PartyBoxTwsActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // Bit 0x4 feeds masks 0x15 and 0x14, so a new activity refreshes the enable state, the
            // text watcher and the input filters.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.partybox.PartyBoxTwsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 feeds only mask 0x1a, so a new view model rebinds just the EditText text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivitySetGroupNameEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelGroupName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivitySetGroupNameEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ActivitySetGroupNameEnable, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroupName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGroupName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping the flags to zero under the lock keeps changes that arrive during this pass
            // for the next one instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGroupName = null;
        android.text.TextWatcher activityGroupNameTextWatcher = null;
        java.lang.String viewModelGroupNameGetValue = null;
        com.quavorio.partybox.PartyBoxTwsActivity activity = mActivity;
        androidx.lifecycle.LiveData<java.lang.Boolean> activitySetGroupNameEnable = null;
        com.quavorio.partybox.PartyBoxTwsViewModel viewModel = mViewModel;
        android.text.InputFilter[] activityEtFilters = null;
        boolean activitySetGroupNameEnableGetValue = false;

        if ((dirtyFlags & 0x15L) != 0) {



                if (activity != null) {
                    // read activity.setGroupNameEnable
                    activitySetGroupNameEnable = activity.getSetGroupNameEnable();
                }
                // Registering even a null LiveData drops the observer on the previous one, so a
                // replaced or cleared activity stops triggering rebinds.
                updateLiveDataRegistration(0, activitySetGroupNameEnable);


                // safeUnbox turns a null value into false, so customEnable receives false whenever
                // the activity, its LiveData or the value is missing.
                if (activitySetGroupNameEnable != null) {
                    // read safeUnbox(activity.setGroupNameEnable.getValue())
                    activitySetGroupNameEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(activitySetGroupNameEnable.getValue());
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {



                // read activity.getGroupNameTextWatcher()
                if (activity != null) {
                activityGroupNameTextWatcher = activity.getGroupNameTextWatcher();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.groupName
                    viewModelGroupName = viewModel.getGroupName();
                }
                // Slot 1 follows the same registration rule; a null view model or LiveData leaves
                // viewModelGroupNameGetValue null.
                updateLiveDataRegistration(1, viewModelGroupName);


                if (viewModelGroupName != null) {
                    // read viewModel.groupName.getValue()
                    viewModelGroupNameGetValue = viewModelGroupName.getValue();
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {



                // read activity.getEtFilters()
                if (activity != null) {
                activityEtFilters = activity.getEtFilters();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnDone.setOnClickListener(mCallback254);
            // The inverse listener is attached only on the full refresh, and it stays on the
            // EditText across later passes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etGroupName, null, null, null, etGroupNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            com.quavorio.BindingAdapterKt.customEnable(this.btnDone, activitySetGroupNameEnableGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // setText leaves the view alone when the text is unchanged, so writing back the value
            // the inverse listener just stored does not start a loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etGroupName, viewModelGroupNameGetValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The activity's watcher and input filters are reapplied only when the activity
            // changes or on a full refresh.
            com.quavorio.BindingAdapterKt.bindAfterTextChanged(this.etGroupName, activityGroupNameTextWatcher);
            com.quavorio.BindingAdapterKt.setFilters(this.etGroupName, activityEtFilters);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.quavorio.partybox.PartyBoxTwsActivity activity = mActivity;

        // mActivity is read once into a local and null-checked, so a click that arrives before
        // setActivity is ignored.
        if (activity != null) {
            activity.onGroupNameConfirmed();
        }
    }
    /**
     * Copies the current EditText text into viewModel.groupName; with no view model or no
     * LiveData, the typed text is simply not stored.
     */
    private InverseBindingListener etGroupNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.groupName.getValue()
            //         is viewModel.groupName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etGroupName);
            // localize variables for thread safety
            // viewModel
            com.quavorio.partybox.PartyBoxTwsViewModel viewModel = mViewModel;
            // viewModel.groupName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGroupName = null;

            if (viewModel != null) {
                viewModelGroupName = viewModel.getGroupName();
                if (viewModelGroupName != null) {
                    viewModelGroupName.setValue(callbackArg_0);
                }
            }
        }
    };
}
