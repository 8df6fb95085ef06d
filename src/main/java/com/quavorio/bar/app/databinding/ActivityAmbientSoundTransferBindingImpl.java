/*
 * Implements the ambient sound transfer binding: it captures the views once, keeps a bit set of
 * dirty flags, and on each binding pass shows or hides the title bar depending on whether the view
 * model's view style LiveData holds Transferring. Setting the view model or a change in that
 * LiveData sets a flag and requests a rebind; executeBindings later consumes the flags,
 * re-registers the LiveData observer and pushes the result to the view. Flag reads and writes
 * happen under the object's lock.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class ActivityAmbientSoundTransferBindingImpl extends ActivityAmbientSoundTransferBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progressBar2, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityAmbientSoundTransferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 3-slot array: 0 is the root ConstraintLayout, 1 the title bar and 2 the
    // progress bar, the last found through sViewsWithIds, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityAmbientSoundTransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed local fields; slot 0 is used for viewModel.viewStyle.
    super(bindingComponent, root, 1
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.ProgressBar) bindings[2]
      );
    // Tags used to locate views while mapping are cleared once the views are captured.
    this.layoutTitleBar.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than or-ing 0x8 replaces any earlier bits with the single all flag,
        // which the 0xd masks in executeBindings include.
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
    // 1: activity variable id
    if (1 == variableId) {
      setActivity((com.galsaza.view.pagesdevcenter.devicesetting.horizon3.AmbientSoundTransferActivity) variable);
    }
    // 41: viewModel variable id
    else if (41 == variableId) {
      setViewModel((com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel.AmbientSoundTransferViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable com.galsaza.view.pagesdevcenter.devicesetting.horizon3.AmbientSoundTransferActivity Activity) {
    // Only stores the reference: no flag is set, no rebind is requested and executeBindings never
    // reads it, so a new activity leaves the views unchanged.
    this.mActivity = Activity;
  }

  @Override
  public void setViewModel(@Nullable com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel.AmbientSoundTransferViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelViewStyle((androidx.lifecycle.LiveData<com.galsaza.view.pagesdevcenter.devicesetting.horizon3.bean.ViewStyle>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelViewStyle(androidx.lifecycle.LiveData<com.galsaza.view.pagesdevcenter.devicesetting.horizon3.bean.ViewStyle> ViewModelViewStyle, int fieldId) {
    // fieldId 0 is the plain change notice from the LiveData observer; other ids return false, so
    // no rebind follows.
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
      // Flags are copied and cleared in one locked step, so a change arriving during this pass
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<com.galsaza.view.pagesdevcenter.devicesetting.horizon3.bean.ViewStyle> viewModelViewStyle = null;
    com.galsaza.view.pagesdevcenter.devicesetting.horizon3.bean.ViewStyle viewModelViewStyleGetValue = null;
    com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel.AmbientSoundTransferViewModel viewModel = mViewModel;
    boolean viewModelViewStyleViewModelViewStyleGetValueTransferring = false;

    // 0xd is 0x1 | 0x4 | 0x8, so a style change, a new view model or a full invalidation all
    // trigger this; with a null view model the LiveData is unregistered, the value stays null and
    // the comparison yields false.
    if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.viewStyle
                    viewModelViewStyle = viewModel.getViewStyle();
                }
                // Registering on every pass moves the observer to the current view model's
                // LiveData, so replacing the view model drops the old subscription.
                updateLiveDataRegistration(0, viewModelViewStyle);


                if (viewModelViewStyle != null) {
                    // read viewModel.viewStyle.getValue()
                    viewModelViewStyleGetValue = viewModelViewStyle.getValue();
                }


                // read viewModel.viewStyle.getValue() == ViewStyle.Transferring
                viewModelViewStyleViewModelViewStyleGetValueTransferring = (viewModelViewStyleGetValue) == (com.galsaza.view.pagesdevcenter.devicesetting.horizon3.bean.ViewStyle.Transferring);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        com.quavorio.BindingAdapterKt.isVisible(this.layoutTitleBar, viewModelViewStyleViewModelViewStyleGetValueTransferring);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.viewStyle
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): all
    flag mapping end*/
}
