/*
 * Wraps a row layout whose only bound view is its `LinearLayout` root, so the binding exposes
 * nothing beyond `getRoot`. `inflate` builds the view and passes it to `bind`, which just checks
 * and casts the root.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavorio.bar.app.R;

public final class RecyclerItemPartyPadCreatCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RecyclerItemPartyPadCreatCustomBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemPartyPadCreatCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemPartyPadCreatCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With `attachToParent` true, `parent` must be non-null for the add below.
    View root = inflater.inflate(R.layout.recycler_item_party_pad_creat_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemPartyPadCreatCustomBinding bind(@NonNull View rootView) {
    // No children are looked up, so this null check is the only validation and fails with the
    // message `rootView`.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws `ClassCastException` if the supplied view is not a `LinearLayout`.
    return new RecyclerItemPartyPadCreatCustomBinding((LinearLayout) rootView);
  }
}
