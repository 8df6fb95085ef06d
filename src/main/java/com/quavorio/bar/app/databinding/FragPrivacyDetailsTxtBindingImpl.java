/*
 * Implements the frag_privacy_details_txt binding by tracking a dirty bitmask and applying only
 * the changed parts when a rebind runs. setFragment, LiveData change callbacks and invalidateAll
 * each set bits and request a rebind. executeBindings later snapshots and clears the mask under
 * the lock, re-reads the fragment's content, title and title click listener as needed, and writes
 * them to the views. Clicks on the back icon go through a generated OnClickListener into
 * _internalCallbackOnClick, which forwards them to the fragment when one is set.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;
import com.quavorio.partylight.util.CustomCountClickListener;
import com.zentalia.privacy.FragPrivacyDetailsTxT;

@SuppressWarnings({"unchecked", "deprecation"})
public class FragPrivacyDetailsTxtBindingImpl extends FragPrivacyDetailsTxtBinding implements OnClickListener.Listener {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Gives the two views that carry no binding expressions fixed slots in the bindings array: the
    // title bar at index 4 and the scroll view at index 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_title_bar, 4);
    sViewsWithIds.put(R.id.sv_scrollbox, 5);
  }
  // Created once in the constructor with source id 1; routes back-icon clicks to
  // _internalCallbackOnClick on this binding.
  @Nullable
  private final android.view.View.OnClickListener mCallback569;

  // 0x1: fragment.content, 0x2: fragment.title, 0x4: fragment, 0x8: static bindings
  private long mDirtyFlags = -1L;

  public FragPrivacyDetailsTxtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and fills a 6-slot array, placing tagged views by tag index and
    // the views in sViewsWithIds at their mapped index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragPrivacyDetailsTxtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 matches localFieldIds 0 and 1, used for the content and title LiveData.
    super(bindingComponent, root, 2
      , (ImageView) bindings[1]
      , (ConstraintLayout) bindings[4]
      , (ConstraintLayout) bindings[0]
      , (NestedScrollView) bindings[5]
      , (TextView) bindings[3]
      , (TextView) bindings[2]
      );
    // Clears the binding tags set in the layout; setRootTag then links the root view back to this
    // binding.
    this.ivBack.setTag(null);
    this.rlContainer.setTag(null);
    this.tvInfo2.setTag(null);
    this.tvTitleLabel.setTag(null);
    setRootTag(root);
    // listeners
    mCallback569 = new OnClickListener(this, 1);
    // Forces a first full bind once the views and the listener exist.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the static bit 0x8, yet the fragment-dependent work still runs, because the
        // masks 0xc, 0xd and 0xe tested in executeBindings all include 0x8.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means executeBindings still has work to do.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 18 is the variable id used here for fragment; any other id is reported as not set by
    // returning false.
    if (18 == variableId) {
      setFragment((FragPrivacyDetailsTxT) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable FragPrivacyDetailsTxT Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // The fragment bit 0x4 is part of 0xc, 0xd and 0xe, so the next bind re-reads the listener,
      // the content and the title.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 for content, 1 for title.
    switch (localFieldId) {
        case 0 :
            return onChangeFragmentContent((LiveData<String>) object, fieldId);
        case 1 :
            return onChangeFragmentTitle((LiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFragmentContent(LiveData<String> FragmentContent, int fieldId) {
    // Only fieldId 0 marks content dirty (bit 0x1), and returning true lets the base class request
    // a rebind that refreshes tvInfo2.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFragmentTitle(LiveData<String> FragmentTitle, int fieldId) {
    // Same rule as for content, using bit 0x2, which the next bind uses to refresh tvTitleLabel.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so changes that arrive during this bind set fresh bits
      // for the next pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<String> fragmentContent = null;
    LiveData<String> fragmentTitle = null;
    FragPrivacyDetailsTxT fragment = mFragment;
    String fragmentContentGetValue = null;
    String fragmentTitleGetValue = null;
    CustomCountClickListener fragmentTitleMultiClickListener = null;

    if ((dirtyFlags & 0xfL) != 0) {

        // 0xc is the fragment bit or the static bit: the listener depends only on the fragment
        // object, not on its LiveData values.
        if ((dirtyFlags & 0xcL) != 0) {
            if (fragment != null) {
                // read fragment.titleMultiClickListener
                fragmentTitleMultiClickListener = fragment.getTitleMultiClickListener();
            }
        }

        // 0xd is content, fragment or static; e.g. a content update sets only 0x1 and takes this
        // branch while skipping the title branch (0xe).
        if ((dirtyFlags & 0xdL) != 0) {

                if (fragment != null) {
                    // read fragment.content
                    fragmentContent = fragment.getContent();
                }
                // Called even when fragmentContent is null, so slot 0 always follows the current
                // fragment's content LiveData.
                updateLiveDataRegistration(0, fragmentContent);

                if (fragmentContent != null) {
                    // read fragment.content.getValue()
                    fragmentContentGetValue = fragmentContent.getValue();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (fragment != null) {
                    // read fragment.title
                    fragmentTitle = fragment.getTitle();
                }
                // Same as slot 0, for the title LiveData in slot 1.
                updateLiveDataRegistration(1, fragmentTitle);

                if (fragmentTitle != null) {
                    // read fragment.title.getValue()
                    fragmentTitleGetValue = fragmentTitle.getValue();
                }
        }
    }
    // The back-icon listener never changes, so it is set only on a full bind.
    if ((dirtyFlags & 0x8L) != 0) {

        this.ivBack.setOnClickListener(mCallback569);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // A null value, from a missing fragment or an empty LiveData, is passed to setText
        // unchanged.
        TextViewBindingAdapter.setText(this.tvInfo2, fragmentContentGetValue);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        TextViewBindingAdapter.setText(this.tvTitleLabel, fragmentTitleGetValue);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // With no fragment the listener is null, which clears any earlier click handler on the
        // title.
        this.tvTitleLabel.setOnClickListener(fragmentTitleMultiClickListener);
    }
  }

  // sourceId is not checked, since only one callback (id 1) is created.
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // fragment != null
    boolean fragmentJavaLangObjectNull = false;
    // fragment
    FragPrivacyDetailsTxT fragment = mFragment;

    // Clicks that arrive before setFragment, or after the fragment was set to null, are ignored.
    fragmentJavaLangObjectNull = (fragment) != (null);
    if (fragmentJavaLangObjectNull) {

        fragment.onBackKeyDown();
    }
  }
}
