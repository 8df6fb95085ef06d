/*
 * Binds an AuraCastGuideDialog to a ViewPager2, its HMPagerIndicator and a create-party button.
 * Three LiveData values on the dialog (current index, adapter and guide models) are observed as
 * local fields 0 to 2. A change to any of them, or a new dialog from setDialog, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then refreshes only the views whose mask
 * holds a set bit, and a button click reaches the dialog's onCreateGroupBtnClick when a dialog is
 * set.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quavorio.bar.app.generated.callback.OnClickListener;

public class DialogAuracastGuideBindingImpl extends DialogAuracastGuideBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  // listeners
  private final android.view.View.OnClickListener mCallback425;

  public DialogAuracastGuideBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root FrameLayout at 0, then viewPager, pagerIndicator and btnCreateParty at
    // 1 to 3; each is bound, so no ids are needed to find them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogAuracastGuideBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three local fields: 0 for currentIndex, 1 for adapter and 2 for guideModels.
    super(bindingComponent, root, 3
      , (com.galsaza.view.component.ComponentButton) bindings[3]
      , (com.quavorio.hkone.HMPagerIndicator) bindings[2]
      , (androidx.viewpager2.widget.ViewPager2) bindings[1]
      );
    this.btnCreateParty.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.pagerIndicator.setTag(null);
    this.viewPager.setTag(null);
    setRootTag(root);
    // listeners
    mCallback425 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the invalidate-all bit, and every mask tested in executeBindings contains it.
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
    // 11 is the variable id of "dialog"
    if (11 == variableId) {
      setDialog((com.quavorio.auracast.fragment.AuraCastGuideDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDialog(@Nullable com.quavorio.auracast.fragment.AuraCastGuideDialog Dialog) {
    this.mDialog = Dialog;
    synchronized(this) {
      // 0x8 marks a new dialog; the masks 0x1d, 0x1a and 0x18 all contain it, so every LiveData
      // value and the page callback are re-read.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids map to dirty bits 0x1, 0x2 and 0x4 in order; an unknown id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeDialogCurrentIndex((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeDialogAdapter((androidx.lifecycle.LiveData<com.quavorio.auracast.widget.AuraCastGuideAdapter>) object, fieldId);
      case 2 :
        return onChangeDialogGuideModels((androidx.lifecycle.LiveData<java.util.List<com.quavorio.auracast.widget.AuraCastGuideModel>>) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0, a change of the whole value, is acted on; the other two handlers follow the
   * same rule.
   */
  private boolean onChangeDialogCurrentIndex(androidx.lifecycle.LiveData<java.lang.Integer> Dialog, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDialogAdapter(androidx.lifecycle.LiveData<com.quavorio.auracast.widget.AuraCastGuideAdapter> Dialog, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDialogGuideModels(androidx.lifecycle.LiveData<java.util.List<com.quavorio.auracast.widget.AuraCastGuideModel>> Dialog, int fieldId) {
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
    // Snapshot and clear under the lock so changes during the pass are kept for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.util.List<com.quavorio.auracast.widget.AuraCastGuideModel> dialogGuideModelsGetValue = null;
    java.lang.Integer dialogCurrentIndexGetValue = null;
    com.quavorio.auracast.widget.AuraCastGuideAdapter dialogAdapterGetValue = null;
    com.quavorio.auracast.fragment.AuraCastGuideDialog dialog = mDialog;
    androidx.lifecycle.LiveData<java.util.List<com.quavorio.auracast.widget.AuraCastGuideModel>> dialogGuideModels = null;
    androidx.lifecycle.LiveData<java.lang.Integer> dialogCurrentIndex = null;
    androidx.lifecycle.LiveData<com.quavorio.auracast.widget.AuraCastGuideAdapter> dialogAdapter = null;
    ViewPager2.OnPageChangeCallback dialogOnPageChangeCallback = null;

    // 0x1d covers currentIndex, guideModels, dialog and invalidate-all, and both values are
    // re-read because the indicator takes the pair. For example, a currentIndex update sets 0x1,
    // which passes this mask but fails 0x1a and 0x18, so the adapter and page callback stay
    // untouched.
    if ((dirtyFlags & 0x1dL) != 0) {



                if (dialog != null) {
                    // read dialog.currentIndex
                    dialogCurrentIndex = dialog.getCurrentIndex();
                    // read dialog.guideModels
                    dialogGuideModels = dialog.getGuideModels();
                }
        // With no dialog, null is registered, which drops the earlier observers.
        updateLiveDataRegistration(0, dialogCurrentIndex);
        updateLiveDataRegistration(2, dialogGuideModels);


                if (dialogCurrentIndex != null) {
                    // read dialog.currentIndex.getValue()
                    dialogCurrentIndexGetValue = dialogCurrentIndex.getValue();
                }
                if (dialogGuideModels != null) {
                    // read dialog.guideModels.getValue()
                    dialogGuideModelsGetValue = dialogGuideModels.getValue();
                }
    }
    // 0x1a covers adapter, dialog and invalidate-all.
    if ((dirtyFlags & 0x1aL) != 0) {



                if (dialog != null) {
                    // read dialog.adapter
                    dialogAdapter = dialog.getAdapter();
                }
        updateLiveDataRegistration(1, dialogAdapter);


                if (dialogAdapter != null) {
                    // read dialog.adapter.getValue()
                    dialogAdapterGetValue = dialogAdapter.getValue();
                }
    }
    // The page change callback is a plain getter rather than LiveData, so it is not observed and
    // is re-read only for a new dialog or a full invalidate.
    if ((dirtyFlags & 0x18L) != 0) {



                if (dialog != null) {
                    // read dialog.onPageChangeCallback
                    dialogOnPageChangeCallback = dialog.getOnPageChangeCallback();
                }
    }
    // The click listener is attached only on a full invalidate; the callback reads mDialog when
    // the click happens.
    if ((dirtyFlags & 0x10L) != 0) {
        this.btnCreateParty.setOnClickListener(mCallback425);
    }
    if ((dirtyFlags & 0x1dL) != 0) {
        // The indicator gets null for the index or models when the dialog or those values are
        // missing.
        com.quavorio.BindingAdapterKt.bindAuraCastGuidePagerIndicator(this.pagerIndicator, dialogCurrentIndexGetValue, dialogGuideModelsGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        com.quavorio.BindingAdapterKt.setAdapter(this.viewPager, dialogAdapterGetValue);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        com.quavorio.BindingAdapterKt.setOnPageChangeCallback(this.viewPager, dialogOnPageChangeCallback);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // dialog != null
    boolean dialogJavaLangObjectNull = false;
    // dialog
    com.quavorio.auracast.fragment.AuraCastGuideDialog dialog = mDialog;


    // No dialog means the click is dropped; sourceId is not checked because only one callback
    // exists here.
    dialogJavaLangObjectNull = (dialog) != (null);
    if (dialogJavaLangObjectNull) {




        dialog.onCreateGroupBtnClick();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): dialog.currentIndex
      flag 1 (0x2L): dialog.adapter
      flag 2 (0x4L): dialog.guideModels
      flag 3 (0x8L): dialog
      flag 4 (0x10L): null
  flag mapping end*/
}
