/*
 * Binds a three-button calibration layout to a fragment. The first text view triggers play-again,
 * and the second and third trigger left and right choices while taking their backgrounds from the
 * fragment's leftBG and rightBG LiveData. Setters and LiveData change callbacks only OR bits into
 * mDirtyFlags under the object lock and request a rebind. executeBindings later snapshots and
 * clears those bits and refreshes just the views whose mask overlaps them. Click listeners are
 * attached only on a pass carrying bit 0x10, and each is built with a source id that
 * _internalCallbackOnClick switches on.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class FragmentBtStereoToneCalibratingBindingImpl extends FragmentBtStereoToneCalibratingBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by resource id rather than by tag go into slots 4 and 5 of the mapped
        // array, which become the image and item root layout handed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_root_layout, 4);
        sViewsWithIds.put(R.id.image, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback287;
    private final android.view.View.OnClickListener mCallback285;
    private final android.view.View.OnClickListener mCallback286;

    public FragmentBtStereoToneCalibratingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 to 3 hold the tagged root and text views, and 4 and 5 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBtStereoToneCalibratingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves the two LiveData slots, 0 for leftBG and 1 for
        // rightBG, that executeBindings registers and onFieldChange switches on.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared on the views found by tag once they are captured; the two views found
        // by id keep theirs.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback287 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback285 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback286 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Runs last so that all views and listeners exist before the first pass; it replaces the
        // all-ones initial flags with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 is contained in every mask executeBindings tests
                // (0x15, 0x16, 0x17), so this single bit refreshes both backgrounds and attaches
                // the listeners.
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
        // Any id other than 18 or 41 returns false, telling the caller this layout has no such
        // variable.
        if (18 == variableId) {
            setFragment((com.quavorio.btstereopair.BTStereoPairCalibratingFragment) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.btstereopair.BTStereoPairViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.quavorio.btstereopair.BTStereoPairCalibratingFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 lies in both 0x15 and 0x16, so the next pass re-reads leftBG and rightBG
            // from the new fragment; 18 is the same id setVariable maps to the fragment.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.btstereopair.BTStereoPairViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; any slot other than 0 or
        // 1 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentLeftBG((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeFragmentRightBG((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentLeftBG(androidx.lifecycle.LiveData<java.lang.Integer> FragmentLeftBG, int fieldId) {
        // Only a fieldId of 0 sets the left bit; any other value leaves the flags unchanged and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentRightBG(androidx.lifecycle.LiveData<java.lang.Integer> FragmentRightBG, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock means a change arriving while views are updated
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> FragmentRightBG = null;
        androidx.lifecycle.LiveData<java.lang.Integer> FragmentLeftBG = null;
        java.lang.Integer FragmentRightBGGetValue = null;
        java.lang.Integer FragmentLeftBGGetValue1 = null;
        com.quavorio.btstereopair.BTStereoPairCalibratingFragment Fragment = mFragment;

        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    // Example: a rightBG change sets only 0x2, and 0x2 & 0x15 is 0, so this block
                    // is skipped and only the right block and mboundView3 run. After setFragment,
                    // 0x4 falls in both masks and both sides are re-read.
                    if (Fragment != null) {
                        // read Fragment.getLeftBG()
                        FragmentLeftBG = Fragment.getLeftBG();
                    }
                    // Slot 0 ties this LiveData to onFieldChange case 0; with no fragment, null is
                    // registered and the value passed on below stays null.
                    updateLiveDataRegistration(0, FragmentLeftBG);


                    if (FragmentLeftBG != null) {
                        // read Fragment.getLeftBG().getValue()
                        FragmentLeftBGGetValue1 = FragmentLeftBG.getValue();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (Fragment != null) {
                        // read Fragment.getRightBG()
                        FragmentRightBG = Fragment.getRightBG();
                    }
                    updateLiveDataRegistration(1, FragmentRightBG);


                    if (FragmentRightBG != null) {
                        // read Fragment.getRightBG().getValue()
                        FragmentRightBGGetValue = FragmentRightBG.getValue();
                    }
            }
        }
        // Only the full-invalidate bit attaches listeners, so setting a new fragment does not
        // re-attach them.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback285);
            this.mboundView2.setOnClickListener(mCallback286);
            this.mboundView3.setOnClickListener(mCallback287);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            com.quavorio.BindingAdapterKt.setBackgroundResource(this.mboundView2, FragmentLeftBGGetValue1);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            com.quavorio.BindingAdapterKt.setBackgroundResource(this.mboundView3, FragmentRightBGGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mFragment at click time, so a fragment set after the listeners were
        // attached is still the one called, and a click with no fragment does nothing.
        switch(sourceId) {
            case 3: {
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                // Fragment
                com.quavorio.btstereopair.BTStereoPairCalibratingFragment Fragment = mFragment;



                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {




                    Fragment.onRightClick();
                }
                break;
            }
            case 1: {
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                // Fragment
                com.quavorio.btstereopair.BTStereoPairCalibratingFragment Fragment = mFragment;



                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {




                    Fragment.onPlayAgainClick();
                }
                break;
            }
            case 2: {
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                // Fragment
                com.quavorio.btstereopair.BTStereoPairCalibratingFragment Fragment = mFragment;



                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {




                    Fragment.onLeftClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: Fragment.leftBG
        0x2L: Fragment.rightBG
        0x4L: Fragment
        0x10L: null
    flag mapping end*/
}
