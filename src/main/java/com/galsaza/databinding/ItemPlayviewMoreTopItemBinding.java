/*
 * Gives typed access to an item layout with an icon and two MarqueeTextView labels. inflate
 * creates the view tree from item_playview_more_top_item and passes the root to bind. bind
 * resolves the three children by id and stores them with the root. A missing child aborts with a
 * NullPointerException rather than returning a partly filled binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.custom_view.MarqueeTextView;

public final class ItemPlayviewMoreTopItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTopIcon;

  @NonNull
  public final MarqueeTextView tvSubTitle;

  @NonNull
  public final MarqueeTextView tvTitle;

  private ItemPlayviewMoreTopItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTopIcon, @NonNull MarqueeTextView tvSubTitle,
      @NonNull MarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.ivTopIcon = ivTopIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayviewMoreTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayviewMoreTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. The root is attached afterwards only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_playview_more_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayviewMoreTopItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_top_icon;
      ImageView ivTopIcon = rootView.findViewById(id);
      if (ivTopIcon == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      // The found view is assigned to MarqueeTextView with no check. A view with this id but of
      // another class fails with a ClassCastException, not the missing-view error.
      MarqueeTextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPlayviewMoreTopItemBinding((RelativeLayout) rootView, ivTopIcon, tvSubTitle,
          tvTitle);
    }
    // If the tv_sub_title lookup fails, id was last set to R.id.tv_sub_title. The message names
    // that id and not tv_title, which is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
