/*
 * Binds a linear-layout row to a Content item and a settings activity. The content supplies the
 * row background, and the activity's wifiStrength LiveData supplies the strength text. A change to
 * either variable or to the LiveData sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings swaps the flags to zero and updates only the views whose inputs changed.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class ItemProductSettingNWifiStrengthBindingImpl extends ItemProductSettingNWifiStrengthBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The title is mapped by id to slot 2. The strength view sits at slot 1 because it carries a
    // binding tag.
    sViewsWithIds.put(R.id.tv_title, 2);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemProductSettingNWifiStrengthBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots are mapped: the root, the strength text and the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemProductSettingNWifiStrengthBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvWifiStrength.setTag(null);
    setRootTag(root);
    // The field initializer has already set all bits by now. invalidateAll narrows them to 0x8,
    // which still covers every binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true until executeBindings has cleared the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // notifyPropertyChanged below uses the same ids; an unknown id returns false.
    if (7 == variableId) {
      setContent((com.quavorio.product.setting.Content) variable);
    }
    else if (1 == variableId) {
      setActivity((com.quavorio.product.setting.activity.BaseProductSettingsActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setContent(@Nullable com.quavorio.product.setting.Content Content) {
    this.mContent = Content;
    synchronized(this) {
      // Flag 0x2 is tested only by mask 0xa, so a content change never touches the strength text.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public void setActivity(@Nullable com.quavorio.product.setting.activity.BaseProductSettingsActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      // Flag 0x4 is in mask 0xd, so swapping the activity rereads wifiStrength and re-registers
      // slot 0.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only local field. executeBindings registers it with the wifiStrength
        // LiveData.
        return onChangeActivityWifiStrength((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeActivityWifiStrength(
      androidx.lifecycle.LiveData<java.lang.String> ActivityWifiStrength, int fieldId) {
    // A LiveData update with fieldId 0 sets flag 0x1, which mask 0xd catches. Returning true lets
    // the base class schedule the rebind.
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
      // Reading and zeroing under one lock means a change that races with this pass sets a new bit
      // instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.quavorio.product.setting.Content content = mContent;
    java.lang.String activityWifiStrengthGetValue = null;
    java.lang.Integer contentBackgroundResId = null;
    androidx.lifecycle.LiveData<java.lang.String> activityWifiStrength = null;
    com.quavorio.product.setting.activity.BaseProductSettingsActivity activity = mActivity;

    // Worked case: after setContent alone, dirtyFlags is 0x2. 0x2 & 0xa is nonzero, so the
    // background is reread; 0x2 & 0xd is zero, so the text is left alone.
    if ((dirtyFlags & 0xaL) != 0) {



      if (content != null) {
        // read content.backgroundResId
        contentBackgroundResId = content.getBackgroundResId();
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {



      if (activity != null) {
        // read activity.wifiStrength
        activityWifiStrength = activity.getWifiStrength();
      }
      // Registering whenever 0x1, 0x4 or 0x8 is set keeps the observer on the activity's current
      // LiveData. A null argument leaves nothing observed.
      updateLiveDataRegistration(0, activityWifiStrength);


      if (activityWifiStrength != null) {
        // read activity.wifiStrength.getValue()
        activityWifiStrengthGetValue = activityWifiStrength.getValue();
      }
    }
    if ((dirtyFlags & 0xaL) != 0) {

      com.quavorio.BindingAdapterKt.setBackgroundResource(this.mboundView0, contentBackgroundResId);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // A missing activity, LiveData or value passes null as the text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWifiStrength, activityWifiStrengthGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): activity.wifiStrength
      flag 1 (0x2L): content
      flag 2 (0x4L): activity
      flag 3 (0x8L): null
  flag mapping end*/
}
