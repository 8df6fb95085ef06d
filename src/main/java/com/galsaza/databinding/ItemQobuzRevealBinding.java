package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemQobuzRevealBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the sibling bindings, because this layout's root is a
   * LinearLayout and bind casts to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemQobuzRevealBit;

  /**
   * Only the reference is stored; no adapter or layout manager is set on the list here, so the
   * caller must attach them before it shows rows.
   */
  @NonNull
  public final RecyclerView itemQobuzRevealChildrenRv;

  @NonNull
  public final TextView itemQobuzRevealCopyright;

  @NonNull
  public final RelativeLayout itemQobuzRevealHeaderContainer;

  @NonNull
  public final TextView itemQobuzRevealHeaderTitle;

  @NonNull
  public final RelativeLayout itemQobuzRevealHiResContainer;

  @NonNull
  public final ImageView itemQobuzRevealHiResIcon;

  @NonNull
  public final TextView itemQobuzRevealKhz;

  @NonNull
  public final TextView itemQobuzRevealRelease;

  @NonNull
  public final TextView itemQobuzRevealSeeAll;

  /**
   * Private; every argument comes from a successful lookup in bind, so none of the public fields
   * can be null.
   */
  private ItemQobuzRevealBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemQobuzRevealBit, @NonNull RecyclerView itemQobuzRevealChildrenRv,
      @NonNull TextView itemQobuzRevealCopyright,
      @NonNull RelativeLayout itemQobuzRevealHeaderContainer,
      @NonNull TextView itemQobuzRevealHeaderTitle,
      @NonNull RelativeLayout itemQobuzRevealHiResContainer,
      @NonNull ImageView itemQobuzRevealHiResIcon, @NonNull TextView itemQobuzRevealKhz,
      @NonNull TextView itemQobuzRevealRelease, @NonNull TextView itemQobuzRevealSeeAll) {
    this.rootView = rootView;
    this.itemQobuzRevealBit = itemQobuzRevealBit;
    this.itemQobuzRevealChildrenRv = itemQobuzRevealChildrenRv;
    this.itemQobuzRevealCopyright = itemQobuzRevealCopyright;
    this.itemQobuzRevealHeaderContainer = itemQobuzRevealHeaderContainer;
    this.itemQobuzRevealHeaderTitle = itemQobuzRevealHeaderTitle;
    this.itemQobuzRevealHiResContainer = itemQobuzRevealHiResContainer;
    this.itemQobuzRevealHiResIcon = itemQobuzRevealHiResIcon;
    this.itemQobuzRevealKhz = itemQobuzRevealKhz;
    this.itemQobuzRevealRelease = itemQobuzRevealRelease;
    this.itemQobuzRevealSeeAll = itemQobuzRevealSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzRevealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container and it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzRevealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to work out layout params; false keeps the new view out of the
    // parent at this point.
    View root = inflater.inflate(R.layout.item_qobuz_reveal, parent, false);
    // With attachToParent true and a null parent, addView would be called on null, so a parent
    // must be given whenever this flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzRevealBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each lookup sets id before it searches, so the exit below always knows which lookup failed.
    // The order here decides which missing view is reported when several are absent.
    missingId: {
      id = R.id.item_qobuz_reveal_bit;
      TextView itemQobuzRevealBit = rootView.findViewById(id);
      if (itemQobuzRevealBit == null) {
        break missingId;
      }

      id = R.id.item_qobuz_reveal_children_rv;
      // findViewById is generic and takes its type from the declaration; a view with this id that
      // is not a RecyclerView causes a ClassCastException here rather than a missing-view error.
      RecyclerView itemQobuzRevealChildrenRv = rootView.findViewById(id);
      if (itemQobuzRevealChildrenRv == null) {
        break missingId;
      }

      id = R.id.item_qobuz_reveal_copyright;
      TextView itemQobuzRevealCopyright = rootView.findViewById(id);
      if (itemQobuzRevealCopyright == null) {
        break missingId;
      }

      id = R.id.item_qobuz_reveal_header_container;
      RelativeLayout itemQobuzRevealHeaderContainer = rootView.findViewById(id);
      if (itemQobuzRevealHeaderContainer == null) {
        break missingId;
      }

      id = R.id.item_qobuz_reveal_header_title;
      TextView itemQobuzRevealHeaderTitle = rootView.findViewById(id);
      if (itemQobuzRevealHeaderTitle == null) {
        break missingId;
      }

      id = R.id.item_qobuz_reveal_hi_res_container;
      RelativeLayout itemQobuzRevealHiResContainer = rootView.findViewById(id);
      if (itemQobuzRevealHiResContainer == null) {
        break missingId;
      }

      id = R.id.item_qobuz_reveal_hi_res_icon;
      ImageView itemQobuzRevealHiResIcon = rootView.findViewById(id);
      if (itemQobuzRevealHiResIcon == null) {
        break missingId;
      }

      id = R.id.item_qobuz_reveal_khz;
      TextView itemQobuzRevealKhz = rootView.findViewById(id);
      if (itemQobuzRevealKhz == null) {
        break missingId;
      }

      id = R.id.item_qobuz_reveal_release;
      TextView itemQobuzRevealRelease = rootView.findViewById(id);
      if (itemQobuzRevealRelease == null) {
        break missingId;
      }

      id = R.id.item_qobuz_reveal_see_all;
      TextView itemQobuzRevealSeeAll = rootView.findViewById(id);
      if (itemQobuzRevealSeeAll == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the inflated root to be a
      // LinearLayout.
      return new ItemQobuzRevealBinding((LinearLayout) rootView, itemQobuzRevealBit,
          itemQobuzRevealChildrenRv, itemQobuzRevealCopyright, itemQobuzRevealHeaderContainer,
          itemQobuzRevealHeaderTitle, itemQobuzRevealHiResContainer, itemQobuzRevealHiResIcon,
          itemQobuzRevealKhz, itemQobuzRevealRelease, itemQobuzRevealSeeAll);
    }
    // Resolves the numeric id of the first missing view to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
