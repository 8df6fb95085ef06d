/*
 * Implements the customer service binding: it turns four LiveData visibility values from the view
 * model into the visibility of four cards and routes six click listeners to methods of the
 * activity. Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind, and
 * executeBindings later takes and clears those bits and re-reads only the data whose bits are set.
 * The constructor sets the full-pass bit 0x40, so the first pass reads everything and attaches all
 * listeners. Clicks arrive through _internalCallbackOnClick, keyed by the source id each listener
 * was built with.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class ActivityCustomerServiceBindingImpl extends ActivityCustomerServiceBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings gets null for includes; sViewsWithIds sends
     * three view ids to fixed slots 7 to 9 of the bindings array, while mapBindings fills slots 0
     * to 6 from the layout itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 7);
        sViewsWithIds.put(R.id.tv_title_label, 8);
        sViewsWithIds.put(R.id.layout_general, 9);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it; the constructor narrows it to 0x40 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The root and the image at slots 0 and 1 have no public field, so they are held here;
     * mboundView1 gets the listener with source id 1.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    private final View.OnClickListener mCallback168;
    /**
     * Each listener is built once with a source id from 1 to 6 and reused across passes; the
     * number in a field's name does not match its source id, and only the source id picks the
     * branch in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback172;
    private final View.OnClickListener mCallback170;
    private final View.OnClickListener mCallback169;
    private final View.OnClickListener mCallback167;
    private final View.OnClickListener mCallback171;

    public ActivityCustomerServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates a ten-slot bindings array, one slot per bound view, and fills it by scanning
        // root against the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots that onFieldChange handles; array indices match
        // the slots above, for example slot 3 becomes itemCallUs and slot 9 becomes layoutGeneral.
        super(bindingComponent, root, 4
            , (com.quavorio.widget.ComponentCardStandardItem) bindings[3]
            , (com.quavorio.widget.ComponentCardStandardItem) bindings[6]
            , (com.quavorio.widget.ComponentCardStandardItem) bindings[2]
            , (com.quavorio.widget.ComponentCardStandardItem) bindings[4]
            , (com.quavorio.widget.ComponentCardStandardItem) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.itemCallUs.setTag(null);
        this.itemDiagnosisReport.setTag(null);
        this.itemEmailUs.setTag(null);
        this.itemTextUs.setTag(null);
        this.itemWhatsAppUs.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // The setTag(null) calls clear the tags mapBindings used to find these views, and
        // setRootTag then marks root with this binding.
        setRootTag(root);
        // listeners
        mCallback168 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Source ids: 1 the image, 2 email, 3 call, 4 text, 5 the isWhatsUpVisible card, 6
        // diagnosis report, as attached in executeBindings and dispatched in
        // _internalCallbackOnClick.
        mCallback172 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 6);
        mCallback170 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback169 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback167 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback171 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 5);
        // Schedules the first pass with only the 0x40 bit, which every mask in executeBindings
        // includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone meets every mask in executeBindings,
                // so other bits add nothing to a full pass.
                mDirtyFlags = 0x40L;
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
            setActivity((com.quavorio.customer.service.CustomerServiceActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.customer.service.CustomerServiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is in no mask that executeBindings tests, so this rebind changes no views;
     * mActivity is read instead each time a click arrives.
     */
    @Override
    public void setActivity(@Nullable com.quavorio.customer.service.CustomerServiceActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is in all four visibility masks, so a new view model makes the next pass re-read
     * all four LiveData and re-register each slot.
     */
    @Override
    public void setViewModel(@Nullable com.quavorio.customer.service.CustomerServiceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings, with slots
     * 0 to 3 for the isWhatsUpVisible, SMS, phone and email values; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsWhatsUpVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsSmsUsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsPhoneUsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsEmailUsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsWhatsUpVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsWhatsUpVisible, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the slot dirty; the other
        // three handlers follow the same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelIsSmsUsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSmsUsVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelIsPhoneUsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsPhoneUsVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeViewModelIsEmailUsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsEmailUsVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags under the lock, so a change that lands during this pass sets
        // fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsWhatsUpVisibleGetValue = null;
        com.quavorio.customer.service.CustomerServiceActivity activity = mActivity;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsWhatsUpVisible = null;
        com.quavorio.customer.service.CustomerServiceViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsSmsUsVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSmsUsVisible = null;
        java.lang.Boolean viewModelIsPhoneUsVisibleGetValue = null;
        java.lang.Boolean viewModelIsEmailUsVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsPhoneUsVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEmailUsVisible = null;

        // 0x6f is the four LiveData bits plus 0x20 and 0x40; 0x10 is left out because the activity
        // feeds no view state here.
        if ((dirtyFlags & 0x6fL) != 0) {


            // 0x61 means the isWhatsUpVisible LiveData fired, the view model changed or a full
            // pass is due; for example, if only isSmsUsVisible emits, dirtyFlags is 0x2, so only
            // the 0x62 branch runs and only itemTextUs is updated.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isWhatsUpVisible
                        viewModelIsWhatsUpVisible = viewModel.isWhatsUpVisible();
                    }
                    // Runs even when viewModel is null and then passes null for slot 0; a non-null
                    // LiveData is observed so its changes reach onFieldChange as slot 0.
                    updateLiveDataRegistration(0, viewModelIsWhatsUpVisible);


                    // If there is no LiveData, the GetValue local stays null, and that null is
                    // what isVisible receives below.
                    if (viewModelIsWhatsUpVisible != null) {
                        // read viewModel.isWhatsUpVisible.getValue()
                        viewModelIsWhatsUpVisibleGetValue = viewModelIsWhatsUpVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSmsUsVisible
                        viewModelIsSmsUsVisible = viewModel.isSmsUsVisible();
                    }
                    updateLiveDataRegistration(1, viewModelIsSmsUsVisible);


                    if (viewModelIsSmsUsVisible != null) {
                        // read viewModel.isSmsUsVisible.getValue()
                        viewModelIsSmsUsVisibleGetValue = viewModelIsSmsUsVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPhoneUsVisible
                        viewModelIsPhoneUsVisible = viewModel.isPhoneUsVisible();
                    }
                    updateLiveDataRegistration(2, viewModelIsPhoneUsVisible);


                    if (viewModelIsPhoneUsVisible != null) {
                        // read viewModel.isPhoneUsVisible.getValue()
                        viewModelIsPhoneUsVisibleGetValue = viewModelIsPhoneUsVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmailUsVisible
                        viewModelIsEmailUsVisible = viewModel.isEmailUsVisible();
                    }
                    updateLiveDataRegistration(3, viewModelIsEmailUsVisible);


                    if (viewModelIsEmailUsVisible != null) {
                        // read viewModel.isEmailUsVisible.getValue()
                        viewModelIsEmailUsVisibleGetValue = viewModelIsEmailUsVisible.getValue();
                    }
            }
        }
        // Listeners are set only on a full pass, so they are attached after construction and again
        // after each invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {

            this.itemCallUs.setOnClickListener(mCallback169);
            this.itemDiagnosisReport.setOnClickListener(mCallback172);
            this.itemEmailUs.setOnClickListener(mCallback168);
            this.itemTextUs.setOnClickListener(mCallback170);
            this.itemWhatsAppUs.setOnClickListener(mCallback171);
            this.mboundView1.setOnClickListener(mCallback167);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // itemCallUs follows isPhoneUsVisible and itemTextUs follows isSmsUsVisible, and each
            // call runs under the same mask as the read that fed it.
            com.quavorio.BindingAdapterKt.isVisible(this.itemCallUs, viewModelIsPhoneUsVisibleGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.itemEmailUs, viewModelIsEmailUsVisibleGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.itemTextUs, viewModelIsSmsUsVisibleGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.itemWhatsAppUs, viewModelIsWhatsUpVisibleGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mActivity is read at click time, so the most recently set activity handles the click,
        // and a click while it is null does nothing.
        com.quavorio.customer.service.CustomerServiceActivity activity = mActivity;

        switch(sourceId) {

            case 1: {
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onBackPressed();
                }
                break;
            }
            case 2: {
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onEmailUs();
                }
                break;
            }
            case 3: {
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onCallUs();
                }
                break;
            }
            case 4: {
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onSmsUs();
                }
                break;
            }
            case 5: {
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onWhatsApp();
                }
                break;
            }
            case 6: {
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onDiagnosisReport();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isWhatsUpVisible
        flag 1 (0x2L): viewModel.isSmsUsVisible
        flag 2 (0x4L): viewModel.isPhoneUsVisible
        flag 3 (0x8L): viewModel.isEmailUsVisible
        flag 4 (0x10L): activity
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
