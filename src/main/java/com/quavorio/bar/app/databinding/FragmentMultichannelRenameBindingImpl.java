/*
 * Binds a MultichannelRenameFragment and a MultichannelViewModel to the rename layout. The
 * fragment supplies the name field's editor, text and focus listeners, its input filters and an
 * observed cursor drawable, plus the handlers for two clickable text views. The view model
 * supplies the group name and two flags that switch visibility, focusability, colours and a
 * background. Setters and the single LiveData observer OR bits into mDirtyFlags under the lock and
 * request a rebind; executeBindings takes and clears them and updates only matching views.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

/**
 * Acts as the Listener for both click callbacks, which come back through _internalCallbackOnClick
 * with their source id.
 */
public class FragmentMultichannelRenameBindingImpl extends FragmentMultichannelRenameBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Views with an id but no binding expression get fixed slots after the tagged ones:
    // item_root_layout at 5 and image at 6.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.item_root_layout, 5);
    sViewsWithIds.put(R.id.image, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;
  // variables
  private com.quavorio.bar.app.databinding.FragmentMultichannelRenameBindingImpl.OnEditorActionListenerImpl mFragmentOnEditorActionAndroidWidgetTextViewOnEditorActionListener;
  /**
   * Source id 2, installed on mboundView4; calls onDoneClick.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback38;
  /**
   * Source id 1, installed on mboundView3; calls onFeelThePowerClick.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback37;

  public FragmentMultichannelRenameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: 0 is the root, 1 a TextView, 2 etName, 3 and 4 TextViews, and 5 and 6 come from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentMultichannelRenameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field, slot 0, which holds fragment.image.
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        );
    // Tags are cleared only on the tagged slots 0 to 4; slots 5 and 6 were found by id.
    this.etName.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // listeners
    mCallback38 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
    mCallback37 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is in every mask executeBindings checks (0xb, 0xa, 0xc and 0x8), so it refreshes
        // everything. It is also the only flag that installs the click listeners.
        mDirtyFlags = 0x8L;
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
    // 18: id of the "fragment" variable, 41: id of the "viewModel" variable
    if (18 == variableId) {
      setFragment((com.quavorio.multichannel.MultichannelRenameFragment) variable);
    }
    else if (41 == variableId) {
      setViewModel((com.quavorio.multichannel.MultichannelViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setFragment(@Nullable com.quavorio.multichannel.MultichannelRenameFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // 0x2 hits the 0xb and 0xa masks. A new fragment re-reads its listeners, filters and image
      // but leaves the views driven by the view model alone.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  public void setViewModel(@Nullable com.quavorio.multichannel.MultichannelViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 hits only the 0xc mask. A new view model updates the name, visibility, focus and
      // colour views and touches nothing that comes from the fragment.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    // Slot 0 is the only observed field, fragment.image; any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeFragmentImage((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) observable, fieldId);
    }
    return false;
  }
  private boolean onChangeFragmentImage(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> FragmentImage, int fieldId) {
    // fieldId 0 marks the image dirty (0x1), which reaches only the 0xb work, so the cursor
    // drawable is reapplied without touching the listeners. Returning true lets the base class
    // schedule a rebind.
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
    synchronized(this) {
      // Copy and clear under the lock, so changes made during this pass are kept for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> fragmentImage = null;
    int viewModelEnableFeelThePowerViewVISIBLEViewGONE = 0;
    int viewModelEditableViewVISIBLEViewGONE = 0;
    int viewModelEnableFeelThePowerMboundView4AndroidColorFgPrimaryMboundView4AndroidColorFgInverse = 0;
    boolean viewModelEnableFeelThePower = false;
    boolean viewModelEditable = false;
    android.graphics.drawable.Drawable viewModelEnableFeelThePowerJavaLangObjectNullMboundView4AndroidDrawableRadiusRoundBgInverse = null;
    android.text.TextWatcher fragmentTextWatcher = null;
    com.quavorio.multichannel.MultichannelViewModel viewModel = mViewModel;
    android.text.InputFilter[] fragmentEtFilters = null;
    android.view.View.OnFocusChangeListener fragmentOnFocusChangeListener = null;
    com.quavorio.multichannel.MultichannelRenameFragment fragment = mFragment;
    com.quavorio.bar.app.databinding.FragmentMultichannelRenameBindingImpl.OnEditorActionListenerImpl fragmentOnEditorActionAndroidWidgetTextViewOnEditorActionListener = null;
    java.lang.String viewModelGroupName = null;
    android.graphics.drawable.Drawable fragmentImageGetValue1 = null;

    // 0xb means image, fragment or full invalidation. The nested 0xa check keeps an image-only
    // change from re-reading the listeners.
    if ((dirtyFlags & 0xbL) != 0) {


                    if ((dirtyFlags & 0xaL) != 0) {
                        // With a null fragment all four values stay null. The name field's editor
                        // listener is then cleared, and null is handed to the custom adapters.
                        if (fragment != null) {
                            // read (fragment)::onEditorAction
                            fragmentOnEditorActionAndroidWidgetTextViewOnEditorActionListener = (((mFragmentOnEditorActionAndroidWidgetTextViewOnEditorActionListener == null) ? (mFragmentOnEditorActionAndroidWidgetTextViewOnEditorActionListener = new com.quavorio.bar.app.databinding.FragmentMultichannelRenameBindingImpl.OnEditorActionListenerImpl()) : mFragmentOnEditorActionAndroidWidgetTextViewOnEditorActionListener).setValue(fragment));
                            // read fragment.textWatcher
                            fragmentTextWatcher = fragment.getTextWatcher();
                            // read fragment.onFocusChangeListener
                            fragmentOnFocusChangeListener = fragment.getOnFocusChangeListener();
                            // read fragment.etFilters
                            fragmentEtFilters = fragment.getEtFilters();
                        }
                    }

                    // read fragment.image
                    fragmentImage = fragment != null ? fragment.getImage() : null;
            // Moves the slot 0 observer to the current fragment's image LiveData, or drops it when
            // there is none.
            updateLiveDataRegistration(0, fragmentImage);


                    // read fragment.image.getValue()
                    fragmentImageGetValue1 = fragmentImage != null ? fragmentImage.getValue() : null;
    }
    // 0xc means view model or full invalidation. A null view model leaves both flags false and the
    // group name null.
    if ((dirtyFlags & 0xcL) != 0) {

            if (viewModel != null) {
                // read viewModel.enableFeelThePower
                viewModelEnableFeelThePower = viewModel.getEnableFeelThePower();
                // read viewModel.editable
                viewModelEditable = viewModel.getEditable();
                // read viewModel.groupName
                viewModelGroupName = viewModel.getGroupName();
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelEnableFeelThePower) {
                        dirtyFlags |= 0xa20L;
                }
                else {
                        dirtyFlags |= 0x510L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelEditable) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        // read viewModel.enableFeelThePower ? @color/fg_primary : @color/fg_inverse
        viewModelEnableFeelThePowerMboundView4AndroidColorFgPrimaryMboundView4AndroidColorFgInverse = ((viewModelEnableFeelThePower) ? (getColorFromResource(mboundView4, R.color.fg_primary)) : (getColorFromResource(mboundView4, R.color.fg_inverse)));
        // read viewModel.enableFeelThePower ? View.VISIBLE : View.GONE
        viewModelEnableFeelThePowerViewVISIBLEViewGONE = ((viewModelEnableFeelThePower) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read viewModel.enableFeelThePower ? null : AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.radius_round_bg_inverse)
        viewModelEnableFeelThePowerJavaLangObjectNullMboundView4AndroidDrawableRadiusRoundBgInverse = ((viewModelEnableFeelThePower) ? (null) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.radius_round_bg_inverse)));
        // read viewModel.editable ? View.VISIBLE : View.GONE
        viewModelEditableViewVISIBLEViewGONE = ((viewModelEditable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // batch finished
    if ((dirtyFlags & 0xcL) != 0) {

            // Example: editable false makes etName unfocusable by key and touch, and hides both
            // etName and mboundView1. Editable true shows both and allows focus.
            this.etName.setFocusable(viewModelEditable);
            this.etName.setFocusableInTouchMode(viewModelEditable);
        // The group name is used as both the hint and the text.
        this.etName.setHint(viewModelGroupName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, viewModelGroupName);
        this.etName.setVisibility(viewModelEditableViewVISIBLEViewGONE);
        this.mboundView1.setVisibility(viewModelEditableViewVISIBLEViewGONE);
        // When enableFeelThePower is true, mboundView3 is VISIBLE and mboundView4 gets no
        // background and fg_primary text. When it is false, mboundView3 is GONE and mboundView4
        // gets the radius_round_bg_inverse background and fg_inverse text.
        this.mboundView3.setVisibility(viewModelEnableFeelThePowerViewVISIBLEViewGONE);
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, viewModelEnableFeelThePowerJavaLangObjectNullMboundView4AndroidDrawableRadiusRoundBgInverse);
        // getColorFromResource resolves the colour through mboundView4's context.
        this.mboundView4.setTextColor(viewModelEnableFeelThePowerMboundView4AndroidColorFgPrimaryMboundView4AndroidColorFgInverse);
    }
    if ((dirtyFlags & 0xaL) != 0) {

        this.etName.setOnEditorActionListener(fragmentOnEditorActionAndroidWidgetTextViewOnEditorActionListener);
        com.quavorio.BindingAdapterKt.bindAfterTextChanged(this.etName, fragmentTextWatcher);
        com.quavorio.BindingAdapterKt.bindOnFocusChangeListener(this.etName, fragmentOnFocusChangeListener);
        com.quavorio.BindingAdapterKt.setFilters(this.etName, fragmentEtFilters);
    }
    if ((dirtyFlags & 0xbL) != 0) {

            // setTextCursorDrawable exists only from API 29, so on older builds the cursor
            // drawable from fragment.image is not applied.
            if(getBuildSdkInt() >= 29) {
                this.etName.setTextCursorDrawable(fragmentImageGetValue1);
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // Click listeners are set only on full invalidation; they resolve the fragment on each
        // click.
        this.mboundView3.setOnClickListener(mCallback37);
        this.mboundView4.setOnClickListener(mCallback38);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.quavorio.multichannel.MultichannelRenameFragment fragment = mFragment;


    // sourceId 2 comes from mboundView4 and 1 from mboundView3. With a null fragment the click
    // does nothing.
    switch(sourceId) {
      case 2: {
        // fragment != null
            boolean fragmentJavaLangObjectNull = false;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {
                // fragment.onDoneClick()
                fragment.onDoneClick();
            }
        break;
      }
      case 1: {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
          // fragment.onFeelThePowerClick()
          fragment.onFeelThePowerClick();
        }
        break;
      }
    }
  }
  // Listener Stub Implementations
  public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
          /**
           * The fragment the editor action is forwarded to; it is replaced on each pass that
           * re-reads the fragment.
           */
          private com.quavorio.multichannel.MultichannelRenameFragment value;
        @Override
        public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) {
            // Forwards the view, action id and key event, and returns the fragment's answer on
            // whether the action was consumed.
            return this.value.onEditorAction(arg0, arg1, arg2); 
        }
        public com.quavorio.bar.app.databinding.FragmentMultichannelRenameBindingImpl.OnEditorActionListenerImpl setValue(com.quavorio.multichannel.MultichannelRenameFragment value) {
            this.value = value;
            // Returning null for a null fragment makes the caller install no listener, rather than
            // one that would forward to null.
            return value == null ? null : this;
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): fragment.image
      flag 1 (0x2L): fragment
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 6 (0x40L): viewModel.editable ? View.VISIBLE : View.GONE
      flag 7 (0x80L): viewModel.editable ? View.VISIBLE : View.GONE
      flags 4, 5, 8-11 (0x10L, 0x20L, 0x100L-0x800L): the viewModel.enableFeelThePower conditionals
    flag mapping end*/
}
