/*
 * Implements the quick start guide web binding, whose one data-driven behaviour is that a click on
 * backBtn calls onBackIconPressed on the current activity. There are two dirty bits: 0x1 for the
 * activity and 0x2 for invalidateAll. executeBindings acts only on 0x2, by attaching the click
 * listener. No LiveData is observed, so the WebView, progress bar and title label are located for
 * the base class but never written here.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityQuickStartGuideWebBindingImpl extends ActivityQuickStartGuideWebBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The four views with ids are found by id into slots 2 to
        // 5, the root is slot 0 and backBtn is slot 1.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavorio.bar.app.R.id.layout_title_bar, 2);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.tv_title_label, 3);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.progress_bar, 4);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.web_view, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback302;
    private long mDirtyFlags = -1L;

    public ActivityQuickStartGuideWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityQuickStartGuideWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.webkit.WebView) bindings[5]
            );
        this.backBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The listener is built once and shared across every rebind.
        mCallback302 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Sets 0x2, which makes the first executeBindings attach the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, pending work means only a nonzero flag word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the activity's variable id, the same id passed to notifyPropertyChanged; any other
        // id returns false.
        if (1 == variableId) {
            setActivity((com.galsaza.view.pagesdevcenter.devicesetting.QuickStartGuideWebActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.galsaza.view.pagesdevcenter.devicesetting.QuickStartGuideWebActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Only 0x1 is set and executeBindings ignores it, so changing the activity rewrites no
            // view. The click handler still sees the new activity because it reads mActivity when
            // clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared together under the lock, so a bit set during this pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsaza.view.pagesdevcenter.devicesetting.QuickStartGuideWebActivity activity = mActivity;

        // Example: after setActivity alone the flags are 0x1, 0x1 & 0x2 is zero, and nothing is
        // written. After invalidateAll they are 0x2 and the listener is set again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backBtn.setOnClickListener(mCallback302);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.galsaza.view.pagesdevcenter.devicesetting.QuickStartGuideWebActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // A click with no activity set is dropped, and sourceId is not consulted.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            activity.onBackIconPressed();
        }
    }
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
