/*
 * Wraps the item_playview_more_round_bottom layout in a holder exposing its icon ImageView, two
 * TextViews and inner RelativeLayout. Inflation and binding are separate: inflate builds the tree,
 * and bind validates and wires it. The private constructor just stores what bind found, which
 * leaves the object immutable.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemPlayviewMoreRoundBottomBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the view that bind was called with.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vlayout;

  private ItemPlayviewMoreRoundBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvRight, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayviewMoreRoundBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate; the caller must later add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayviewMoreRoundBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so attachment is controlled only by attachToParent
    // below.
    View root = inflater.inflate(R.layout.item_playview_more_round_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayviewMoreRoundBottomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each lookup overwrites id before searching, which is what lets the message after the block
    // name the failing child.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = (RelativeLayout) rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      // The root is cast only on this success path, so a root that is not a RelativeLayout
      // surfaces as ClassCastException.
      return new ItemPlayviewMoreRoundBottomBinding((RelativeLayout) rootView, ivIcon, tvRight,
          tvTitle, vlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
