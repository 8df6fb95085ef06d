/*
 * Turns the IGoogleCastDialog into the done button's text, two title decorations and the third
 * title's visibility, and sends clicks on the done button back to the dialog object. Two dirty
 * bits drive it: 0x1 marks a new dialog object and 0x2 marks a full invalidation. executeBindings
 * takes the bits under the lock, reads the object once and applies the adapters when either bit is
 * set. The click listener is attached only on a full invalidation. Clicks come in through an
 * OnClickListener with source id 1 and end in _internalCallbackOnClick.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class LayoutGoogleCastAvailableBindingImpl extends LayoutGoogleCastAvailableBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // tv_title_1 is found by ID and stored in slot 4; the other four views carry binding tags.
    sViewsWithIds.put(R.id.tv_title_1, 4);
  }
  // listeners
  private final View.OnClickListener mCallback416;

  public LayoutGoogleCastAvailableBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LayoutGoogleCastAvailableBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from field order: container is 0, tvTitle2 is 1, tvTitle3 is 2, btnDone
    // is 3 and tvTitle1 is 4.
    super(bindingComponent, root, 0
        , (com.galsaza.view.component.ComponentButton) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Tags are cleared only on the four tagged views; tvTitle1 was matched by ID.
    this.btnDone.setTag(null);
    this.container.setTag(null);
    this.tvTitle2.setTag(null);
    this.tvTitle3.setTag(null);
    setRootTag(root);
    // Assigned before invalidateAll, so the listener exists when the first executeBindings
    // attaches it.
    mCallback416 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 alone reaches both branches in executeBindings: the listener branch tests 0x2 and
        // the adapter branches test 0x3.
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
    if (19 == variableId) {
      // A null variable is accepted and clears the dialog object; a value of another type throws
      // ClassCastException.
      setIGoogleCast((com.quavorio.streaming.google.IGoogleCastDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setIGoogleCast(@Nullable com.quavorio.streaming.google.IGoogleCastDialog IGoogleCast) {
    this.mIGoogleCast = IGoogleCast;
    synchronized(this) {
      // Sets only 0x1, so replacing the dialog object reapplies the adapters but does not reattach
      // the click listener.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults apply when the dialog object is null: visibility false and resource ID 0 go
    // to the adapters.
    boolean iGoogleCastEnableLaterVisible = false;
    com.quavorio.streaming.google.IGoogleCastDialog iGoogleCast = mIGoogleCast;
    int androidxDatabindingViewDataBindingSafeUnboxIGoogleCastEnableBtnTextRes = 0;

    if ((dirtyFlags & 0x3L) != 0) {
                if (iGoogleCast != null) {
                    // read iGoogleCast.enableBtnTextRes
                    androidxDatabindingViewDataBindingSafeUnboxIGoogleCastEnableBtnTextRes = iGoogleCast.getEnableBtnTextRes();
                    // read iGoogleCast.enableLaterVisible
                    iGoogleCastEnableLaterVisible = iGoogleCast.getEnableLaterVisible();
                }
    }
    if ((dirtyFlags & 0x2L) != 0) {
        // The listener reads mIGoogleCast at click time, so attaching it once is enough even if
        // the object changes later.
        this.btnDone.setOnClickListener(mCallback416);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        com.quavorio.BindingAdapterKt.setTextResource(this.btnDone, androidxDatabindingViewDataBindingSafeUnboxIGoogleCastEnableBtnTextRes);
        com.quavorio.BindingAdapterKt.decoOobeChromecastAvailableTitle2(this.tvTitle2, iGoogleCast);
        com.quavorio.BindingAdapterKt.decoOobeChromecastAvailableTitle3(this.tvTitle3, iGoogleCast);
        com.quavorio.BindingAdapterKt.isVisible(this.tvTitle3, iGoogleCastEnableLaterVisible);
    }
  }
  // callbacks
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // iGoogleCast != null
    boolean iGoogleCastJavaLangObjectNull = false;
    // iGoogleCast
    com.quavorio.streaming.google.IGoogleCastDialog iGoogleCast = mIGoogleCast;

    // Checked on every click; with no dialog object set, the click does nothing.
    iGoogleCastJavaLangObjectNull = (iGoogleCast) != (null);
    if (iGoogleCastJavaLangObjectNull) {
        iGoogleCast.onEnableServiceClick();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): iGoogleCast
      flag 1 (0x2L): null
    flag mapping end*/
}
