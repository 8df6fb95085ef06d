/*
 * Binds one settings row to a Content item and a BaseProductSettingsActivity. The row's background
 * comes from the content, a text view shows the activity's auto-power-off LiveData string, and a
 * click anywhere on the row is handed to the activity. Setters and LiveData changes only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose mask matches. The LiveData sits in observable slot 0, so
 * onFieldChange hears of its changes, and clicks arrive at _internalCallbackOnClick through the
 * callback built in the constructor.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class ItemProductSettingGsAutoPowerOffBindingImpl extends ItemProductSettingGsAutoPowerOffBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to their slot in the array built by mapBindings: slots 2 to 4 are filled
        // this way, slot 0 is the root layout and slot 1 is the one remaining view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ic_forward, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback60;

    public ItemProductSettingGsAutoPowerOffBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 5-slot array, so every index used in the next constructor must
        // stay below 5 and agree with sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemProductSettingGsAutoPowerOffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; only slot 0, the auto-power-off LiveData, is
        // ever registered.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback60 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Replaces the -1 with 0x8, which both masks in executeBindings contain, so the first pass
        // sets the listener, the background and the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone reaches every block: 0x8 & 0xa and 0x8 & 0xd are both non-zero, and it
                // is the only bit that attaches the click listener.
                mDirtyFlags = 0x8L;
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
        // Any id other than 7 or 1 returns false and leaves both variables as they were.
        if (7 == variableId) {
            setContent((com.quavorio.product.setting.Content) variable);
        }
        else if (1 == variableId) {
            setActivity((com.quavorio.product.setting.activity.BaseProductSettingsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable com.quavorio.product.setting.Content Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The field is stored before the bit is set, so an executeBindings pass that sees bit 0x2
        // also reads the new content.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable com.quavorio.product.setting.activity.BaseProductSettingsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so any other localFieldId reports no change.
                return onChangeActivityAutoPowerOffText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityAutoPowerOffText(androidx.lifecycle.LiveData<java.lang.String> ActivityAutoPowerOffText, int fieldId) {
        // Only field id 0 marks bit 0x1; any other id returns false and causes no rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock means a setter that runs during binding
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityAutoPowerOffTextGetValue = null;
        java.lang.Integer contentBackgroundResId = null;
        androidx.lifecycle.LiveData<java.lang.String> activityAutoPowerOffText = null;
        com.quavorio.product.setting.Content content = mContent;
        com.quavorio.product.setting.activity.BaseProductSettingsActivity activity = mActivity;

        // Example: after setContent only, dirtyFlags is 0x2; 0x2 & 0xa is 0x2, so the background
        // is recomputed, while 0x2 & 0xd is 0, so the LiveData is not read.
        if ((dirtyFlags & 0xaL) != 0) {
            // read content != null
            boolean contentJavaLangObjectNull = false;
            // read content
            contentJavaLangObjectNull = (content) != (null);
            if (contentJavaLangObjectNull) {


                // read content.backgroundResId
                contentBackgroundResId = content.getBackgroundResId();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {



                if (activity != null) {
                    // read activity.autoPowerOffText
                    activityAutoPowerOffText = activity.getAutoPowerOffText();
                }
                // Runs even when activity is null; slot 0 then holds null, and the LiveData of an
                // earlier activity is no longer observed.
                updateLiveDataRegistration(0, activityAutoPowerOffText);


                if (activityAutoPowerOffText != null) {
                    // read activity.autoPowerOffText.getValue()
                    activityAutoPowerOffTextGetValue = activityAutoPowerOffText.getValue();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback60);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // contentBackgroundResId stays null when content is null and is passed on as null.
            com.quavorio.BindingAdapterKt.setBackgroundResource(this.mboundView0, contentBackgroundResId);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no activity, no LiveData or no value yet, the text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, activityAutoPowerOffTextGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quavorio.product.setting.Content content = mContent;
        com.quavorio.product.setting.activity.BaseProductSettingsActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // The fields were copied to locals first, so a setter on another thread cannot change the
        // activity between this check and the call.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            // content is passed as is, even when null; with no activity the click does nothing.
            activity.onItemClick(content);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.autoPowerOffText
        flag 1 (0x2L): content
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
