/*
 * Binds a layout with two buttons and several text views so that a tap on either button goes to
 * the attached OneOtaActivity, calling onTryAgainBtnClick or onUpdateLaterBtnClick. The
 * constructor maps the seven views, builds one click listener per button and marks the whole
 * binding dirty. The rebind that follows attaches those listeners. The activity is read from
 * mActivity at click time, so it can be set or replaced after the listeners are attached. While it
 * is null, a tap does nothing.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class LayoutOneOtaUpdateFailBindingImpl extends LayoutOneOtaUpdateFailBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Tells mapBindings which array slot receives each view found by id. Slots 0, 1 and 2 are
        // not listed here; the constructor clears the tags of those views after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_contents, 3);
        sViewsWithIds.put(R.id.tv_contents_title, 4);
        sViewsWithIds.put(R.id.tv_contents_content, 5);
        sViewsWithIds.put(R.id.layout_control, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback462;
    private final android.view.View.OnClickListener mCallback461;

    public LayoutOneOtaUpdateFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the size of the bindings array, slots 0 to 6, which matches the highest index
        // the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutOneOtaUpdateFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields: nothing here is watched for changes, which
        // is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[1]
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.btnTryAgain.setTag(null);
        this.btnUpdateLater.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback462 = new OnClickListener(this, 2);
        // Source ids 1 and 2 select the branch in _internalCallbackOnClick: 1 runs the try-again
        // handler and 2 runs the update-later handler.
        mCallback461 = new OnClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings attaches both click listeners;
        // without it the buttons would stay unwired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone stands for a full rebind, and it is the
                // only bit executeBindings tests.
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

    /**
     * Sends a variable to the setter that matches its numeric id and returns false for any other
     * id. A value of the wrong type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    @Override
    public void setActivity(@Nullable com.quavorio.ota.one.OneOtaActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so the rebind requested below changes no
            // view. The new activity matters only when a button is next tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.ota.one.OneOtaViewModel ViewModel) {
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
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, so a setter called during binding sets
            // fresh bits for the next pass instead of having them wiped.
            mDirtyFlags = 0;
        }
        com.quavorio.ota.one.OneOtaActivity activity = mActivity;

        // True only after invalidateAll, so the listeners are attached on a full rebind and not
        // again on each setActivity.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnTryAgain.setOnClickListener(mCallback461);
            this.btnUpdateLater.setOnClickListener(mCallback462);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mActivity to a local and null-checks it, so a tap before setActivity,
        // or after the activity is set to null, is ignored rather than throwing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                com.quavorio.ota.one.OneOtaActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onTryAgainBtnClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                com.quavorio.ota.one.OneOtaActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onUpdateLaterBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
