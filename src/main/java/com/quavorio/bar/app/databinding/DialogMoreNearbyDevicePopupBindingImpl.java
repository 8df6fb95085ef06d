/*
 * Implements the nearby-devices popup binding. It locates the layout's views once, stores the four
 * variables and tracks pending work in mDirtyFlags, a bit set guarded by synchronized(this).
 * Setters and the LiveData change hook only set bits and request a rebind. executeBindings later
 * takes and clears the bits and refreshes just the views whose mask matches: the close button's
 * click listener, the list's adapter, and the list contents read from the activity's
 * moreNearbyDevices LiveData. A close click is forwarded to the dialog's onCloseBtnClick.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class DialogMoreNearbyDevicePopupBindingImpl extends DialogMoreNearbyDevicePopupBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 2 are found by binding tags, while
     * slots 3 and 4 (top bar and title text) are found by id, which is why mapBindings is asked
     * for 5 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_top_bar, 3);
        sViewsWithIds.put(R.id.tv_other_speakers, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback203;

    public DialogMoreNearbyDevicePopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogMoreNearbyDevicePopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observed slot, used at local id 0 for the activity's moreNearbyDevices
        // LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.btnClose.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerViewSpeakers.setTag(null);
        // Associates this binding with the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback203 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them, setting only 0x20, the bit with no
                // variable. Every mask in executeBindings includes 0x20, so one pass refreshes all
                // views.
                mDirtyFlags = 0x20L;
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
        if (2 == variableId) {
            setAdapter((com.quavorio.auracast.AuraCastMoreNearbyDeviceAdapter) variable);
        }
        else if (1 == variableId) {
            setActivity((com.quavorio.auracast.AuraCastActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.auracast.AuraCastViewModel) variable);
        }
        else if (11 == variableId) {
            setDialog((com.quavorio.auracast.fragment.AuraCastMoreSpeakersDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.quavorio.auracast.AuraCastMoreNearbyDeviceAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 matches mask 0x22, so the next pass re-applies the adapter to the list.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable com.quavorio.auracast.AuraCastActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 matches mask 0x25, so the next pass re-reads moreNearbyDevices from the new
            // activity and moves the LiveData registration to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.quavorio.auracast.AuraCastViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.auracast.fragment.AuraCastMoreSpeakersDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x10 is tested by no mask in executeBindings. The click handler reads mDialog
            // when the click happens.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityMoreNearbyDevices((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true, which has the base class schedule a rebind.
     * Any other fieldId returns false.
     */
    private boolean onChangeActivityMoreNearbyDevices(androidx.lifecycle.LiveData LiveData, int fieldId) {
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
            // Takes and clears the bits under the lock, so a setter running during this pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.auracast.AuraCastMoreNearbyDeviceAdapter adapter = mAdapter;
        com.quavorio.auracast.AuraCastActivity activity = mActivity;
        java.util.List moreNearbyDevicesActivityGetValue = null;
        androidx.lifecycle.LiveData activityMoreNearbyDevices = null;
        com.quavorio.auracast.fragment.AuraCastMoreSpeakersDialog dialog = mDialog;

        // 0x25 is 0x20 | 0x4 | 0x1: a full pass, a new activity, or a new list value. With a null
        // activity the LiveData stays null, the registration for slot 0 is dropped and a null list
        // is submitted.
        if ((dirtyFlags & 0x25L) != 0) {



                if (activity != null) {
                    // read activity.moreNearbyDevices
                    activityMoreNearbyDevices = activity.getMoreNearbyDevices();
                }
                updateLiveDataRegistration(0, activityMoreNearbyDevices);


                if (activityMoreNearbyDevices != null) {
                    // read activity.moreNearbyDevices.getValue()
                    moreNearbyDevicesActivityGetValue = (java.util.List) activityMoreNearbyDevices.getValue();
                }
        }
        // The listener object never changes, so it is attached only on the full pass.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnClose.setOnClickListener(mCallback203);
        }
        // 0x22 is 0x20 | 0x2: a full pass or a new adapter.
        if ((dirtyFlags & 0x22L) != 0) {

            com.quavorio.BindingAdapterKt.setAuraCastMoreNearbyDevicesAdapter(this.recyclerViewSpeakers, adapter);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Comes after the adapter step, so when both bits are set in one pass the adapter is
            // applied before the list is submitted.
            com.quavorio.BindingAdapterKt.submitMultiList(this.recyclerViewSpeakers, moreNearbyDevicesActivityGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety

        // dialog
        com.quavorio.auracast.fragment.AuraCastMoreSpeakersDialog dialog = mDialog;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;



        // Reads mDialog at click time, so a click before setDialog, or after it is set to null,
        // does nothing.
        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {


            dialog.onCloseBtnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.moreNearbyDevices
        flag 1 (0x2L): adapter
        flag 2 (0x4L): activity
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): dialog
        flag 5 (0x20L): null
    flag mapping end*/
}
