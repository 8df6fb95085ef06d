/*
 * Renders one scanned-station row from a ScanStationListBean: the root gets the bean's background
 * resource and the single TextView gets its name and text-colour resource. A click on the root
 * passes the current bean to the ScanStationClickListener. mDirtyFlags uses 0x1 for the listener,
 * 0x2 for the bean and 0x4 for a full rebind, always read and written under the object's monitor.
 * The constructor maps two views, creates one click callback and calls invalidateAll so the first
 * executeBindings attaches it.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quavorio.bar.app.generated.callback.OnClickListener;
import com.quavorio.radio.ScanStationAdapter;
import com.quavorio.radio.bean.ScanStationListBean;

public class ItemScanStationBindingImpl extends ItemScanStationBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.view.View.OnClickListener mCallback242;

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): listener
      flag 1 (0x2L): bean
      flag 2 (0x4L): null
  flag mapping end*/


  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the full-rebind bit remains; since the bean step tests the mask 0x6, a full rebind
      // still reapplies bean values.
      mDirtyFlags = 0x4L;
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
    // Variable id 21 is the listener and 5 is the bean; any other id returns false.
    if (21 == variableId) {
      setListener((com.quavorio.radio.ScanStationAdapter.ScanStationClickListener) variable);
    }
    else if (5 == variableId) {
      setBean((com.quavorio.radio.bean.ScanStationListBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setListener(@Nullable ScanStationAdapter.ScanStationClickListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
      // Bit 0x1 is outside both masks used in executeBindings, so a listener change alone updates
      // no view.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  public void setBean(@Nullable ScanStationListBean Bean) {
    this.mBean = Bean;
    synchronized(this) {
      // Bit 0x2 makes the next executeBindings pass re-read the bean and redraw the row.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  public ItemScanStationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two views are mapped: slot 0 is the ConstraintLayout root and slot 1 is the TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemScanStationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mCallback242 = new OnClickListener(this, 1);
    // runs until the first time the binding is required
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setter racing after this point raises a new
      // bit and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // listener
    ScanStationAdapter.ScanStationClickListener listener = mListener;
    // bean
    ScanStationListBean bean = mBean;
    // bean.backgroundColor
    int beanBackgroundColor = 0;
    // bean.stationName
    String beanStationName = null;
    // bean.textColor
    int beanTextColor = 0;
    // bean != null
    boolean beanJavaLangObjectNull = false;

    // Example: after setBean only, dirtyFlags is 0x2, and 0x2 & 0x6 is nonzero, so the bean values
    // are read; after setListener only, 0x1 & 0x6 is 0 and nothing is redrawn.
    if ((dirtyFlags & 0x6L) != 0) {
      // A null bean leaves the defaults 0, null and 0, and those defaults are what get applied to
      // the views below.
      beanJavaLangObjectNull = (bean) != (null);
      if (beanJavaLangObjectNull) {
        beanBackgroundColor = bean.getBackgroundColor();
        beanStationName = bean.getStationName();
        beanTextColor = bean.getTextColor();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x4L) != 0) {

      // The click callback is attached only on a full rebind; it reads the bean and listener again
      // when tapped, so it never needs reattaching.
      this.mboundView0.setOnClickListener(mCallback242);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // The background value is used as a resource id; the null-bean default of 0 removes the
      // background.
      this.mboundView0.setBackgroundResource(beanBackgroundColor);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, beanStationName);
      // The text colour is also passed as a resource id, not as a colour value.
      com.quavorio.BindingAdapterKt.setTextColorResource(this.mboundView1, beanTextColor);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // bean
    ScanStationListBean bean = mBean;
    // listener
    ScanStationAdapter.ScanStationClickListener listener = mListener;
    // listener != null
    boolean listenerJavaLangObjectNull = false;



    // The bean is read at click time and may be null; the listener receives whatever is current,
    // including null.
    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {




      listener.onClick(bean);
    }
  }

}
