/*
 * Binds the radio screen: a ConstraintLayout root holding three included layouts (loading, FM and
 * DAB), each with its own binding, all driven by one RadioActivity. Setting the activity sets a
 * dirty bit and requests a rebind. executeBindings then reads the activity's pageStyle LiveData
 * and observes it. It pushes the activity into each include and passes each include root a boolean
 * telling whether the current style is that include's style. The setters, the change callbacks and
 * the binding pass share state only through the bits in mDirtyFlags, which are read and written
 * under synchronized(this).
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityRadioBindingImpl extends ActivityRadioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots. Slot 0 is the root, and slots 1 to 3 receive the included
        // bindings in the order loading, FM, DAB, all nested inside the view at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_radio_loading", "layout_radio_fm", "layout_radio_dab"},
            new int[] {1, 2, 3},
            new int[] {com.quavorio.bar.app.R.layout.layout_radio_loading,
                com.quavorio.bar.app.R.layout.layout_radio_fm,
                com.quavorio.bar.app.R.layout.layout_radio_dab});
        // No view is bound by id alone, so only the root and the three includes are mapped.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRadioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a four-slot array from sIncludes; the
        // private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityRadioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 4 is the number of local observable fields and matches the ids 0 to 3 handled
        // in onFieldChange. The array slots must line up with the indexes declared in sIncludes,
        // or these casts fail.
        super(bindingComponent, root, 4
            , (com.quavorio.bar.app.databinding.LayoutRadioDabBinding) bindings[3]
            , (com.quavorio.bar.app.databinding.LayoutRadioFmBinding) bindings[2]
            , (com.quavorio.bar.app.databinding.LayoutRadioLoadingBinding) bindings[1]
            );
        // Links each include back to this binding as its container, so a change inside an include
        // is reported to this binding.
        setContainedBinding(this.layoutRadioDab);
        setContainedBinding(this.layoutRadioFm);
        setContainedBinding(this.layoutRadioLoading);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that was used to find the root during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so that the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit and lies inside both masks used in executeBindings
                // (0x38 and 0x30), so the next pass rereads the activity and its pageStyle. The
                // value is assigned rather than ORed in because that bit already covers every
                // other one.
                mDirtyFlags = 0x20L;
        }
        // The includes are invalidated as well, because their own state is not tracked by this
        // binding's flags.
        layoutRadioLoading.invalidateAll();
        layoutRadioFm.invalidateAll();
        layoutRadioDab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is due; otherwise each include is asked in turn.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutRadioLoading.hasPendingBindings()) {
            return true;
        }
        if (layoutRadioFm.hasPendingBindings()) {
            return true;
        }
        if (layoutRadioDab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "activity" variable
        if (1 == variableId) {
            setActivity((com.quavorio.radio.RadioActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.quavorio.radio.RadioActivity Activity) {
        // The field is written before the bit is set, so a pass triggered by that bit reads the
        // new value.
        this.mActivity = Activity;
        synchronized(this) {
            // 0x10 is the activity bit and lies in both 0x38 and 0x30, so the next pass rereads
            // pageStyle and also hands the new activity to the includes.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner, so their LiveData observers follow the same lifecycle
        // as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        layoutRadioLoading.setLifecycleOwner(lifecycleOwner);
        layoutRadioFm.setLifecycleOwner(lifecycleOwner);
        layoutRadioDab.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId values 0 to 2 are the included bindings, and 3 is the pageStyle LiveData
        // registered in executeBindings. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutRadioLoading((com.quavorio.bar.app.databinding.LayoutRadioLoadingBinding) object, fieldId);
            case 1 :
                return onChangeLayoutRadioDab((com.quavorio.bar.app.databinding.LayoutRadioDabBinding) object, fieldId);
            case 2 :
                return onChangeLayoutRadioFm((com.quavorio.bar.app.databinding.LayoutRadioFmBinding) object, fieldId);
            case 3 :
                return onChangeActivityPageStyle((androidx.lifecycle.LiveData<com.quavorio.radio.RadioActivity.EnumPageStyle>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutRadioLoading(com.quavorio.bar.app.databinding.LayoutRadioLoadingBinding LayoutRadioLoading, int fieldId) {
        // Only fieldId 0, which stands for the whole object, sets a bit and returns true. Any
        // other field id returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 lies outside every mask in executeBindings. It only makes this binding
                    // report pending work, so the includes get rebound through executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutRadioDab(com.quavorio.bar.app.databinding.LayoutRadioDabBinding LayoutRadioDab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutRadioFm(com.quavorio.bar.app.databinding.LayoutRadioFmBinding LayoutRadioFm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityPageStyle(androidx.lifecycle.LiveData<com.quavorio.radio.RadioActivity.EnumPageStyle> ActivityPageStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 lies in 0x38 but not in 0x30. A new page style therefore recomputes the
                    // three visibility booleans without calling setActivity on the includes again.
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
            // The bits are read and cleared under the lock, so a change arriving during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mActivity is read once into a local, so the whole pass works on one activity even if
        // setActivity runs meanwhile.
        com.quavorio.radio.RadioActivity activity = mActivity;
        boolean activityPageStyleStyleLOADING = false;
        boolean activityPageStyleStyleFMJavaLangObjectNullLEnumPageStyle = false;
        boolean activityPageStyleStyleDABJavaLangObjectNullLEnumPageStyle = false;
        androidx.lifecycle.LiveData<com.quavorio.radio.RadioActivity.EnumPageStyle> activityPageStyleStyleValue = null;

        // This block runs on a full rebind, a new activity or a pageStyle change.
        if ((dirtyFlags & 0x38L) != 0) {



                if (activity != null) {
                    // read activity.pageStyle
                    activityPageStyleStyleValue = activity.getPageStyle();
                }
                // Registering under id 3 routes later values of this LiveData to onFieldChange
                // case 3. With a null activity the LiveData is null, so no value is observed.
                updateLiveDataRegistration(3, activityPageStyleStyleValue);

                // A null LiveData or a null value leaves all three booleans false, so every
                // include root is passed false.
                if (activityPageStyleStyleValue != null) {
                    // read activity.pageStyle.getValue()
                    com.quavorio.radio.RadioActivity.EnumPageStyle activityPageStyle = activityPageStyleStyleValue.getValue();
                    // read com.quavorio.radio.RadioActivity.EnumPageStyle.FM == activity.pageStyle.getValue()
                    activityPageStyleStyleFMJavaLangObjectNullLEnumPageStyle = (activityPageStyle) == (com.quavorio.radio.RadioActivity.EnumPageStyle.FM);
                    // read com.quavorio.radio.RadioActivity.EnumPageStyle.LOADING == activity.pageStyle.getValue()
                    activityPageStyleStyleLOADING = (activityPageStyle) == (com.quavorio.radio.RadioActivity.EnumPageStyle.LOADING);
                    // read com.quavorio.radio.RadioActivity.EnumPageStyle.DAB == activity.pageStyle.getValue()
                    activityPageStyleStyleDABJavaLangObjectNullLEnumPageStyle = (activityPageStyle) == (com.quavorio.radio.RadioActivity.EnumPageStyle.DAB);
                }
        }
        // Example: after setActivity only 0x10 is set, and 0x10 & 0x30 is nonzero, so all three
        // includes receive the activity here.
        if ((dirtyFlags & 0x30L) != 0) {

                this.layoutRadioDab.setActivity(activity);
                this.layoutRadioFm.setActivity(activity);
                this.layoutRadioLoading.setActivity(activity);
        }
        // Each include root gets true only for its own style. With LOADING, the loading root gets
        // true and the FM and DAB roots get false.
        if ((dirtyFlags & 0x38L) != 0) {

                com.quavorio.BindingAdapterKt.isVisible(this.layoutRadioDab.getRoot(), activityPageStyleStyleDABJavaLangObjectNullLEnumPageStyle);
                com.quavorio.BindingAdapterKt.isVisible(this.layoutRadioFm.getRoot(), activityPageStyleStyleFMJavaLangObjectNullLEnumPageStyle);
                com.quavorio.BindingAdapterKt.isVisible(this.layoutRadioLoading.getRoot(), activityPageStyleStyleLOADING);
        }
        // The includes' pending bindings run after they received the activity, so they bind with
        // it in this same pass.
        executeBindingsOn(layoutRadioLoading);
        executeBindingsOn(layoutRadioFm);
        executeBindingsOn(layoutRadioDab);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutRadioLoading
        flag 1 (0x2L): layoutRadioDab
        flag 2 (0x4L): layoutRadioFm
        flag 3 (0x8L): activity.pageStyle
        flag 4 (0x10L): activity
        flag 5 (0x20L): null
    flag mapping end*/
}
