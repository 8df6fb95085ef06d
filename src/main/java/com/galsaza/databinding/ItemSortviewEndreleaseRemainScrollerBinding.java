/*
 * Inflates or wraps the item_sortview_endrelease_remain_scroller layout and holds its FrameLayout
 * root, a TextView hinter and a View separator. bind looks up vendrelease_first_hinter, then
 * vendrelease_first_sperator_a, and throws a NullPointerException naming the first absent id.
 * dragHandleNone takes no lookup and is the root itself.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemSortviewEndreleaseRemainScrollerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Aliases rootView; both fields point at one FrameLayout.
   */
  @NonNull
  public final FrameLayout dragHandleNone;

  @NonNull
  public final TextView vendreleaseFirstHinter;

  @NonNull
  public final View vendreleaseFirstSperatorA;

  private ItemSortviewEndreleaseRemainScrollerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dragHandleNone, @NonNull TextView vendreleaseFirstHinter,
      @NonNull View vendreleaseFirstSperatorA) {
    this.rootView = rootView;
    this.dragHandleNone = dragHandleNone;
    this.vendreleaseFirstHinter = vendreleaseFirstHinter;
    this.vendreleaseFirstSperatorA = vendreleaseFirstSperatorA;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortviewEndreleaseRemainScrollerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortviewEndreleaseRemainScrollerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params to
    // the root without adding it.
    View root = inflater.inflate(R.layout.item_sortview_endrelease_remain_scroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortviewEndreleaseRemainScrollerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another class throws ClassCastException
      // instead of the missing-view error.
      FrameLayout dragHandleNone = (FrameLayout) rootView;

      id = R.id.vendrelease_first_hinter;
      TextView vendreleaseFirstHinter = (TextView) rootView.findViewById(id);
      if (vendreleaseFirstHinter == null) {
        break missingId;
      }

      id = R.id.vendrelease_first_sperator_a;
      // This is a plain View with no cast, so any view type with this id is accepted.
      View vendreleaseFirstSperatorA = rootView.findViewById(id);
      if (vendreleaseFirstSperatorA == null) {
        break missingId;
      }

      return new ItemSortviewEndreleaseRemainScrollerBinding((FrameLayout) rootView, dragHandleNone,
          vendreleaseFirstHinter, vendreleaseFirstSperatorA);
    }
    // With the hinter present but the separator absent, id is R.id.vendrelease_first_sperator_a
    // here, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
