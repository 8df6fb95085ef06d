/*
 * Binds a linear-layout row to a Content item and a settings activity. The row shows the
 * activity's Wi-Fi name LiveData in a text view and uses the content's background resource for the
 * row. Setters and the LiveData observer set bits in one dirty-flag word and request a rebind.
 * executeBindings takes and clears the bits, rereads only the inputs whose bits are set, and
 * writes to the views. No click handling is wired here.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class ItemProductSettingNWifiBindingImpl extends ItemProductSettingNWifiBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the title is found by id. The Wi-Fi name view at slot 1 is found by its binding tag.
    sViewsWithIds.put(R.id.tv_title, 2);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemProductSettingNWifiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemProductSettingNWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Reserves one observable slot, for the wifiName LiveData. The base constructor takes the
    // title (slot 2) before the name (slot 1).
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvWifiName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 alone meets both masks below, so the next pass refreshes both the background and the
      // text.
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
      // Feeds mask 0xa only, so a new content rereads the background and leaves the text alone.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public void setActivity(@Nullable com.quavorio.product.setting.activity.BaseProductSettingsActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      // Feeds mask 0xd, so a new activity rereads wifiName and moves the observer to its LiveData.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeActivityWifiName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeActivityWifiName(androidx.lifecycle.LiveData<java.lang.String> ActivityWifiName, int fieldId) {
    // Only fieldId 0 sets flag 0x1 and returns true; anything else is ignored.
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
      // Clearing under the lock keeps bits that are set during this pass for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.quavorio.product.setting.Content content = mContent;
    java.lang.String activityWifiNameGetValue = null;
    java.lang.Integer contentBackgroundResId = null;
    androidx.lifecycle.LiveData<java.lang.String> activityWifiName = null;
    com.quavorio.product.setting.activity.BaseProductSettingsActivity activity = mActivity;

    if ((dirtyFlags & 0xaL) != 0) {



      if (content != null) {
        // read content.backgroundResId
        contentBackgroundResId = content.getBackgroundResId();
      }
    }
    // 0xd is 0x1 (name changed), 0x4 (new activity) or 0x8 (full refresh). A LiveData update sets
    // only 0x1: 0x1 & 0xa is 0, so the background is skipped, while 0x1 & 0xd is 1, so the text is
    // rewritten.
    if ((dirtyFlags & 0xdL) != 0) {



      if (activity != null) {
        // read activity.wifiName
        activityWifiName = activity.getWifiName();
      }
      // With a null activity, slot 0 is registered with null and no LiveData is observed.
      updateLiveDataRegistration(0, activityWifiName);


      if (activityWifiName != null) {
        // read activity.wifiName.getValue()
        activityWifiNameGetValue = activityWifiName.getValue();
      }
    }
    if ((dirtyFlags & 0xaL) != 0) {

      com.quavorio.BindingAdapterKt.setBackgroundResource(this.mboundView0, contentBackgroundResId);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // A null activity, LiveData or value leaves activityWifiNameGetValue null, and that null is
      // what setText receives.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWifiName, activityWifiNameGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): activity.wifiName
      flag 1 (0x2L): content
      flag 2 (0x4L): activity
      flag 3 (0x8L): null
  flag mapping end*/
}
