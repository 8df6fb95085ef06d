/*
 * Binds the frag_bt_smart_hub_tips_more layout, a RelativeLayout root holding two text views,
 * tvTips and tvTitle. inflate creates the tree and calls bind. bind finds both views and builds
 * the binding, or throws a NullPointerException naming the missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragBtSmartHubTipsMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private FragBtSmartHubTipsMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBtSmartHubTipsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBtSmartHubTipsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_bt_smart_hub_tips_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBtSmartHubTipsMoreBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // tv_tips is checked before tv_title, so when both are missing only tv_tips is named.
    missingId: {
      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a root of another class throws ClassCastException.
      return new FragBtSmartHubTipsMoreBinding((RelativeLayout) rootView, tvTips, tvTitle);
    }
    // Reached only by a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
