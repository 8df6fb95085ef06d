/*
 * Binds the item_playview_more_round layout to a holder with four typed children: ivIcon, tvRight,
 * tvTitle and vlayout. Construction always passes through bind, which finds each child by id and
 * stops at the first one missing. Callers therefore get either all four views or an exception.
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

public final class ItemPlayviewMoreRoundBinding implements ViewBinding {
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

  /**
   * Reached only from bind, after all four lookups succeed.
   */
  private ItemPlayviewMoreRoundBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvRight, @NonNull TextView tvTitle, @NonNull RelativeLayout vlayout) {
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
  public static ItemPlayviewMoreRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayviewMoreRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only informs the root's layout params, since the inflater is told not to attach.
    View root = inflater.inflate(R.layout.item_playview_more_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayviewMoreRoundBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Order matters only for reporting. With several children missing, the message names the
    // earliest in the sequence iv_icon, tv_right, tv_title, vlayout.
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

      return new ItemPlayviewMoreRoundBinding((RelativeLayout) rootView, ivIcon, tvRight, tvTitle,
          vlayout);
    }
    // For a missing vlayout, id is R.id.vlayout, and its name is resolved through the root's
    // Resources for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
