/*
 * Maps the inflated views of the full-screen loading layout into the base class fields and pushes
 * the loading flag into the animation view through the loadingStyle3 binding adapter. Setting the
 * flag or invalidating sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears the bits under the same lock and reapplies the adapter when either bit was set.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class LayoutFullscreenLoadingBindingImpl extends LayoutFullscreenLoadingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // vtitle has no binding tag, so it is located by ID and stored in slot 2 of the bindings
    // array.
    sViewsWithIds.put(R.id.vtitle, 2);
  }

  public LayoutFullscreenLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutFullscreenLoadingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There are zero observable local fields; slots 0 and 1 come from tagged views, which is why
    // only those two tags are cleared afterwards.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        , (com.airbnb.lottie.LottieAnimationView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout.setTag(null);
    this.vimg.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x2 is set, yet executeBindings tests 0x3, so a full invalidation still runs
        // the adapter with the current mLoading.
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
    if (22 == variableId) {
      // Casting to boolean unboxes, so a null variable for ID 22 throws NullPointerException.
      setLoading((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setLoading(boolean Loading) {
    this.mLoading = Loading;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because this layout observes no fields, so no field change can require a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean loading = mLoading;
    // Example: after setLoading(true), dirtyFlags is 0x1; 0x1 & 0x3 is 1, which is non-zero, so
    // loadingStyle3 receives true.
    if ((dirtyFlags & 0x3L) != 0) {
      com.quavorio.BindingAdapterKt.loadingStyle3(this.vimg, loading);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): loading
      flag 1 (0x2L): null
    flag mapping end*/
}
