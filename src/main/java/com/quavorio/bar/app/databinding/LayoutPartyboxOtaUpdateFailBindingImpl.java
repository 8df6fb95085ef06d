/*
 * Connects the OTA update-fail layout to its activity: the two buttons get click listeners that
 * forward to onTryAgainBtnClick and onUpdateLaterBtnClick. Changes are tracked in mDirtyFlags,
 * which setActivity and invalidateAll raise under the object lock and executeBindings reads and
 * clears before it applies anything. Only the full-invalidate bit attaches the listeners, and the
 * listeners look up mActivity on every click, so a later change of activity needs no rebind. The
 * view model is stored but nothing here reads it.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class LayoutPartyboxOtaUpdateFailBindingImpl extends LayoutPartyboxOtaUpdateFailBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id rather than by binding tag fill slots 3 to 6 of the bindings array;
        // slots 0 to 2 hold the root and the two buttons.
        sViewsWithIds.put(R.id.layout_contents, 3);
        sViewsWithIds.put(R.id.tv_contents_title, 4);
        sViewsWithIds.put(R.id.tv_contents_content, 5);
        sViewsWithIds.put(R.id.layout_control, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback113;
    private final android.view.View.OnClickListener mCallback114;

    public LayoutPartyboxOtaUpdateFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, one slot per mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutPartyboxOtaUpdateFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quavorio.widget.RoundCornerButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags the layout used to mark these views for mapping.
        this.btnTryAgain.setTag(null);
        this.btnUpdateLater.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback113 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback114 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting flags with 0x4 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, so a pending activity bit is dropped; 0x4 alone
                // still passes the only mask that executeBindings checks.
                mDirtyFlags = 0x4L;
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
        // Variable id 1 goes to setActivity and 41 to setViewModel; any other id returns false,
        // telling the caller the variable was not taken.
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
            // Bit 0x1 does not match the 0x4 mask in executeBindings, so an activity change after
            // the first pass rebinds nothing; the click handlers read the new value on their own.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.ota.partybox.PartyBoxOtaViewModel ViewModel) {
        // Only stores the value; it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setter that runs during this pass
            // raises a fresh flag for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.ota.partybox.PartyBoxOtaActivity Activity = mActivity;
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnTryAgain.setOnClickListener(mCallback113);
            this.btnUpdateLater.setOnClickListener(mCallback114);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.quavorio.ota.partybox.PartyBoxOtaActivity Activity = mActivity;
                // Activity != null
                boolean ActivityJavaLangObjectNull = false;



                // Reads mActivity once into a local so the null check and the call use the same
                // reference; a null activity turns the click into a no-op.
                ActivityJavaLangObjectNull = (Activity) != (null);
                if (ActivityJavaLangObjectNull) {


                    Activity.onTryAgainBtnClick();
                }
                break;
            }
            // Same pattern for the update-later button, calling onUpdateLaterBtnClick.
            case 2: {
                // localize variables for thread safety
                com.quavorio.ota.partybox.PartyBoxOtaActivity Activity = mActivity;
                // Activity != null
                boolean ActivityJavaLangObjectNull = false;



                ActivityJavaLangObjectNull = (Activity) != (null);
                if (ActivityJavaLangObjectNull) {


                    Activity.onUpdateLaterBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
