/*
 * Binds a layout holding a button, a text link and a title to one nullable dialog variable, kept
 * in mIGoogleCast. The constructor maps the inflated views, creates two click callbacks with ids 1
 * and 2, and calls invalidateAll so that the first executeBindings attaches them. Clicks come back
 * through _internalCallbackOnClick, which reads mIGoogleCast at click time, so replacing the
 * variable changes the click target without reattaching any listener. mDirtyFlags is guarded by
 * synchronized(this) and carries pending work from the setters to executeBindings.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutGoogleCastYouAreReadyToStartBindingImpl extends LayoutGoogleCastYouAreReadyToStartBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the view with id tv_title_1 into slot 3 of the bindings array. That is how the
        // constructor gets the title TextView it passes to the superclass.
        sViewsWithIds.put(R.id.tv_title_1, 3);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LayoutGoogleCastYouAreReadyToStartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots in total: bindings[0] to [2] are found through the layout's binding tags, and
        // slot 3 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutGoogleCastYouAreReadyToStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views.
        this.btnYesImIn.setTag(null);
        this.container.setTag(null);
        this.tvLearnMore.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns the value rather than OR-ing it, so a pending 0x1 bit is dropped.
            // executeBindings acts only on 0x2.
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
        // Only variable id 19 is accepted. Any other id leaves the binding untouched and returns
        // false, so callers can tell the variable was not used.
        if (19 == variableId) {
            setIGoogleCast((com.quavorio.streaming.google.IGoogleCastDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIGoogleCast(@Nullable com.quavorio.streaming.google.IGoogleCastDialog IGoogleCast) {
        this.mIGoogleCast = IGoogleCast;
        synchronized(this) {
            // Sets only bit 0x1, which executeBindings does not test, so the next pass leaves the
            // listeners as they are. The new value is still seen on the next click because click
            // handling reads mIGoogleCast directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter running during this pass
            // marks a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.streaming.google.IGoogleCastDialog iGoogleCast = mIGoogleCast;
        // Listeners are attached only after invalidateAll sets 0x2, for example on the first pass
        // after construction.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnYesImIn.setOnClickListener(mCallback2);
            this.tvLearnMore.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Click on btnYesImIn. While mIGoogleCast is still null the click does nothing.
            case 2: {
                com.quavorio.streaming.google.IGoogleCastDialog iGoogleCast = mIGoogleCast;
                boolean iGoogleCastJavaLangObjectNull = false;
                // iGoogleCast != null
                iGoogleCastJavaLangObjectNull = (iGoogleCast) != (null);
                if (iGoogleCastJavaLangObjectNull) {


                    iGoogleCast.onReadyToStartDoneClick();
                }
                break;
            }
            // Click on tvLearnMore, with the same null guard before the interface method is
            // called.
            case 1: {
                com.quavorio.streaming.google.IGoogleCastDialog iGoogleCast = mIGoogleCast;
                boolean iGoogleCastJavaLangObjectNull = false;
                // iGoogleCast != null
                iGoogleCastJavaLangObjectNull = (iGoogleCast) != (null);
                if (iGoogleCastJavaLangObjectNull) {


                    iGoogleCast.onGoToGoogleHomeAppClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iGoogleCast
        flag 1 (0x2L): null
    flag mapping end*/
}
