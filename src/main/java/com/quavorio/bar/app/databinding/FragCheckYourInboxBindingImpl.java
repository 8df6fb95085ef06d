/*
 * Concrete binding for the check-your-inbox screen that connects two clickable views to the
 * fragment stored in mFragment. The constructor maps the layout's eight views into an array and
 * passes six of them to the parent class. It then creates two click listeners tagged 1 and 2 and
 * calls invalidateAll. That marks the binding dirty, and the next executeBindings attaches those
 * listeners. Each click comes back through _internalCallbackOnClick, which reads mFragment at that
 * moment. So a fragment set later, or cleared to null, takes effect without reattaching anything.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class FragCheckYourInboxBindingImpl extends FragCheckYourInboxBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps resource ids to slots in the bindings array. Slots 0–2 are left for views located
        // by their binding tags: the root, the back image, and the continue button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.tv_title_label, 4);
        sViewsWithIds.put(R.id.iv_inbox, 5);
        sViewsWithIds.put(R.id.tv_hint, 6);
        sViewsWithIds.put(R.id.iv_brand_logo, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback464;
    private final android.view.View.OnClickListener mCallback463;

    /**
     * Bit 0x1 means the fragment changed and bit 0x2 means a full rebind is due. The all-ones
     * start value is replaced by invalidateAll before any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragCheckYourInboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, one slot for each index 0–7 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragCheckYourInboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag the view was found by, for the tagged views btnContinue, root and back
        // image.
        this.btnContinue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Associates the root with this binding so the runtime can return this instance for that
        // view.
        setRootTag(root);
        // listeners
        mCallback464 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback463 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Must run after the listeners exist, since the bindings it triggers attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, the one executeBindings checks.
                mDirtyFlags = 0x2L;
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
        // 18 is the variable id this binding accepts. Any other id is rejected with false and
        // nothing changes.
        if (18 == variableId) {
            setFragment((com.galsaza.view.account.CheckYourInboxFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.galsaza.view.account.CheckYourInboxFragment Fragment) {
        // No listener is reattached. Only the stored reference changes, and the click handlers
        // read it when a click arrives.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change made during binding sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsaza.view.account.CheckYourInboxFragment fragment = mFragment;
        // Only the 0x2 bit attaches listeners. A setFragment call (0x1 only) never re-runs this.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnContinue.setOnClickListener(mCallback464);
            this.mboundView1.setOnClickListener(mCallback463);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: tapping the back image sends sourceId 1 and calls onBackKeyDown. If mFragment
        // is null at that time, the click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.galsaza.view.account.CheckYourInboxFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onBackKeyDown();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.galsaza.view.account.CheckYourInboxFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.clickContinue();
                }
                break;
            }
        }
    }
}
