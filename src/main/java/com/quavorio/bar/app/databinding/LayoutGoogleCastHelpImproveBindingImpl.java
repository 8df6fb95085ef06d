/*
 * Binds the help-improve layout's three clickable views to an IGoogleCastDialog. Their click
 * listeners are attached in the first executeBindings after construction. Each click arrives at
 * _internalCallbackOnClick with a source id, which routes it to onLearnMoreClick or to
 * onChromeCastOpt with true or false. No LiveData is observed here, so only setIGoogleCast and
 * invalidateAll set dirty bits.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutGoogleCastHelpImproveBindingImpl extends LayoutGoogleCastHelpImproveBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title view is found by its id and put into slot 4 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_1, 4);
    }
    // pending rebind flags, one bit per observed field
    private long mDirtyFlags = -1L;
    /**
     * Listener ids set in the constructor: mCallback587 is 1 (learn more), mCallback588 is 2
     * (yes), mCallback589 is 3 (no thanks).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback588;
    @Nullable
    private final android.view.View.OnClickListener mCallback589;
    @Nullable
    private final android.view.View.OnClickListener mCallback587;

    public LayoutGoogleCastHelpImproveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 container, 1 learn-more text, 2 yes button, 3 no-thanks button, 4 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutGoogleCastHelpImproveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[3]
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.btnNoThanks.setTag(null);
        this.btnYesImIn.setTag(null);
        this.container.setTag(null);
        this.tvLearnMore.setTag(null);
        setRootTag(root);
        mCallback588 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback589 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback587 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit and the only bit executeBindings tests.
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
        if (19 == variableId) {
            setIGoogleCast((com.quavorio.streaming.google.IGoogleCastDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIGoogleCast(@Nullable com.quavorio.streaming.google.IGoogleCastDialog IGoogleCast) {
        this.mIGoogleCast = IGoogleCast;
        synchronized(this) {
            // 0x1 marks a new object and requests a rebind, but no view update tests it; the
            // listeners read mIGoogleCast at click time, so they pick up the new object without
            // being reattached.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.streaming.google.IGoogleCastDialog iGoogleCast = mIGoogleCast;

        // Listeners are attached only on a full invalidate, which the constructor triggers once.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnNoThanks.setOnClickListener(mCallback589);
            this.btnYesImIn.setOnClickListener(mCallback588);
            this.tvLearnMore.setOnClickListener(mCallback587);
        }
    }
    /**
     * Each case reads mIGoogleCast once into a local and calls it only if it is non-null. Example:
     * tapping the yes button sends source id 2, which calls onChromeCastOpt(true); id 3 sends
     * false.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            case 1: {
                // iGoogleCast
                com.quavorio.streaming.google.IGoogleCastDialog iGoogleCast = mIGoogleCast;
                // iGoogleCast != null
                boolean iGoogleCastJavaLangObjectNull = false;



                iGoogleCastJavaLangObjectNull = (iGoogleCast) != (null);
                if (iGoogleCastJavaLangObjectNull) {


                    iGoogleCast.onLearnMoreClick();
                }
                break;
            }
            case 2: {
                // iGoogleCast
                com.quavorio.streaming.google.IGoogleCastDialog iGoogleCast = mIGoogleCast;
                // iGoogleCast != null
                boolean iGoogleCastJavaLangObjectNull = false;



                iGoogleCastJavaLangObjectNull = (iGoogleCast) != (null);
                if (iGoogleCastJavaLangObjectNull) {


                    iGoogleCast.onChromeCastOpt(true);
                }
                break;
            }
            case 3: {
                // iGoogleCast
                com.quavorio.streaming.google.IGoogleCastDialog iGoogleCast = mIGoogleCast;
                // iGoogleCast != null
                boolean iGoogleCastJavaLangObjectNull = false;



                iGoogleCastJavaLangObjectNull = (iGoogleCast) != (null);
                if (iGoogleCastJavaLangObjectNull) {


                    iGoogleCast.onChromeCastOpt(false);
                }
                break;
            }
        }
    }
}
