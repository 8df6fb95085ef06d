/*
 * Binds a MultichannelPlacementFragment to the placement layout. LiveData on the fragment drive
 * the left text view's visibility, the right text view's text and the pager's adapter, and supply
 * the index and scroll values passed to custom pager adapters; the two text views forward clicks
 * back to the fragment. Setters and LiveData observers only OR bits into mDirtyFlags under the
 * object lock and request a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose masks they hit.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Acts as the Listener for both click callbacks, which come back through _internalCallbackOnClick
 * with their source id.
 */
public class FragmentMultichannelPlacementBindingImpl extends FragmentMultichannelPlacementBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  @Nullable
  private final android.view.View.OnClickListener mCallback542;
  /**
   * Source id 1, installed on tvLeft; routes to onPreClick.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback541;

  public FragmentMultichannelPlacementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills four slots, matching the casts below: 0 is the root LinearLayout, 1 the
    // ViewPager2, 2 tvLeft and 3 tvRight.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentMultichannelPlacementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 4
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the tags drops the markers used to locate these views, which frees each view's tag
    // slot.
    this.mboundView0.setTag(null);
    this.tvLeft.setTag(null);
    this.tvRight.setTag(null);
    this.viewPager.setTag(null);
    setRootTag(root);
    // listeners
    mCallback542 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
    mCallback541 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
    // Runs last, after both callbacks exist, so the first pass has listeners to install.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is in every mask executeBindings checks, so one full invalidation refreshes every
        // view. It is also the only flag that installs the click listeners. It replaces the flags
        // rather than ORing into them, which is harmless because it covers every narrower bit.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including one ORed in by a LiveData change, means a rebind is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 18: id of the "fragment" variable
    if (18 == variableId) {
      setFragment((com.quavorio.multichannel.MultichannelPlacementFragment) variable);
    }
    else {
      // An unknown id leaves the binding untouched and returns false, so the caller can tell the
      // variable does not belong to this layout.
      variableSet = false;
    }
    return variableSet;
  }

  public void setFragment(@Nullable com.quavorio.multichannel.MultichannelPlacementFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // 0x10 is in the masks 0x31, 0x32, 0x34, 0x38 and 0x30. A new fragment therefore re-reads
      // all four LiveData and the page-change callback, but not the click listeners, which look up
      // mFragment themselves.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    // localFieldId is the slot a LiveData was registered under in executeBindings: 0 currentIndex,
    // 1 isUserScrollEnabled, 2 nextBtnTxt, 3 adapter. Any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeFragmentCurrentIndex((androidx.lifecycle.LiveData<java.lang.Integer>) observable, fieldId);
      case 1 :
        return onChangeFragmentIsUserScrollEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) observable, fieldId);
      case 2 :
        return onChangeFragmentNextBtnTxt((androidx.lifecycle.LiveData<java.lang.String>) observable, fieldId);
      case 3 :
        return onChangeFragmentAdapter((androidx.lifecycle.LiveData<com.quavorio.multichannel.PlacementAdapter>) observable, fieldId);
    }
    return false;
  }
  private boolean onChangeFragmentCurrentIndex(androidx.lifecycle.LiveData<java.lang.Integer> FragmentCurrentIndex, int fieldId) {
    // Only fieldId 0 marks the value dirty; returning true lets the base class schedule a rebind.
    // The three handlers below follow the same rule for their own bits.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFragmentIsUserScrollEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsUserScrollEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFragmentNextBtnTxt(androidx.lifecycle.LiveData<java.lang.String> FragmentNextBtnTxt, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFragmentAdapter(androidx.lifecycle.LiveData<com.quavorio.multichannel.PlacementAdapter> FragmentAdapter, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copy and clear under the lock, so a change arriving while views are being updated sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int androidxDatabindingViewDataBindingSafeUnboxFragmentCurrentIndexGetValue = 0;
    java.lang.String fragmentNextBtnTxtGetValue = null;
    androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback fragmentOnPageChangeCallback = null;
    androidx.lifecycle.LiveData<com.quavorio.multichannel.PlacementAdapter> fragmentAdapter = null;
    boolean fragmentCurrentIndexInt0 = false;
    int fragmentCurrentIndexInt0ViewVISIBLEViewGONE = 0;
    androidx.lifecycle.LiveData<java.lang.Integer> fragmentCurrentIndex = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxFragmentIsUserScrollEnabledGetValue1 = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsUserScrollEnabled = null;
    androidx.lifecycle.LiveData<java.lang.String> fragmentNextBtnTxt = null;
    com.quavorio.multichannel.PlacementAdapter fragmentAdapterGetValue = null;
    com.quavorio.multichannel.MultichannelPlacementFragment fragment = mFragment;

    // 0x3f covers flags 0 to 5. Flags 6 and 7 are only ever set on the local copy inside this
    // method.
    if ((dirtyFlags & 0x3fL) != 0) {


        if ((dirtyFlags & 0x31L) != 0) {
                    // read fragment.currentIndex
                    fragmentCurrentIndex = fragment != null ? fragment.getCurrentIndex() : null;
            // Re-registering on each pass moves the slot 0 observer to whatever LiveData the
            // current fragment returns, or drops it when that is null.
            updateLiveDataRegistration(0, fragmentCurrentIndex);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.currentIndex.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxFragmentCurrentIndexGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentCurrentIndex != null ? fragmentCurrentIndex.getValue() : null);
                // read fragment.currentIndex.getValue() > 0
                fragmentCurrentIndexInt0 = (androidxDatabindingViewDataBindingSafeUnboxFragmentCurrentIndexGetValue) > (0);
            if((dirtyFlags & 0x31L) != 0) {
                if(fragmentCurrentIndexInt0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read fragment.currentIndex.getValue() > 0 ? View.VISIBLE : View.GONE
                fragmentCurrentIndexInt0ViewVISIBLEViewGONE = ((fragmentCurrentIndexInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x32L) != 0) {
                    // read fragment.isUserScrollEnabled
                    fragmentIsUserScrollEnabled = fragment != null ? fragment.isUserScrollEnabled() : null;
            // Same registration for slot 1; a missing LiveData or value unboxes to false.
            updateLiveDataRegistration(1, fragmentIsUserScrollEnabled);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.isUserScrollEnabled.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxFragmentIsUserScrollEnabledGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(fragmentIsUserScrollEnabled != null ? fragmentIsUserScrollEnabled.getValue() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                    // read fragment.nextBtnTxt
                    fragmentNextBtnTxt = fragment != null ? fragment.getNextBtnTxt() : null;
            updateLiveDataRegistration(2, fragmentNextBtnTxt);


                    // read fragment.nextBtnTxt.getValue()
                    fragmentNextBtnTxtGetValue = fragmentNextBtnTxt != null ? fragmentNextBtnTxt.getValue() : null;
        }
        if ((dirtyFlags & 0x38L) != 0) {
                    // read fragment.adapter
                    fragmentAdapter = fragment != null ? fragment.getAdapter() : null;
            // Slot 3. When the fragment, its LiveData or the value is null, the pager is given a
            // null adapter below.
            updateLiveDataRegistration(3, fragmentAdapter);


                    // read fragment.adapter.getValue()
                    fragmentAdapterGetValue = fragmentAdapter != null ? fragmentAdapter.getValue() : null;
        }
        // onPageChangeCallback is a plain getter and is not observed. It is re-read only for a new
        // fragment (0x10) or a full invalidation (0x20).
        if ((dirtyFlags & 0x30L) != 0) {

                // read fragment.onPageChangeCallback
                fragmentOnPageChangeCallback = (fragment != null) ? fragment.getOnPageChangeCallback() : null;
        }
    }
    // batch finished
    if ((dirtyFlags & 0x20L) != 0) {

        // Listeners are installed only on full invalidation. The callbacks resolve the fragment on
        // each click, so they stay valid after setFragment.
        this.tvLeft.setOnClickListener(mCallback541);
        this.tvRight.setOnClickListener(mCallback542);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        // Example: index 0 or a null value unboxes to 0, and 0 > 0 is false, so tvLeft is GONE.
        // Index 2 makes it VISIBLE.
        this.tvLeft.setVisibility(fragmentCurrentIndexInt0ViewVISIBLEViewGONE);
        // The int overload of the custom setAdapter receives the unboxed index. Within one pass it
        // runs before the pager's adapter is replaced further down.
        com.quavorio.BindingAdapterKt.setAdapter(this.viewPager, androidxDatabindingViewDataBindingSafeUnboxFragmentCurrentIndexGetValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRight, fragmentNextBtnTxtGetValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        this.viewPager.setAdapter(fragmentAdapterGetValue);
    }
    if ((dirtyFlags & 0x30L) != 0) {

        com.quavorio.BindingAdapterKt.setOnPageChangeCallback(this.viewPager, fragmentOnPageChangeCallback);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        // The boolean overload of the same custom adapter receives the scroll value, which is
        // false when unknown.
        com.quavorio.BindingAdapterKt.setAdapter(this.viewPager, androidxDatabindingViewDataBindingSafeUnboxFragmentIsUserScrollEnabledGetValue1);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.quavorio.multichannel.MultichannelPlacementFragment fragment = mFragment;


    // sourceId 2 comes from tvRight's callback and 1 from tvLeft's. A null fragment turns either
    // click into a no-op, and any other id is ignored.
    switch(sourceId) {
      case 2: {
        // fragment != null
            boolean fragmentJavaLangObjectNull = false;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {
                // fragment.onNextClick()
                fragment.onNextClick();
            }
        break;
      }
      case 1: {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
          // fragment.onPreClick()
          fragment.onPreClick();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): fragment.currentIndex
      flag 1 (0x2L): fragment.isUserScrollEnabled
      flag 2 (0x4L): fragment.nextBtnTxt
      flag 3 (0x8L): fragment.adapter
      flag 4 (0x10L): fragment
      flag 5 (0x20L): null
      flag 6 (0x40L): fragment.currentIndex.getValue() > 0 ? View.VISIBLE : View.GONE
      flag 7 (0x80L): fragment.currentIndex.getValue() > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
