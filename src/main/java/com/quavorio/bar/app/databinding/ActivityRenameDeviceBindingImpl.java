/*
 * Connects the rename-device screen's views to a RenameDeviceActivity. Five LiveData values from
 * the activity drive the tips' visibility, the save button's visibility and bottom margin, and the
 * name field's text, focusability and color, while typing in etDeviceName writes the text back
 * into the activity's deviceName. setActivity and each observed LiveData change set a bit in
 * mDirtyFlags and request a rebind; executeBindings then takes and clears those bits under the
 * object lock and touches only the views whose bits are set. Clicks on icBack and mboundView5 come
 * back through _internalCallbackOnClick as source ids 1 and 2 and are forwarded to whatever
 * activity is set at that moment. The constructor ends with invalidateAll, so the first pass
 * writes every view and attaches the listeners, which only a pass carrying bit 0x40 does.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

/**
 * Implements the click Listener so both click callbacks can route back here by source id.
 * Everything shown is read from mActivity, which stays null until setActivity or setVariable(1,
 * ...) is called; in that state every LiveData read yields null and editable becomes false.
 */
public class ActivityRenameDeviceBindingImpl extends ActivityRenameDeviceBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots of the array that mapBindings fills. The two entries put views into
     * slots 6 and 7, which the constructor hands to the superclass as bindings[6] and bindings[7]
     * and which executeBindings never touches.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 5 view: it gets the save click callback, its visibility from showSaveBtn and its bottom
     * margin from saveBtnBottomMargin. Slot 0 above is the root layout, which receives no bound
     * values.
     */
    @NonNull
    private final com.galsaza.view.component.ComponentButton mboundView5;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback447;
    /**
     * Source id 2, attached to mboundView5 on the first full pass; a click calls onSaveBtnClick on
     * the activity current at click time. mCallback447 above works the same way with id 1 for
     * icBack and onBackBtnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback448;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etDeviceNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs whenever etDeviceName's text changes, once this listener has been installed on the
        // 0x40 pass; it reads the field's current text as a String and stores it in
        // activity.deviceName.
        @Override
        public void onChange() {
            // Inverse of activity.deviceName.getValue()
            //         is activity.deviceName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDeviceName);
            // activity.deviceName
            androidx.lifecycle.MutableLiveData<java.lang.String> activityDeviceName = null;
            // activity != null
            boolean activityJavaLangObjectNull = false;
            // activity.deviceName != null
            boolean activityDeviceNameJavaLangObjectNull = false;
            // activity
            com.quavorio.product.rename.RenameDeviceActivity activity = mActivity;



            // A null activity or a null deviceName LiveData drops the edit silently, so text typed
            // before setActivity is not written anywhere.
            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {


                activityDeviceName = activity.getDeviceName();

                activityDeviceNameJavaLangObjectNull = (activityDeviceName) != (null);
                if (activityDeviceNameJavaLangObjectNull) {




                    // setValue notifies observers at once; if this binding is observing deviceName
                    // at index 3, bit 0x8 is set and a pass follows that writes the same string
                    // back into the field. LiveData.setValue must run on the main thread, which is
                    // where text change callbacks arrive.
                    activityDeviceName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks root and collects eight views into an array indexed 0 to 7, using
     * sViewsWithIds for slots 6 and 7; the array is then split between the superclass fields and
     * the two fields kept here.
     */
    public ActivityRenameDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRenameDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData registrations this binding tracks, matching local field
        // ids 0 to 4 in onFieldChange. The superclass receives slots 2, 1, 6, 4, 3 and 7 in that
        // order; slots 0 and 5 stay in this class.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // The six views that carry bindings get their tags cleared after mapping; the views in
        // slots 6 and 7 are not touched.
        this.etDeviceName.setTag(null);
        this.icBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.galsaza.view.component.ComponentButton) bindings[5];
        this.mboundView5.setTag(null);
        this.tvCannotRenameDesc.setTag(null);
        this.tvCannotRenameTitle.setTag(null);
        // Attaches this binding to root so it can be found again from the root view.
        setRootTag(root);
        // listeners
        mCallback447 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Both callbacks must exist before invalidateAll, because the first executeBindings
        // attaches them; a null field there would leave both views without a click listener.
        mCallback448 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x40 is part of every mask tested in executeBindings
                // (0x61, 0x62, 0x64, 0x60, 0x68, 0x70, 0x7f and 0x40 itself), so this one bit
                // forces a full pass and covers any bits already pending.
                mDirtyFlags = 0x40L;
        }
        // requestRebind schedules the pass instead of running it inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until executeBindings takes the flags; the read uses the same
            // lock as every writer of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, matching notifyPropertyChanged(1) in setActivity. Any
        // other id leaves the binding unchanged and returns false, and a value of the wrong type
        // throws ClassCastException at the cast.
        if (1 == variableId) {
            setActivity((com.quavorio.product.rename.RenameDeviceActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quavorio.product.rename.RenameDeviceActivity Activity) {
        // The field is assigned before bit 0x20 is set, so the pass it triggers reads the new
        // activity. 0x20 is in every mask except the lone 0x40 check. A new activity therefore
        // re-reads all five LiveData, moves the observers at indexes 0 to 4 and re-reads the text
        // watcher, but does not reattach the click or inverse listeners, which look up mActivity
        // when they fire.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings, so 3
        // is deviceName, 4 is editable and so on; an unknown index returns false. A true result
        // tells the base class the binding is dirty and needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityShowCantRenameTips((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeActivityShowSaveBtn((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeActivitySaveBtnBottomMargin((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeActivityDeviceName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeActivityEditable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is what a LiveData observer reports for a new value, and only then is bit 0x1 set;
     * executeBindings reads that bit under mask 0x61 to refresh both tips views. The four handlers
     * below follow the same pattern with bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeActivityShowCantRenameTips(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityShowCantRenameTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityShowSaveBtn(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityShowSaveBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 leads only to a new bottom margin on mboundView5.
     */
    private boolean onChangeActivitySaveBtnBottomMargin(androidx.lifecycle.LiveData<java.lang.Integer> ActivitySaveBtnBottomMargin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityDeviceName(androidx.lifecycle.MutableLiveData<java.lang.String> ActivityDeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes focusability and text color together, since both come from the same
     * editable value.
     */
    private boolean onChangeActivityEditable(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityEditable, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change arriving mid-pass sets a
        // fresh bit and schedules another pass instead of being wiped by a late reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean activityShowCantRenameTipsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> activitySaveBtnBottomMargin = null;
        java.lang.Integer activitySaveBtnBottomMarginGetValue = null;
        java.lang.Boolean activityShowSaveBtnGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityShowCantRenameTips = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> activityDeviceName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityShowSaveBtn = null;
        android.text.TextWatcher activityTextWatcher = null;
        boolean activityEditableGetValue = false;
        int activityEditableTextColor = 0;
        java.lang.String activityDeviceNameGetValue = null;
        // mActivity is read once, so the whole pass works from one activity even if setActivity
        // runs meanwhile. When it is null, every LiveData stays null and each registration below
        // is cleared.
        com.quavorio.product.rename.RenameDeviceActivity activity = mActivity;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityEditable = null;



        // 0x7f covers bits 0x1 to 0x40, and each block inside reads only what its mask needs. For
        // example, a deviceName change alone gives 0x8, so only the 0x68 block runs and only the
        // text of etDeviceName is set.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {


                    if (activity != null) {
                        // read activity.showCantRenameTips
                        activityShowCantRenameTips = activity.getShowCantRenameTips();
                    }
                    // Registering at index 0 moves the observer to the current LiveData, or drops
                    // it when null, so replacing the activity leaves no observer on the old one's
                    // values.
                    updateLiveDataRegistration(0, activityShowCantRenameTips);


                    if (activityShowCantRenameTips != null) {
                        // read activity.showCantRenameTips.getValue()
                        activityShowCantRenameTipsGetValue = activityShowCantRenameTips.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {


                    if (activity != null) {
                        // read activity.showSaveBtn
                        activityShowSaveBtn = activity.getShowSaveBtn();
                    }
                    updateLiveDataRegistration(1, activityShowSaveBtn);


                    if (activityShowSaveBtn != null) {
                        // read activity.showSaveBtn.getValue()
                        activityShowSaveBtnGetValue = activityShowSaveBtn.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {


                    if (activity != null) {
                        // read activity.saveBtnBottomMargin
                        activitySaveBtnBottomMargin = activity.getSaveBtnBottomMargin();
                    }
                    updateLiveDataRegistration(2, activitySaveBtnBottomMargin);


                    if (activitySaveBtnBottomMargin != null) {
                        // read activity.saveBtnBottomMargin.getValue()
                        activitySaveBtnBottomMarginGetValue = activitySaveBtnBottomMargin.getValue();
                    }
            }
            // The text watcher comes from a plain getter, not LiveData, so it has no bit of its
            // own and is re-read only for a new activity or a full pass.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (activity != null) {
                        // read activity.textWatcher
                        activityTextWatcher = activity.getTextWatcher();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {


                    if (activity != null) {
                        // read activity.deviceName
                        activityDeviceName = activity.getDeviceName();
                    }
                    updateLiveDataRegistration(3, activityDeviceName);


                    if (activityDeviceName != null) {
                        // read activity.deviceName.getValue()
                        activityDeviceNameGetValue = activityDeviceName.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {


                    if (activity != null) {
                        // read activity.editable
                        activityEditable = activity.getEditable();
                    }
                    updateLiveDataRegistration(4, activityEditable);


                    // read activity.editable.getValue()
                    activityEditableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(activityEditable != null ? activityEditable.getValue() : null);
                    if((dirtyFlags & 0x70L) != 0) {
                        if(activityEditableGetValue) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    // The color is resolved from the field's own context: true picks fg_primary
                    // and false picks fg_disabled.
                    activityEditableTextColor = getColorFromResource(etDeviceName, activityEditableGetValue ? R.color.fg_primary : R.color.fg_disabled);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x70L) != 0) {

            // Both focus flags follow editable, so false blocks focus by touch as well as by keys
            // and the user cannot type into the name field.
            this.etDeviceName.setFocusable((activityEditableGetValue));
            this.etDeviceName.setFocusableInTouchMode((activityEditableGetValue));
            this.etDeviceName.setTextColor(activityEditableTextColor);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The text comes from deviceName and is null when the activity or the LiveData is
            // missing; edits stored by the inverse listener also come back to the field through
            // this call.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDeviceName, activityDeviceNameGetValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Applied under the same 0x60 mask that read the watcher, so a new activity replaces
            // it.
            com.quavorio.BindingAdapterKt.bindAfterTextChanged(this.etDeviceName, activityTextWatcher);
        }
        // Runs only on passes started by invalidateAll. The inverse text listener and both click
        // callbacks are installed here, and because they read mActivity when they fire,
        // setActivity does not need to reinstall them.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDeviceName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDeviceNameandroidTextAttrChanged);
            this.icBack.setOnClickListener(mCallback447);
            this.mboundView5.setOnClickListener(mCallback448);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The Boolean is passed without unboxing, so null reaches isVisible when the activity
            // or the showSaveBtn value is missing.
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView5, activityShowSaveBtnGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.quavorio.BindingAdapterKt.marginBottom(this.mboundView5, activitySaveBtnBottomMarginGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Both tips views share one value and one mask, so they always show or hide together.
            com.quavorio.BindingAdapterKt.isVisible(this.tvCannotRenameDesc, activityShowCantRenameTipsGetValue);
            com.quavorio.BindingAdapterKt.isVisible(this.tvCannotRenameTitle, activityShowCantRenameTipsGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // activity
        com.quavorio.product.rename.RenameDeviceActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // sourceId is the id each callback was built with: 1 from mCallback447 leads to
        // onBackBtnClick and 2 from mCallback448 leads to onSaveBtnClick. Any other id does
        // nothing, and with no activity set the click is ignored.
        switch(sourceId) {
            case 1: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onBackBtnClick();
                }
                break;
            }
            case 2: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onSaveBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.showCantRenameTips
        flag 1 (0x2L): activity.showSaveBtn
        flag 2 (0x4L): activity.saveBtnBottomMargin
        flag 3 (0x8L): activity.deviceName
        flag 4 (0x10L): activity.editable
        flag 5 (0x20L): activity
        flag 6 (0x40L): null
        flag 7 (0x80L): activity.editable.getValue() ? @color/fg_primary : @color/fg_disabled
        flag 8 (0x100L): activity.editable.getValue() ? @color/fg_primary : @color/fg_disabled
    flag mapping end*/
}
