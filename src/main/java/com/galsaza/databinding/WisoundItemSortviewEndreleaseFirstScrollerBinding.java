/*
 * Wraps one row layout whose root RelativeLayout is also exposed as dragHandleNone, along with its
 * hint TextView and separator View. Both inflate methods build the view and pass it to bind. bind
 * resolves each child by id and returns the instance, or throws naming the first id it could not
 * find.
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

public final class WisoundItemSortviewEndreleaseFirstScrollerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dragHandleNone;

  @NonNull
  public final TextView vendreleaseFirstHinter;

  @NonNull
  public final View vendreleaseFirstSperatorA;

  private WisoundItemSortviewEndreleaseFirstScrollerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dragHandleNone, @NonNull TextView vendreleaseFirstHinter,
      @NonNull View vendreleaseFirstSperatorA) {
    this.rootView = rootView;
    this.dragHandleNone = dragHandleNone;
    this.vendreleaseFirstHinter = vendreleaseFirstHinter;
    this.vendreleaseFirstSperatorA = vendreleaseFirstSperatorA;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WisoundItemSortviewEndreleaseFirstScrollerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WisoundItemSortviewEndreleaseFirstScrollerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, but attaching is left
    // to the next step. So with attachToParent true the parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.wisound_item_sortview_endrelease_first_scroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WisoundItemSortviewEndreleaseFirstScrollerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // dragHandleNone needs no lookup because it is the root itself. A root that is not a
      // RelativeLayout fails here with ClassCastException, before any child is checked.
      RelativeLayout dragHandleNone = (RelativeLayout) rootView;

      id = R.id.vendrelease_first_hinter;
      TextView vendreleaseFirstHinter = rootView.findViewById(id);
      if (vendreleaseFirstHinter == null) {
        break missingId;
      }

      id = R.id.vendrelease_first_sperator_a;
      View vendreleaseFirstSperatorA = rootView.findViewById(id);
      if (vendreleaseFirstSperatorA == null) {
        break missingId;
      }

      return new WisoundItemSortviewEndreleaseFirstScrollerBinding((RelativeLayout) rootView,
          dragHandleNone, vendreleaseFirstHinter, vendreleaseFirstSperatorA);
    }
    // This is reached only through a break, with id still set to the lookup that returned null.
    // getResourceName turns that id into package:type/entry form, so a missing separator ends the
    // message with :id/vendrelease_first_sperator_a.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
