/*
 * Binds the stereo-pair calibrating layout (a root LinearLayout and three TextViews) to a
 * calibrating fragment and a multichannel view model. Setters and LiveData change callbacks set
 * bits in mDirtyFlags and request a rebind. executeBindings then copies and clears the bits,
 * re-reads only the view-model LiveData whose bits are set, and applies their drawables as
 * backgrounds of the second and third text views. Clicks on the three text views reach
 * _internalCallbackOnClick through listeners tagged with ids 1 to 3, and each click is forwarded
 * to the fragment only if one is set.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

/**
 * Implements the click Listener interface so that each listener built in the constructor calls
 * back into _internalCallbackOnClick with its own source id.
 */
public class FragmentMultichannelStereoPairingCalibratingBindingImpl extends FragmentMultichannelStereoPairingCalibratingBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no binding expression get the binding slots after the bound
        // ones: slot 4 holds the LinearLayout and slot 5 the ImageView, and the constructor hands
        // both to the superclass.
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
    @Nullable
    private final android.view.View.OnClickListener mCallback236;
    @Nullable
    private final android.view.View.OnClickListener mCallback237;
    @Nullable
    private final android.view.View.OnClickListener mCallback235;

    public FragmentMultichannelStereoPairingCalibratingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are needed: slots 0 to 3 for the root and the three text views, plus slots 4
        // and 5 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMultichannelStereoPairingCalibratingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 is leftBG and slot 1 is rightBG,
        // matching the indexes passed to updateLiveDataRegistration and switched on in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to find this view while mapping bindings.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback236 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback237 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback235 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but bit 0x10 sits in every mask that executeBindings
                // tests. For example, 0x10 & 0x19 = 0x10, so a full invalidation re-reads both
                // backgrounds and also sets the listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a LiveData change that has not yet been applied,
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These are the same variable ids that setFragment and setViewModel pass to
        // notifyPropertyChanged. An unknown id leaves the state unchanged and returns false.
        if (18 == variableId) {
            setFragment((com.quavorio.multichannel.MultichannelStereoPairCalibratingFragment) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.multichannel.MultichannelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.quavorio.multichannel.MultichannelStereoPairCalibratingFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 is in none of the masks that executeBindings tests, so a new fragment
            // updates no view. Instead, the click handler reads mFragment at the moment of each
            // click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.multichannel.MultichannelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x19 and 0x1a, so swapping the view model re-reads and
            // re-registers both the leftBG and the rightBG LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so slot 0 is leftBG and
        // slot 1 is rightBG. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLeftBG((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModelRightBG((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLeftBG(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ViewModelLeftBG, int fieldId) {
        // Only fieldId 0 (the LiveData value itself) marks leftBG dirty. Any other id returns
        // false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightBG(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ViewModelRightBG, int fieldId) {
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
            // The flags are copied and zeroed under the lock, so a change that arrives while
            // bindings run sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.multichannel.MultichannelStereoPairCalibratingFragment fragment = mFragment;
        com.quavorio.multichannel.MultichannelViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> viewModelLeftBG = null;
        android.graphics.drawable.Drawable viewModelLeftBGGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> viewModelRightBG = null;
        android.graphics.drawable.Drawable viewModelRightBGGetValue = null;

        // 0x1b is leftBG, rightBG, viewModel and the full-invalidate bit, so only a change to the
        // fragment alone skips reading the LiveData.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 is leftBG, viewModel and the full-invalidate bit. For example, after
            // setViewModel the flags are 0x8, and 0x8 & 0x19 = 0x8, so leftBG is read again.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftBG
                        viewModelLeftBG = viewModel.getLeftBG();
                    }
                    // Points observer slot 0 at the current LiveData, or drops the slot when there
                    // is no view model, so a LiveData from a replaced view model stops triggering
                    // rebinds.
                    updateLiveDataRegistration(0, viewModelLeftBG);


                    if (viewModelLeftBG != null) {
                        // read viewModel.leftBG.getValue()
                        viewModelLeftBGGetValue = viewModelLeftBG.getValue();
                    }
            }
            // 0x1a is rightBG, viewModel and the full-invalidate bit. A change to leftBG alone
            // (0x1) skips this block.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightBG
                        viewModelRightBG = viewModel.getRightBG();
                    }
                    updateLiveDataRegistration(1, viewModelRightBG);


                    if (viewModelRightBG != null) {
                        // read viewModel.rightBG.getValue()
                        viewModelRightBGGetValue = viewModelRightBG.getValue();
                    }
            }
        }
        // Runs only on a full invalidation. The listeners are final fields, so attaching them once
        // is enough.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback235);
            this.mboundView2.setOnClickListener(mCallback236);
            this.mboundView3.setOnClickListener(mCallback237);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The drawable is null when there is no view model, no LiveData, or no value posted
            // yet, and that null is passed on to setBackground.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, viewModelLeftBGGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, viewModelRightBGGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.quavorio.multichannel.MultichannelStereoPairCalibratingFragment fragment = mFragment;



        // sourceId is the id given to each listener in the constructor. With no fragment set, the
        // click is dropped.
        switch(sourceId) {
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onLeftClick();
                }
                break;
            }
            case 3: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onRightClick();
                }
                break;
            }
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onPlayAgainClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.leftBG
        flag 1 (0x2L): viewModel.rightBG
        flag 2 (0x4L): fragment
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
