/*
 * Binds an AmazonAlexaSetupDialog to a LinearLayout root that holds two included layouts, a
 * row-support panel and an MRM login panel, and shows the one matching the dialog's Style
 * LiveData. setDialog and style changes set bits in mDirtyFlags and request a rebind.
 * executeBindings reads and clears those bits and updates only what they cover. The dialog is
 * passed down to both included bindings, which share this binding's invalidation, pending-state
 * checks and lifecycle owner and run in the same pass.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.quavorio.BindingAdapterKt;
import com.quavorio.bar.app.R;
import com.quavorio.streaming.amazon.AmazonAlexaSetupDialog;

public class DialogAmazonAlexaSetupBindingImpl extends DialogAmazonAlexaSetupBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three mapped slots; setIncludes(0, ...) records that both included layouts sit inside slot
    // 0, the root, and map to slots 1 and 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"layout_alexa_row_support", "layout_alexa_mrm_login"},
        new int[] {1, 2},
        new int[] {R.layout.layout_alexa_row_support,
            R.layout.layout_alexa_mrm_login});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final com.quavorio.bar.app.databinding.LayoutAlexaRowSupportBinding mboundView01;
  @NonNull
  private final com.quavorio.bar.app.databinding.LayoutAlexaMrmLoginBinding mboundView02;

  public DialogAmazonAlexaSetupBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private DialogAmazonAlexaSetupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, id 0, is reserved for observing dialog.style.
    super(bindingComponent, root, 1
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView01 = (com.quavorio.bar.app.databinding.LayoutAlexaRowSupportBinding) bindings[1];
    setContainedBinding(this.mboundView01);
    this.mboundView02 = (com.quavorio.bar.app.databinding.LayoutAlexaMrmLoginBinding) bindings[2];
    setContainedBinding(this.mboundView02);
    setRootTag(root);
    // Overwrites the all-ones initial flags with exactly 0x4, so the first pass runs every branch.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the invalidate-all bit, and every mask tested in executeBindings contains it.
        mDirtyFlags = 0x4L;
    }
    mboundView01.invalidateAll();
    mboundView02.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either include counts as pending here too.
    if (mboundView01.hasPendingBindings()) {
        return true;
    }
    if (mboundView02.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 11 is the variable id of "dialog"
    if (11 == variableId) {
      setDialog((com.quavorio.streaming.amazon.AmazonAlexaSetupDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDialog(@Nullable com.quavorio.streaming.amazon.AmazonAlexaSetupDialog Dialog) {
    this.mDialog = Dialog;
    synchronized(this) {
      // Bit 0x2 marks a new dialog: it re-pushes the dialog to both includes and re-reads its
      // style.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The includes get the same owner so their own LiveData bindings follow this lifecycle.
    this.mboundView01.setLifecycleOwner(lifecycleOwner);
    this.mboundView02.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeDialogStyle((androidx.lifecycle.LiveData<com.quavorio.streaming.amazon.AmazonAlexaSetupDialog.Style>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDialogStyle(androidx.lifecycle.LiveData<com.quavorio.streaming.amazon.AmazonAlexaSetupDialog.Style> Dialog, int fieldId) {
    // Only fieldId 0, a change of the whole value, sets bit 0x1 and is reported as handled.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so a change arriving mid-pass sets fresh bits
    // for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Object dialogStyleGetValue = null;
    AmazonAlexaSetupDialog dialog = mDialog;
    boolean dialogStyleMRMLOGIN = false;
    LiveData<AmazonAlexaSetupDialog.Style> dialogStyle = null;
    boolean dialogStyleROWSUPPORT = false;

    if ((dirtyFlags & 0x7L) != 0) {



                if (dialog != null) {
                    // read dialog.style
                    dialogStyle = dialog.getStyle();
                }
        // Registering null when there is no dialog drops any earlier style observer; otherwise
        // style changes come back through onFieldChange with id 0.
        updateLiveDataRegistration(0, dialogStyle);


                // With no dialog or no style value both booleans stay false; a ROW_SUPPORT value
                // gives true to the row-support panel and false to the MRM login panel.
                if (dialogStyle != null) {
                    // read dialog.style.getValue()
                    dialogStyleGetValue = dialogStyle.getValue();
                }

            // read dialog.style.getValue() == MRM_LOGIN
            dialogStyleMRMLOGIN = (dialogStyleGetValue) == (AmazonAlexaSetupDialog.Style.MRM_LOGIN);
            // read dialog.style.getValue() == ROW_SUPPORT
            dialogStyleROWSUPPORT = (dialogStyleGetValue) == (AmazonAlexaSetupDialog.Style.ROW_SUPPORT);
    }
        // Mask 0x6 passes the dialog down only when it was replaced or everything was invalidated,
        // not when only its style changed.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView01.setDialog((com.quavorio.streaming.amazon.AmazonAlexaSetupDialog)(dialog));
            this.mboundView02.setDialog((com.quavorio.streaming.amazon.AmazonAlexaSetupDialog)(dialog));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapterKt.isVisible(this.mboundView01.getRoot(), dialogStyleROWSUPPORT);
            BindingAdapterKt.isVisible(this.mboundView02.getRoot(), dialogStyleMRMLOGIN);
        }
        // Runs the includes' pending bindings now so the dialog just passed to them is applied in
        // this pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): dialog.style
      flag 1 (0x2L): dialog
      flag 2 (0x4L): null
  flag mapping end*/
}
