/*
 * Keeps the wave animation in step with the fragment's runAnim LiveData. Setting the fragment, a
 * runAnim value change and invalidateAll each set a bit in mDirtyFlags and lead to a rebind.
 * executeBindings then takes and clears those bits, re-registers the LiveData in observable slot 0
 * and passes its current Boolean to playMusicAnim. The activity and view model are only stored and
 * are never read by the bindings.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class FragmentAuracastTipsSharingBindingImpl extends FragmentAuracastTipsSharingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // tv_tips is looked up by id into bindings index 2, while index 0 is the root and index 1 is
    // the wave view.
    sViewsWithIds.put(R.id.tv_tips, 2);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * The bits are 0x1 for a runAnim change, 0x2 for a fragment set and 0x10 for a full invalidate,
   * and the constructor replaces the initial -1 with 0x10.
   */
  private long mDirtyFlags = -1L;

  public FragmentAuracastTipsSharingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentAuracastTipsSharingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The one observable slot is used for runAnim.
    super(bindingComponent, root, 1
        , (com.airbnb.lottie.LottieAnimationView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.icWave.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first executeBindings pass so that the animation gets its initial state.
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
      setFragment((com.quavorio.auracast.fragment.AuraCastTipsSharingFragment) variable);
    }
    else if (1 == variableId) {
      setActivity((com.quavorio.auracast.AuraCastActivity) variable);
    }
    else if (41 == variableId) {
      setViewModel((com.quavorio.auracast.AuraCastViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable com.quavorio.auracast.fragment.AuraCastTipsSharingFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  public void setActivity(@Nullable com.quavorio.auracast.AuraCastActivity Activity) {
    // Only stores the field, with no dirty bit and no rebind, so a new activity does not refresh
    // any view by itself.
    this.mActivity = Activity;
  }

  @Override
  public void setViewModel(@Nullable com.quavorio.auracast.AuraCastViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeFragmentRunAnim((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFragmentRunAnim(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentRunAnim, int fieldId) {
    // Only a fieldId of 0 marks runAnim dirty, and returning true lets the base class schedule the
    // rebind.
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
      // The bits are read and cleared under the lock, so any change that arrives during binding
      // sets fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.quavorio.auracast.fragment.AuraCastTipsSharingFragment fragment = mFragment;
    androidx.lifecycle.LiveData<java.lang.Boolean> fragmentRunAnim = null;
    java.lang.Boolean fragmentRunAnimGetValue = null;

    // The 0x13 mask covers all three bits, so a runAnim change alone gives 0x1 & 0x13 = 0x1 and
    // the value is read again.
    if ((dirtyFlags & 0x13L) != 0) {



        if (fragment != null) {
          // read fragment.runAnim
          fragmentRunAnim = fragment.getRunAnim();
        }
        // When no fragment is set this registers null, which drops the observer on any earlier
        // LiveData.
        updateLiveDataRegistration(0, fragmentRunAnim);


        if (fragmentRunAnim != null) {
          // read fragment.runAnim.getValue()
          fragmentRunAnimGetValue = fragmentRunAnim.getValue();
        }
    }
    if ((dirtyFlags & 0x13L) != 0) {

        // The value passed here is null when the fragment or the LiveData is absent or holds no
        // value.
        com.quavorio.BindingAdapterKt.playMusicAnim(this.icWave, fragmentRunAnimGetValue);
    }
  }
}
