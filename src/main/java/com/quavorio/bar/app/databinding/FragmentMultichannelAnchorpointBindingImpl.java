/*
 * Implements the anchor-point binding by mirroring three LiveData values of the bound fragment
 * onto views: an image drawable, a visibility flag for a clickable text view, and the title text.
 * Each source of change sets a bit in mDirtyFlags: 0x1, 0x2 and 0x4 for the image, timeout and
 * text LiveData, 0x8 for a new fragment and 0x10 for a full invalidation. executeBindings takes
 * and clears those bits, re-reads only the values whose bit is set and re-registers their LiveData
 * observers. Clicks on that text view reach the fragment through _internalCallbackOnClick.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class FragmentMultichannelAnchorpointBindingImpl extends FragmentMultichannelAnchorpointBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views without binding expressions to their slots in the bindings array;
        // slots 0 to 3 are the views that carry binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_root_layout, 4);
        sViewsWithIds.put(R.id.image_illus, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback519;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMultichannelAnchorpointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of view slots, indices 0 to 5 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMultichannelAnchorpointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, matching the three LiveData registrations 0, 1 and 2 used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback519 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone makes executeBindings take every branch,
                // since it appears in each of the masks 0x19, 0x1a, 0x1c and 0x1f.
                mDirtyFlags = 0x10L;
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
        // 18 is the variable id this binding accepts, and it is routed to setFragment; any other
        // id leaves the binding unchanged and returns false.
        if (18 == variableId) {
            setFragment((com.quavorio.multichannel.MultichannelAnchorpointFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.quavorio.multichannel.MultichannelAnchorpointFragment Fragment) {
        // Set outside the lock. The 0x8 bit makes the next pass re-read all three LiveData from
        // the new fragment and move their observers to it.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding that the fragment variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 image, 1 isTimeout, 2
        // text. Returning true requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentImage((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeFragmentIsTimeout((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentText((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentImage(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> FragmentImage, int fieldId) {
        // Only fieldId 0 counts as a change here, marking the image bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsTimeout(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsTimeout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentText(androidx.lifecycle.LiveData<java.lang.CharSequence> FragmentText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so any change arriving while bindings run sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int fragmentIsTimeoutViewVISIBLEViewGONE = 0;
        com.quavorio.multichannel.MultichannelAnchorpointFragment fragment = mFragment;
        java.lang.CharSequence fragmentText = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> fragmentText1 = null;
        android.graphics.drawable.Drawable fragmentImageGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> fragmentImage1 = null;
        java.lang.Boolean fragmentIsTimeoutGetValue = null;
        boolean fragmentIsTimeoutGetValueViewVISIBLEViewGONE = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsTimeout = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers invalidation, a new fragment or an image change. Example: if only the
            // text LiveData changed, flags are 0x4; 0x4 & 0x19 and 0x4 & 0x1a are both 0, so just
            // the title is updated.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (fragment != null) {
                        // read fragment.image
                        fragmentImage1 = fragment.getImage();
                    }
                    // Registers an observer on the current LiveData in slot 0, replacing any
                    // earlier one; with a null fragment, null is passed and the observer is
                    // dropped.
                    updateLiveDataRegistration(0, fragmentImage1);


                    if (fragmentImage1 != null) {
                        // read fragment.image.getValue()
                        fragmentImageGetValue = fragmentImage1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (fragment != null) {
                        // read fragment.isTimeout
                        fragmentIsTimeout = fragment.isTimeout();
                    }
                    updateLiveDataRegistration(1, fragmentIsTimeout);


                    // safeUnbox below turns a null value into false, so a missing fragment,
                    // LiveData or value hides the view with GONE.
                    if (fragmentIsTimeout != null) {
                        // read fragment.isTimeout.getValue()
                        fragmentIsTimeoutGetValue = fragmentIsTimeout.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(fragment.isTimeout.getValue())
                    fragmentIsTimeoutGetValueViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(fragmentIsTimeoutGetValue);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(fragmentIsTimeoutGetValueViewVISIBLEViewGONE) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read fragment.isTimeout.getValue() ? View.VISIBLE : View.GONE
                    fragmentIsTimeoutViewVISIBLEViewGONE = ((fragmentIsTimeoutGetValueViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (fragment != null) {
                        // read fragment.text
                        fragmentText1 = fragment.getText();
                    }
                    updateLiveDataRegistration(2, fragmentText1);


                    if (fragmentText1 != null) {
                        // read fragment.text.getValue()
                        fragmentText = fragmentText1.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image, fragmentImageGetValue);
        }
        // Only a full invalidation, as done by the constructor, installs the click listener; later
        // partial passes leave it in place.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView3.setOnClickListener(mCallback519);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView3.setVisibility(fragmentIsTimeoutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, fragmentText);
        }
    }
    /**
     * sourceId is ignored because this binding creates only one callback. mFragment is read at
     * click time, so a click with no fragment set does nothing, and a newly set fragment receives
     * clicks before any rebind.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.quavorio.multichannel.MultichannelAnchorpointFragment fragment = mFragment;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.onNextClick();
        }
    }
}
