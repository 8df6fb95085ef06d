/*
 * Binds the PartyBox OTA ready screen to a PartyBoxOtaActivity and a PartyBoxOtaViewModel. The
 * warning text and the learn-more link's visibility come from LiveData on the activity, while the
 * what's-new title, the contents and the update button's enabled state come from LiveData on the
 * view model. Setters and LiveData change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes the bits under the lock, re-reads only the sources whose
 * masks match, re-registers their LiveData observers and pushes the values to the views. Clicks on
 * the learn-more link and the update button arrive through two numbered callbacks and are passed
 * on to the activity.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutPartyboxOtaReadyBindingImpl extends LayoutPartyboxOtaReadyBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings needs only the id table below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding array slots for views found by id rather than by binding tag; slots
     * 6 and 7 are the two containers handed to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_whats_new, 6);
        sViewsWithIds.put(R.id.layout_control, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback491;
    @Nullable
    private final android.view.View.OnClickListener mCallback490;

    public LayoutPartyboxOtaReadyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree into an 8-slot array, indices 0 to 7, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutPartyboxOtaReadyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five local fields are the five LiveData sources registered in executeBindings under
        // ids 0 to 4. Each view cast picks an array slot, so the slot order must match the layout
        // tags and sViewsWithIds.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Once the views are captured, the tags used to locate them during mapBindings are
        // cleared.
        this.btnUpdate.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContentsContent.setTag(null);
        this.tvContentsLearnMore.setTag(null);
        this.tvContentsTitle.setTag(null);
        this.tvNotSatisfiedWarningTxt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback491 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Both callbacks report to this binding. The number passed, 1 for learn more and 2 for
        // update, is the sourceId that _internalCallbackOnClick switches on.
        mCallback490 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flag value with 0x80 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone forces a full rebind, because every mask tested in executeBindings
                // includes bit 7.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 1 and 41 are the same ids that setActivity and setViewModel pass to
        // notifyPropertyChanged. Any other id returns false and stores nothing.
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
            // Bit 5 (0x20) is in masks 0xa1 and 0xa8, so the next bind re-reads both activity
            // LiveData sources and moves the observers to the new activity's instances.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.ota.partybox.PartyBoxOtaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 6 (0x40) is in 0xc2, 0xc4 and 0xd0, so a new view model refreshes the title, the
            // contents and the update button together.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration. Each case casts to the
        // LiveData type registered under that index, so the two numberings must stay in step.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityNotSatisfiedWarningTxt((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelWhatsNewContents((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelWhatsNewTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeActivityIsContentOverflow((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelAbleUpdate((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityNotSatisfiedWarningTxt(androidx.lifecycle.LiveData<java.lang.String> ActivityNotSatisfiedWarningTxt, int fieldId) {
        // Only fieldId 0 marks the warning text dirty; any other id returns false and requests no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWhatsNewContents(androidx.lifecycle.LiveData<java.lang.String> ViewModelWhatsNewContents, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWhatsNewTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelWhatsNewTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityIsContentOverflow(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityIsContentOverflow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAbleUpdate(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAbleUpdate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 4 (0x10) alone matches only the 0xd0 block, so an ableUpdate change
                    // updates the button and the warning visibility but not the text views.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are updating sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityNotSatisfiedWarningTxtValue = null;
        com.quavorio.ota.partybox.PartyBoxOtaActivity activity = mActivity;
        java.lang.Boolean activityIsContentOverflowValue = null;
        java.lang.String viewModelWhatsNewContentsValue = null;
        java.lang.String viewModelWhatsNewTitleValue = null;
        androidx.lifecycle.LiveData<java.lang.String> activityNotSatisfiedWarningTxt = null;
        com.quavorio.ota.partybox.PartyBoxOtaViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelWhatsNewContents = null;
        boolean viewModelAbleUpdateSafeUnbox = false;
        boolean notViewModelAbleUpdate = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityIsContentOverflow = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelWhatsNewTitle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAbleUpdate = null;
        java.lang.Boolean viewModelAbleUpdateValue = null;

        // 0xa9 covers bits 0, 3, 5 and 7: the two activity LiveData sources, the activity itself
        // and full invalidation.
        if ((dirtyFlags & 0xa9L) != 0) {

            if ((dirtyFlags & 0xa1L) != 0) {

                    // With a null activity the LiveData stays null, the registration at index 0 is
                    // cleared and the text value stays null.
                    if (activity != null) {
                        // read activity.getNotSatisfiedWarningTxt()
                        activityNotSatisfiedWarningTxt = activity.getNotSatisfiedWarningTxt();
                    }
                    // Registering before reading the value means later changes to this LiveData
                    // reach onFieldChange with local id 0.
                    updateLiveDataRegistration(0, activityNotSatisfiedWarningTxt);


                    if (activityNotSatisfiedWarningTxt != null) {
                        // read activity.getNotSatisfiedWarningTxt().getValue()
                        activityNotSatisfiedWarningTxtValue = activityNotSatisfiedWarningTxt.getValue();
                    }
            }
            if ((dirtyFlags & 0xa8L) != 0) {



                    if (activity != null) {
                        // read activity.isContentOverflow()
                        activityIsContentOverflow = activity.isContentOverflow();
                    }
                    updateLiveDataRegistration(3, activityIsContentOverflow);


                    if (activityIsContentOverflow != null) {
                        // read activity.isContentOverflow().getValue()
                        activityIsContentOverflowValue = activityIsContentOverflow.getValue();
                    }
            }
        }
        // 0xd6 covers bits 1, 2, 4, 6 and 7, everything taken from the view model. For example, a
        // view model swap sets 0x40; 0x40 & 0xd6 is nonzero, so all three inner blocks run.
        if ((dirtyFlags & 0xd6L) != 0) {

            if ((dirtyFlags & 0xc2L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getWhatsNewContents()
                        viewModelWhatsNewContents = viewModel.getWhatsNewContents();
                    }
                    updateLiveDataRegistration(1, viewModelWhatsNewContents);


                    if (viewModelWhatsNewContents != null) {
                        // read viewModel.getWhatsNewContents().getValue()
                        viewModelWhatsNewContentsValue = viewModelWhatsNewContents.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getWhatsNewTitle()
                        viewModelWhatsNewTitle = viewModel.getWhatsNewTitle();
                    }
                    updateLiveDataRegistration(2, viewModelWhatsNewTitle);


                    if (viewModelWhatsNewTitle != null) {
                        // read viewModel.getWhatsNewTitle().getValue()
                        viewModelWhatsNewTitleValue = viewModelWhatsNewTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getAbleUpdate()
                        viewModelAbleUpdate = viewModel.getAbleUpdate();
                    }
                    updateLiveDataRegistration(4, viewModelAbleUpdate);


                    if (viewModelAbleUpdate != null) {
                        // read viewModel.getAbleUpdate().getValue()
                        viewModelAbleUpdateValue = viewModelAbleUpdate.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getAbleUpdate().getValue())
                    viewModelAbleUpdateSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAbleUpdateValue);
                    // safeUnbox turns a null Boolean into false, whether the null comes from no
                    // view model, no LiveData or no value yet. In that case the button is disabled
                    // and the negated flag here becomes true.
                    notViewModelAbleUpdate = !viewModelAbleUpdateSafeUnbox;
            }
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // One flag drives both the enabled and the clickable state. The warning view is passed
            // its negation, so it gets true whenever the button is disabled.
            this.btnUpdate.setEnabled(viewModelAbleUpdateSafeUnbox);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnUpdate, mCallback491, viewModelAbleUpdateSafeUnbox);
            com.quavorio.BindingAdapterKt.isVisible(this.tvNotSatisfiedWarningTxt, notViewModelAbleUpdate);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContentsContent, viewModelWhatsNewContentsValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The learn-more listener never changes, so it is attached only on a full invalidation
            // (bit 7).
            this.tvContentsLearnMore.setOnClickListener(mCallback490);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            // The value is passed as a Boolean and is null when the activity, its LiveData or its
            // current value is null.
            com.quavorio.BindingAdapterKt.isVisible(this.tvContentsLearnMore, activityIsContentOverflowValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.quavorio.BindingAdapterKt.whatsNewTitle(this.tvContentsTitle, viewModelWhatsNewTitleValue);
        }
        // Bit 0 on its own, from a warning text change, reaches only this block and the read
        // guarded by 0xa1.
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotSatisfiedWarningTxt, activityNotSatisfiedWarningTxtValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1 is the learn-more link and source 2 the update button. mActivity is read
            // once so the null check and the call use the same reference; with no activity the
            // click does nothing.
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.ota.partybox.PartyBoxOtaActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onLearnMoreClick();
                }
                break;
            }
            // Update clicks arrive only while the button is enabled and clickable, which the 0xd0
            // block ties to ableUpdate.
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.ota.partybox.PartyBoxOtaActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onUpdateBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.notSatisfiedWarningTxt
        flag 1 (0x2L): viewModel.whatsNewContents
        flag 2 (0x4L): viewModel.whatsNewTitle
        flag 3 (0x8L): activity.isContentOverflow
        flag 4 (0x10L): viewModel.ableUpdate
        flag 5 (0x20L): activity
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
