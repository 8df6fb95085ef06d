/*
 * Connects the reconnect-error screen's two buttons to the activity. No text or view state is
 * bound, so the only rebinding work is attaching click listeners. The constructor maps seven
 * views, creates listeners numbered 1 and 2, and calls invalidateAll so the first executeBindings
 * attaches them. The click handlers read mActivity only when a tap happens, so they act on
 * whatever activity is set at that moment.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutOneOtaReconnectErrBindingImpl extends LayoutOneOtaReconnectErrBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 6 are found by id. Slots 1 and 2 hold the two buttons and slot 0 holds the
        // root.
        sViewsWithIds.put(R.id.layout_contents, 3);
        sViewsWithIds.put(R.id.tv_contents_title, 4);
        sViewsWithIds.put(R.id.tv_contents_content, 5);
        sViewsWithIds.put(R.id.layout_control, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public LayoutOneOtaReconnectErrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the bindings array, slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutOneOtaReconnectErrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero LiveData slots, which is why onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0
            , (com.quavorio.widget.ComponentSmallButton) bindings[1]
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.btnFaq.setTag(null);
        this.btnTryAgain.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback31 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests, so it alone triggers listener wiring.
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
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so the requested pass changes no views;
            // the new activity takes effect at the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.ota.one.OneOtaViewModel ViewModel) {
        // Only stores the reference: no flag, notification or rebind follows, and executeBindings
        // reads nothing from the view model.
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
            // Flags are copied and cleared together under the lock, so a later invalidateAll is
            // not lost.
            mDirtyFlags = 0;
        }
        com.quavorio.ota.one.OneOtaActivity activity = mActivity;
        // Listeners are attached only when the invalidateAll bit is present.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnFaq.setOnClickListener(mCallback30);
            this.btnTryAgain.setOnClickListener(mCallback31);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // A tap before any activity is set, or after it is set to null, is ignored.
                com.quavorio.ota.one.OneOtaActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onFAQClick();
                }
                break;
            }
            case 2: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // The try-again tap calls onGoBackToDashboardBtnClick, and a null activity at tap
                // time makes it a no-op.
                com.quavorio.ota.one.OneOtaActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onGoBackToDashboardBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 2 (0x4L): set by invalidateAll
    flag mapping end*/
}
