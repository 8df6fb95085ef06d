/*
 * Keeps the OTA-ready screen's views in step with the activity and the view model. A long bit mask
 * records which inputs changed, and executeBindings reads and clears it so it refreshes only the
 * views those inputs feed. Setters and LiveData change callbacks set bits and request a rebind.
 * The four LiveData objects are observed through local slots and are re-registered each time their
 * owner is read again. Two click listeners send taps back into this class, which forwards them to
 * the activity. The constructor's invalidateAll forces the first full pass, which also wires the
 * listeners.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutOneOtaReadyBindingImpl extends LayoutOneOtaReadyBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // sViewsWithIds gives slots 6 and 7 of the bindings array to the what's-new and control
        // containers, which are only looked up by id. Slots 1 to 5 hold the views the binding
        // updates or listens to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_whats_new, 6);
        sViewsWithIds.put(R.id.layout_control, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback487;
    @Nullable
    private final android.view.View.OnClickListener mCallback488;

    public LayoutOneOtaReadyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, one slot for each mapped view, at indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutOneOtaReadyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots, matching localFieldId 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (com.galsaza.view.component.ComponentButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are reset to null once the views have been mapped into fields.
        this.btnUpdate.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContentsContent.setTag(null);
        this.tvContentsLearnMore.setTag(null);
        this.tvContentsTitle.setTag(null);
        this.tvNotSatisfiedWarningTxt.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // listeners
        mCallback487 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback488 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Sets the invalidateAll bit so the first executeBindings pass wires the listeners and
        // reads every input.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, and 0x40 alone is enough: every mask tested in
                // executeBindings (0x54, 0x6b, 0x61, 0x62, 0x68, 0x40) contains it, so all reads
                // and view updates run.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, which tells the caller that the variable does not belong to
        // this layout.
        boolean variableSet = true;
        // 1: activity, 41: viewModel
        if (1 == variableId) {
            setActivity((com.quavorio.ota.one.OneOtaActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.ota.one.OneOtaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.quavorio.ota.one.OneOtaActivity Activity) {
        // Bit 0x10 appears only in mask 0x54, so a new activity recomputes just the learn-more
        // visibility; the click handlers read mActivity at tap time anyway.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of property id 1, the same id setVariable routes to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.ota.one.OneOtaViewModel ViewModel) {
        // Bit 0x20 is in masks 0x61, 0x62 and 0x68, so a new view model re-reads all three of its
        // LiveData values and refreshes the title, content, button and warning.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 targetFirmwareVersion,
        // 1 whatsNewContents, 2 isContentOverflow, 3 ableUpdate. Each handler sets only its own
        // bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTargetFirmwareVersion((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelWhatsNewContents((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeActivityIsContentOverflow((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelAbleUpdate((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTargetFirmwareVersion(androidx.lifecycle.LiveData<java.lang.String> ViewModelTargetFirmwareVersion, int fieldId) {
        // Only fieldId 0 marks the value dirty; any other id leaves the flags alone and returns
        // false.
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
    private boolean onChangeActivityIsContentOverflow(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityIsContentOverflow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAbleUpdate(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAbleUpdate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh bits for another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTargetFirmwareVersionGetValue = null;
        com.quavorio.ota.one.OneOtaActivity activity = mActivity;
        androidx.lifecycle.LiveData<java.lang.String> viewModelWhatsNewContents = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityIsContentOverflow = null;
        com.quavorio.ota.one.OneOtaViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTargetFirmwareVersion = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAbleUpdate = null;
        java.lang.Boolean activityIsContentOverflowGetValue = null;
        java.lang.Boolean viewModelAbleUpdateGetValue = null;
        java.lang.String viewModelWhatsNewContentsGetValue = null;

        // 0x54 is invalidateAll 0x40 plus activity 0x10 plus isContentOverflow 0x4. For example,
        // when only that LiveData fires (0x4), its value is read again and no view-model getter is
        // called.
        if ((dirtyFlags & 0x54L) != 0) {



                if (activity != null) {
                    // read activity.isContentOverflow
                    activityIsContentOverflow = activity.isContentOverflow();
                }
                // Observes the current LiveData in slot 2 in place of any earlier one; with a null
                // activity the slot is cleared and the value stays null.
                updateLiveDataRegistration(2, activityIsContentOverflow);


                if (activityIsContentOverflow != null) {
                    // read activity.isContentOverflow.getValue()
                    activityIsContentOverflowGetValue = activityIsContentOverflow.getValue();
                }
        }
        // 0x6b is the union of the three view-model masks below, tested once before each of them
        // is checked.
        if ((dirtyFlags & 0x6bL) != 0) {


            // 0x61 is invalidateAll plus viewModel plus targetFirmwareVersion, so a
            // whatsNewContents change (0x2) alone skips this block and leaves the title as it is.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.targetFirmwareVersion
                        viewModelTargetFirmwareVersion = viewModel.getTargetFirmwareVersion();
                    }
                    updateLiveDataRegistration(0, viewModelTargetFirmwareVersion);


                    if (viewModelTargetFirmwareVersion != null) {
                        // read viewModel.targetFirmwareVersion.getValue()
                        viewModelTargetFirmwareVersionGetValue = viewModelTargetFirmwareVersion.getValue();
                    }
            }
            // 0x62 covers whatsNewContents; a null view model or LiveData leaves the content
            // string null.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.whatsNewContents
                        viewModelWhatsNewContents = viewModel.getWhatsNewContents();
                    }
                    updateLiveDataRegistration(1, viewModelWhatsNewContents);


                    if (viewModelWhatsNewContents != null) {
                        // read viewModel.whatsNewContents.getValue()
                        viewModelWhatsNewContentsGetValue = viewModelWhatsNewContents.getValue();
                    }
            }
            // 0x68 covers ableUpdate, which drives both the update button and the warning text.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ableUpdate
                        viewModelAbleUpdate = viewModel.getAbleUpdate();
                    }
                    updateLiveDataRegistration(3, viewModelAbleUpdate);


                    if (viewModelAbleUpdate != null) {
                        // read viewModel.ableUpdate.getValue()
                        viewModelAbleUpdateGetValue = viewModelAbleUpdate.getValue();
                    }
            }
        }
        // Listeners are set only on a full invalidation, since the callback objects never change
        // after construction.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btnUpdate.setOnClickListener(mCallback488);
            this.tvContentsLearnMore.setOnClickListener(mCallback487);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // safeUnbox turns a null Boolean into false, so with no view model or no value yet the
            // button is disabled.
            com.quavorio.BindingAdapterKt.setEnable(this.btnUpdate, androidx.databinding.ViewDataBinding.safeUnbox(viewModelAbleUpdateGetValue));
            // The warning is shown exactly when updating is not allowed: true gives GONE, while
            // false or null gives VISIBLE.
            this.tvNotSatisfiedWarningTxt.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelAbleUpdateGetValue) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContentsContent, viewModelWhatsNewContentsGetValue);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // The boxed value is passed as is, so a null reaches the adapter without being
            // unboxed.
            com.quavorio.BindingAdapterKt.isVisible(this.tvContentsLearnMore, activityIsContentOverflowGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Refreshes the title from the firmware version string, which is null when no view
            // model or value is present.
            com.quavorio.BindingAdapterKt.whatsNewTitle(this.tvContentsTitle, viewModelTargetFirmwareVersionGetValue);
        }
    }
    /**
     * sourceId is the number given to each listener in the constructor.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Reads the activity at click time, so a tap before setActivity, or after it was
                // set to null, does nothing.
                com.quavorio.ota.one.OneOtaActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onLearnMoreClick();
                }
                break;
            }
            case 2: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.quavorio.ota.one.OneOtaActivity activity = mActivity;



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
        flag 0 (0x1L): viewModel.targetFirmwareVersion
        flag 1 (0x2L): viewModel.whatsNewContents
        flag 2 (0x4L): activity.isContentOverflow
        flag 3 (0x8L): viewModel.ableUpdate
        flag 4 (0x10L): activity
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): set by invalidateAll
    flag mapping end*/
}
