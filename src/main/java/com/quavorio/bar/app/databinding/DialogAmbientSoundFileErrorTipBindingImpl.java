/*
 * Binds an AmbientSoundFileErrorTipDialog to the error tip layout, where the only bound behaviour
 * is the cancel button's click. The listener is attached on a full invalidate, as in the
 * constructor, and forwards to _internalCallbackOnClick. That method reads mDialog when the click
 * happens, so replacing the dialog through setDialog needs no listener change. A click while no
 * dialog is set does nothing.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class DialogAmbientSoundFileErrorTipBindingImpl extends DialogAmbientSoundFileErrorTipBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // tv_content has no bound expression, so it is found by id and put in slot 2 of the mapped
    // views; btnCancel takes slot 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_content, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  private final android.view.View.OnClickListener mCallback555;

  public DialogAmbientSoundFileErrorTipBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private DialogAmbientSoundFileErrorTipBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Zero local fields: nothing here observes LiveData, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
      , (com.galsaza.view.component.ComponentButton) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    this.btnCancel.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback555 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit, the only bit that makes executeBindings attach the click
        // listener.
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
    // 11 is the variable id of "dialog"
    if (11 == variableId) {
      setDialog((com.galsaza.view.pagesdevcenter.devicesetting.horizon3.AmbientSoundFileErrorTipDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDialog(@Nullable com.galsaza.view.pagesdevcenter.devicesetting.horizon3.AmbientSoundFileErrorTipDialog Dialog) {
    this.mDialog = Dialog;
    synchronized(this) {
      // executeBindings has no branch for bit 0x1 alone, because the click callback reads the new
      // mDialog itself.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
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
      // Flags are taken and cleared under the lock so later changes set bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.galsaza.view.pagesdevcenter.devicesetting.horizon3.AmbientSoundFileErrorTipDialog dialog = mDialog;
    // Only a full invalidate attaches the listener, so it is set once per invalidateAll rather
    // than on every dialog change.
    if ((dirtyFlags & 0x2L) != 0) {
        this.btnCancel.setOnClickListener(mCallback555);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): dialog
      flag 1 (0x2L): null
  flag mapping end*/
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // dialog != null
    boolean dialogJavaLangObjectNull = false;
    // dialog
    com.galsaza.view.pagesdevcenter.devicesetting.horizon3.AmbientSoundFileErrorTipDialog dialog = mDialog;


    // sourceId is not checked because this binding creates only one callback; with no dialog set
    // the click is ignored.
    dialogJavaLangObjectNull = (dialog) != (null);
    if (dialogJavaLangObjectNull) {




        dialog.onCloseBtnClick();
    }
  }
}
