/*
 * Binds the calibration screen's three text views to BTStereoPairCalibratingFragment. Each view
 * gets a click listener routed through _internalCallbackOnClick to a fragment method, and the
 * second and third also take background resources from the fragment's leftBG and rightBG LiveData.
 * Setting the fragment, a change in either LiveData or invalidateAll sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings uses those bits to refresh only the affected views. The view
 * model is stored but never read by a binding.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class FragmentBtStereoFlashCalibratingBindingImpl extends FragmentBtStereoFlashCalibratingBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.item_root_layout, 4);
    // Indices 4 and 5 are filled by id lookup, while indices 0 to 3 hold the root and the three
    // bound text views.
    sViewsWithIds.put(R.id.image, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @Nullable
  private final android.view.View.OnClickListener mCallback25;
  @Nullable
  private final android.view.View.OnClickListener mCallback23;
  @Nullable
  private final android.view.View.OnClickListener mCallback24;

  /**
   * The bits are 0x1 for a leftBG change, 0x2 for a rightBG change, 0x4 for a fragment set and
   * 0x10 for a full invalidate, and the constructor replaces -1 with 0x10.
   */
  private long mDirtyFlags = -1L;

  public FragmentBtStereoFlashCalibratingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentBtStereoFlashCalibratingBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // There are two observable slots, 0 for leftBG and 1 for rightBG, matching the cases in
    // onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // The listeners are created before invalidateAll so they exist when the first rebind attaches
    // them, and the number given to each is the sourceId that _internalCallbackOnClick switches
    // on.
    mCallback25 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
    mCallback23 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
    mCallback24 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.quavorio.btstereopair.BTStereoPairViewModel ViewModel) {
    // Only stores the view model and, unlike setFragment, sets no dirty bit and requests no
    // rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeFragmentLeftBG((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeFragmentRightBG((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFragmentLeftBG(androidx.lifecycle.LiveData<java.lang.Integer> FragmentLeftBG, int fieldId) {
    // Only a fieldId of 0 marks leftBG dirty, and returning true tells the base class that a
    // rebind is needed.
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
      dirtyFlags = mDirtyFlags;
      // The bits are read and cleared under the lock, so a change that lands during this pass is
      // kept for the next one.
      mDirtyFlags = 0;
    }
    com.quavorio.btstereopair.BTStereoPairCalibratingFragment fragment = mFragment;
    androidx.lifecycle.LiveData<java.lang.Integer> fragmentLeftBG = null;
    java.lang.Integer fragmentRightBGGetValue = null;
    java.lang.Integer fragmentLeftBGGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> fragmentRightBG = null;

    if ((dirtyFlags & 0x17L) != 0) {



        // The 0x15 mask means invalidate, fragment or leftBG, so a rightBG change alone (0x2)
        // skips this block, and the leftBG apply step below is skipped by the same mask.
        if ((dirtyFlags & 0x15L) != 0) {

                if (fragment != null) {
                    // read fragment.leftBG
                    fragmentLeftBG = fragment.getLeftBG();
                }
                // Passing null when no fragment is set removes the observer on any earlier leftBG.
                updateLiveDataRegistration(0, fragmentLeftBG);


                if (fragmentLeftBG != null) {
                    // read fragment.leftBG.getValue()
                    fragmentLeftBGGetValue = fragmentLeftBG.getValue();
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {

                if (fragment != null) {
                    // read fragment.rightBG
                    fragmentRightBG = fragment.getRightBG();
                }
                updateLiveDataRegistration(1, fragmentRightBG);


                if (fragmentRightBG != null) {
                    // read fragment.rightBG.getValue()
                    fragmentRightBGGetValue = fragmentRightBG.getValue();
                }
        }
    }
    // The listeners are attached only on a full invalidate, because they never change after
    // construction.
    if ((dirtyFlags & 0x10L) != 0) {

        this.mboundView1.setOnClickListener(mCallback23);
        this.mboundView2.setOnClickListener(mCallback24);
        this.mboundView3.setOnClickListener(mCallback25);
    }
    if ((dirtyFlags & 0x15L) != 0) {

        // A null Integer is passed on when the LiveData is absent or holds no value.
        com.quavorio.BindingAdapterKt.setBackgroundResource(this.mboundView2, fragmentLeftBGGetValue);
    }
    if ((dirtyFlags & 0x16L) != 0) {

        com.quavorio.BindingAdapterKt.setBackgroundResource(this.mboundView3, fragmentRightBGGetValue);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.quavorio.btstereopair.BTStereoPairCalibratingFragment fragment = mFragment;
    boolean fragmentJavaLangObjectNull = false;



    // A click with no fragment set does nothing.
    fragmentJavaLangObjectNull = (fragment) != (null);
    if (fragmentJavaLangObjectNull) {




        // The source ids match the listeners, so 1 is play again on mboundView1, 2 is left on
        // mboundView2 and 3 is right on mboundView3, and any other id does nothing.
        switch(sourceId) {
            case 3: {
                fragment.onRightClick();
                break;
            }
            case 1: {
                fragment.onPlayAgainClick();
                break;
            }
            case 2: {
                fragment.onLeftClick();
                break;
            }
        }
    }
  }
}
