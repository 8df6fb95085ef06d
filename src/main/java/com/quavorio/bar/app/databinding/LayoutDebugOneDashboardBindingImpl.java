/*
 * Binds a debug dashboard layout to a dialog and a view model. It maps 25 views from the inflated
 * hierarchy and wires seventeen click callbacks and a radio-group listener to the dialog. It also
 * keeps a toggle button's checked state in step with a LiveData boolean from the view model.
 * Setters and LiveData changes set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and reapplies only the blocks whose masks they hit. Clicks reach
 * _internalCallbackOnClick with a numeric source id and go to whatever dialog is set at click
 * time, so a null dialog turns every click into a no-op.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutDebugOneDashboardBindingImpl extends LayoutDebugOneDashboardBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * No included sub-layouts are mapped, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slot in the bindings array for views reached by id alone; for
        // example rb_wifi lands in slot 21, which the constructor casts to RadioButton, while
        // slots 0 to 19 come from the other views mapBindings finds.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_commands, 20);
        sViewsWithIds.put(R.id.rb_wifi, 21);
        sViewsWithIds.put(R.id.rb_ble, 22);
        sViewsWithIds.put(R.id.rb_auto, 23);
        sViewsWithIds.put(R.id.tv_chromecast_c4a, 24);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each mCallbackN wraps this binding with source id N, and that id is what
     * _internalCallbackOnClick switches on, so the number passed at construction decides which
     * dialog method a click reaches.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    // listeners
    private OnCheckedChangeListenerImpl mDialogOnSessionPriChangedAndroidWidgetRadioGroupOnCheckedChangeListener;
    /**
     * Taken from slot 2; it receives mCallback1, so a tap on it ends in case 1 of the click
     * switch.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    /**
     * Starts with every bit set, so the binding counts as having pending work until the first
     * executeBindings clears it; the bit meanings are in the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;

    public LayoutDebugOneDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 25-slot array; the private constructor then
        // casts each slot to its expected widget type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LayoutDebugOneDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: only the isGoogleCastEnable LiveData, registered
        // at slot 0 in executeBindings; the casts below must follow the superclass constructor's
        // parameter order exactly, or views get the wrong field.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.ToggleButton) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the root ScrollView.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings used to find the view, once the view has been captured.
        this.scrollView.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.constraintLayout.setTag(null);
        this.rbGroup.setTag(null);
        this.switcherChromecastC4aState.setTag(null);
        this.tvCheckFwVersion.setTag(null);
        this.tvControlSoundscapeV2State.setTag(null);
        this.tvEnableMixMusic.setTag(null);
        this.tvGetApList.setTag(null);
        this.tvGetDevInfo.setTag(null);
        this.tvGetEqList.setTag(null);
        this.tvGetFeatureSupport.setTag(null);
        this.tvGetOtaAccessPoint.setTag(null);
        this.tvGetSmartBtnConfig.setTag(null);
        this.tvGetSoundscapeV2Config.setTag(null);
        this.tvGetSoundscapeV2State.setTag(null);
        this.tvGetVolume.setTag(null);
        this.tvSetCastGroup.setTag(null);
        this.tvSetDevInfo.setTag(null);
        this.tvSetSmartBtnConfig.setTag(null);
        this.tvSetSoundscapeV2Config.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that view can return
        // it.
        setRootTag(root);
        // listeners
        mCallback6 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 6);
        mCallback11 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 11);
        mCallback7 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 7);
        mCallback13 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 13);
        mCallback9 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 9);
        mCallback1 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 17);
        mCallback5 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback16 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 16);
        mCallback10 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 10);
        mCallback15 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 15);
        mCallback8 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 8);
        mCallback2 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback12 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 12);
        mCallback14 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 14);
        // Marks everything dirty so the first binding pass installs the click listeners, the radio
        // listener and the toggle state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 alone is enough because the masks 0xd, 0xa and 0x8 in
                // executeBindings all include it, so every block runs.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 and 41 are the same ids that setDialog and setViewModel pass to
        // notifyPropertyChanged; any other id returns false so the caller knows the variable is
        // not part of this layout, and a wrong object type fails at the cast.
        if (11 == variableId) {
            setDialog((com.quavorio.DebugDashboardDialog) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.DashboardDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is only in mask 0xa, so the next pass refreshes just the radio-group listener; click
     * callbacks read mDialog when clicked and need no rebind.
     */
    public void setDialog(@Nullable com.quavorio.DebugDashboardDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in mask 0xd, so the next pass re-reads isGoogleCastEnable, moves the LiveData
     * registration to the new model and resets the toggle; with a null model the registration is
     * dropped and the toggle is unchecked.
     */
    public void setViewModel(@Nullable com.quavorio.DashboardDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one passed to updateLiveDataRegistration; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsGoogleCastEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for a whole-object change (fieldId 0), after setting bit 0x1; that return
     * value is what prompts the base class to schedule a rebind.
     */
    private boolean onChangeViewModelIsGoogleCastEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsGoogleCastEnable, int fieldId) {
        // 0 stands for a change of the whole object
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
        // Reading and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsGoogleCastEnable = null;
        boolean viewModelIsGoogleCastEnableGetValue = false;
        com.quavorio.DebugDashboardDialog dialog = mDialog;
        com.quavorio.DashboardDialogViewModel viewModel = mViewModel;
        com.quavorio.bar.app.databinding.LayoutDebugOneDashboardBindingImpl.OnCheckedChangeListenerImpl dialogOnSessionPriChangedAndroidWidgetRadioGroupOnCheckedChangeListener = null;

        // Mask 0xd covers bits 0x1, 0x4 and 0x8. For example, a LiveData emission sets only 0x1:
        // 0x1 & 0xd is nonzero so this block runs, while 0x1 & 0xa and 0x1 & 0x8 are zero, so
        // listeners are left alone.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isGoogleCastEnable()
                    viewModelIsGoogleCastEnable = viewModel.isGoogleCastEnable();
                }
                // Called even with null so that swapping or clearing the view model stops
                // observation of the old LiveData.
                updateLiveDataRegistration(0, viewModelIsGoogleCastEnable);


                // safeUnbox turns a null Boolean into false, so a LiveData with no value leaves
                // the toggle unchecked.
                if (viewModelIsGoogleCastEnable != null) {
                    // read viewModel.isGoogleCastEnable().getValue()
                    viewModelIsGoogleCastEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsGoogleCastEnable.getValue());
                }
        }
        // Mask 0xa covers a new dialog (0x2) or a full invalidate (0x8).
        if ((dirtyFlags & 0xaL) != 0) {

            if (dialog != null) {
                // One listener object is created lazily and reused; setValue only swaps the dialog
                // it forwards to. With a null dialog the local stays null and the listener is
                // removed from the group.
                if (mDialogOnSessionPriChangedAndroidWidgetRadioGroupOnCheckedChangeListener == null) {
                    mDialogOnSessionPriChangedAndroidWidgetRadioGroupOnCheckedChangeListener = new OnCheckedChangeListenerImpl();
                }
                dialogOnSessionPriChangedAndroidWidgetRadioGroupOnCheckedChangeListener = mDialogOnSessionPriChangedAndroidWidgetRadioGroupOnCheckedChangeListener.setValue(dialog);
            }
        }
        // Runs only on a full invalidate, since the callbacks never change and look up mDialog on
        // each click.
        if ((dirtyFlags & 0x8L) != 0) {

            this.constraintLayout.setOnClickListener(mCallback1);
            this.tvCheckFwVersion.setOnClickListener(mCallback17);
            this.tvControlSoundscapeV2State.setOnClickListener(mCallback5);
            this.tvEnableMixMusic.setOnClickListener(mCallback6);
            this.tvGetApList.setOnClickListener(mCallback11);
            this.tvGetDevInfo.setOnClickListener(mCallback9);
            this.tvGetEqList.setOnClickListener(mCallback15);
            this.tvGetFeatureSupport.setOnClickListener(mCallback14);
            this.tvGetOtaAccessPoint.setOnClickListener(mCallback16);
            this.tvGetSmartBtnConfig.setOnClickListener(mCallback7);
            this.tvGetSoundscapeV2Config.setOnClickListener(mCallback2);
            this.tvGetSoundscapeV2State.setOnClickListener(mCallback4);
            this.tvGetVolume.setOnClickListener(mCallback13);
            this.tvSetCastGroup.setOnClickListener(mCallback12);
            this.tvSetDevInfo.setOnClickListener(mCallback10);
            this.tvSetSmartBtnConfig.setOnClickListener(mCallback8);
            this.tvSetSoundscapeV2Config.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The inverse listener is null, so the checked id is passed to the dialog and not
            // written back into any bound variable.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.rbGroup, dialogOnSessionPriChangedAndroidWidgetRadioGroupOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the unboxed value from the 0xd block above, which stays false when there is no
            // view model or LiveData.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switcherChromecastC4aState, viewModelIsGoogleCastEnableGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each callback in the constructor; for example
        // tvGetVolume holds mCallback13, so its tap lands in case 13 and calls
        // onClickJBLOneGetVolume. Each case copies mDialog into a local once so the null check and
        // the call use the same reference.
        switch(sourceId) {
            case 6: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.DebugDashboardDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onClickJBLOneSoundscapeV2EnableMomentMixMusic();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.DebugDashboardDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onClickJBLOneGetAPList();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.DebugDashboardDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onClickJBLOneGetSmartBtnConfig();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.DebugDashboardDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onClickJBLOneGetVolume();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.DebugDashboardDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onClickJBLOneGetDevInfo();
                }
                break;
            }
            // Reached from the constraintLayout click, the only callback not on a TextView.
            case 1: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.DebugDashboardDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onClickChromeCastC4A();
                }
                break;
            }
            // Reached from tvCheckFwVersion via mCallback17.
            case 17: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.DebugDashboardDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onClickJBLOneCheckFwVersion();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.DebugDashboardDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onClickJBLOneControlSoundscapeV2();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.DebugDashboardDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onClickJBLOneSetSoundscapeV2Config();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.DebugDashboardDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onClickJBLOneGetSoundscapeV2State();
                }
                break;
            }
            // Reached from tvGetOtaAccessPoint via mCallback16.
            case 16: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.DebugDashboardDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onClickJBLOneGetOtaAccessPoint();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.DebugDashboardDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onClickJBLOneSetDevInfo();
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.DebugDashboardDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onClickJBLOneEQList();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.DebugDashboardDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onClickJBLOneSetSmartBtnConfig();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.DebugDashboardDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onClickJBLOneGetSoundscapeV2Config();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.DebugDashboardDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onClickJBLOneSetCastGroup();
                }
                break;
            }
            // Reached from tvGetFeatureSupport via mCallback14.
            case 14: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.DebugDashboardDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onClickJBLOneGetFeatSupport();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.RadioGroup.OnCheckedChangeListener{
        private com.quavorio.DebugDashboardDialog value;
        /**
         * Returns null for a null dialog, so the caller can pass the result straight to
         * setListeners and detach the listener rather than attach one that would dereference null.
         */
        public OnCheckedChangeListenerImpl setValue(com.quavorio.DebugDashboardDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.RadioGroup arg0, int arg1) {
            // value is non-null whenever this listener is on the group, because executeBindings
            // only installs the result of setValue with a non-null dialog.
            this.value.onSessionPriChanged(arg0, arg1);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.isGoogleCastEnable()
        flag 1 (0x2L): dialog
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
