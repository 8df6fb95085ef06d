/*
 * Gives typed access to a RelativeLayout row with eight children: five TextViews and three
 * ImageViews. Rows come either from one of the inflate overloads or from an already inflated view
 * passed to bind, and both paths run the same lookups. No field can be null after construction,
 * because the private constructor is reached only once every lookup has returned a view.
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

public final class ItemQobuzNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemQobuzExtract;

  @NonNull
  public final ImageView itemQobuzHiRes;

  @NonNull
  public final ImageView itemQobuzIcon;

  @NonNull
  public final ImageView itemQobuzMore;

  @NonNull
  public final TextView itemQobuzPos;

  @NonNull
  public final TextView itemQobuzSubtitle;

  @NonNull
  public final TextView itemQobuzTitle;

  @NonNull
  public final TextView itemQobuzWork;

  private ItemQobuzNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemQobuzExtract, @NonNull ImageView itemQobuzHiRes,
      @NonNull ImageView itemQobuzIcon, @NonNull ImageView itemQobuzMore,
      @NonNull TextView itemQobuzPos, @NonNull TextView itemQobuzSubtitle,
      @NonNull TextView itemQobuzTitle, @NonNull TextView itemQobuzWork) {
    this.rootView = rootView;
    this.itemQobuzExtract = itemQobuzExtract;
    this.itemQobuzHiRes = itemQobuzHiRes;
    this.itemQobuzIcon = itemQobuzIcon;
    this.itemQobuzMore = itemQobuzMore;
    this.itemQobuzPos = itemQobuzPos;
    this.itemQobuzSubtitle = itemQobuzSubtitle;
    this.itemQobuzTitle = itemQobuzTitle;
    this.itemQobuzWork = itemQobuzWork;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and no attach, so the root's layout_ attributes are not turned into
    // LayoutParams by this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row root, which bind needs to cast; with attach true
    // it would return the parent instead. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_qobuz_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzNormalBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The eight lookups run in the order written, and each overwrites id before it runs. When
    // item_qobuz_extract is present but item_qobuz_hi_res is not, the loop stops at the second
    // check and the message reports that second id.
    missingId: {
      id = R.id.item_qobuz_extract;
      TextView itemQobuzExtract = rootView.findViewById(id);
      if (itemQobuzExtract == null) {
        break missingId;
      }

      id = R.id.item_qobuz_hi_res;
      ImageView itemQobuzHiRes = rootView.findViewById(id);
      if (itemQobuzHiRes == null) {
        break missingId;
      }

      id = R.id.item_qobuz_icon;
      ImageView itemQobuzIcon = rootView.findViewById(id);
      if (itemQobuzIcon == null) {
        break missingId;
      }

      id = R.id.item_qobuz_more;
      ImageView itemQobuzMore = rootView.findViewById(id);
      if (itemQobuzMore == null) {
        break missingId;
      }

      id = R.id.item_qobuz_pos;
      TextView itemQobuzPos = rootView.findViewById(id);
      if (itemQobuzPos == null) {
        break missingId;
      }

      id = R.id.item_qobuz_subtitle;
      TextView itemQobuzSubtitle = rootView.findViewById(id);
      if (itemQobuzSubtitle == null) {
        break missingId;
      }

      id = R.id.item_qobuz_title;
      TextView itemQobuzTitle = rootView.findViewById(id);
      if (itemQobuzTitle == null) {
        break missingId;
      }

      id = R.id.item_qobuz_work;
      TextView itemQobuzWork = rootView.findViewById(id);
      if (itemQobuzWork == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if bind receives any other
      // kind of view.
      return new ItemQobuzNormalBinding((RelativeLayout) rootView, itemQobuzExtract, itemQobuzHiRes,
          itemQobuzIcon, itemQobuzMore, itemQobuzPos, itemQobuzSubtitle, itemQobuzTitle,
          itemQobuzWork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException, not as a null field. The name lookup
    // above runs only on this failure path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
