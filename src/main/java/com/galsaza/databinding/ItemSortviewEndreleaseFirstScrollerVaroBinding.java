/*
 * Inflates or wraps the item_sortview_endrelease_first_scroller_varo layout and exposes its
 * FrameLayout root plus six looked-up children. bind resolves ib_add_device, line_add_device,
 * rl_normal, tv_add_new_speaker, vendrelease_first_hinter and vendrelease_first_sperator_a in that
 * order. It throws a NullPointerException naming the first one that is missing. dragHandleNone is
 * the root view itself, cast to FrameLayout, and needs no lookup.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemSortviewEndreleaseFirstScrollerVaroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout instance as rootView.
   */
  @NonNull
  public final FrameLayout dragHandleNone;

  @NonNull
  public final ImageButton ibAddDevice;

  @NonNull
  public final LinearLayout lineAddDevice;

  @NonNull
  public final RelativeLayout rlNormal;

  @NonNull
  public final TextView tvAddNewSpeaker;

  /**
   * This is typed as a plain TextView, so any TextView subclass placed at this id in the layout
   * passes the cast.
   */
  @NonNull
  public final TextView vendreleaseFirstHinter;

  @NonNull
  public final View vendreleaseFirstSperatorA;

  private ItemSortviewEndreleaseFirstScrollerVaroBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dragHandleNone, @NonNull ImageButton ibAddDevice,
      @NonNull LinearLayout lineAddDevice, @NonNull RelativeLayout rlNormal,
      @NonNull TextView tvAddNewSpeaker, @NonNull TextView vendreleaseFirstHinter,
      @NonNull View vendreleaseFirstSperatorA) {
    this.rootView = rootView;
    this.dragHandleNone = dragHandleNone;
    this.ibAddDevice = ibAddDevice;
    this.lineAddDevice = lineAddDevice;
    this.rlNormal = rlNormal;
    this.tvAddNewSpeaker = tvAddNewSpeaker;
    this.vendreleaseFirstHinter = vendreleaseFirstHinter;
    this.vendreleaseFirstSperatorA = vendreleaseFirstSperatorA;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortviewEndreleaseFirstScrollerVaroBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The result is unattached, and its root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortviewEndreleaseFirstScrollerVaroBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sortview_endrelease_first_scroller_varo, parent, false);
    if (attachToParent) {
      // This is the only attach point, since the inflater is always told not to attach. A null
      // parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortviewEndreleaseFirstScrollerVaroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as dragHandleNone. The cast fails with ClassCastException if the layout
      // root is not a FrameLayout.
      FrameLayout dragHandleNone = (FrameLayout) rootView;

      id = R.id.ib_add_device;
      // Each lookup assigns id first, so the error path can report which view was missing.
      ImageButton ibAddDevice = (ImageButton) rootView.findViewById(id);
      if (ibAddDevice == null) {
        break missingId;
      }

      id = R.id.line_add_device;
      LinearLayout lineAddDevice = (LinearLayout) rootView.findViewById(id);
      if (lineAddDevice == null) {
        break missingId;
      }

      id = R.id.rl_normal;
      RelativeLayout rlNormal = (RelativeLayout) rootView.findViewById(id);
      if (rlNormal == null) {
        break missingId;
      }

      id = R.id.tv_add_new_speaker;
      TextView tvAddNewSpeaker = (TextView) rootView.findViewById(id);
      if (tvAddNewSpeaker == null) {
        break missingId;
      }

      id = R.id.vendrelease_first_hinter;
      TextView vendreleaseFirstHinter = (TextView) rootView.findViewById(id);
      if (vendreleaseFirstHinter == null) {
        break missingId;
      }

      id = R.id.vendrelease_first_sperator_a;
      // There is no cast, so the separator can be any View subclass.
      View vendreleaseFirstSperatorA = rootView.findViewById(id);
      if (vendreleaseFirstSperatorA == null) {
        break missingId;
      }

      return new ItemSortviewEndreleaseFirstScrollerVaroBinding((FrameLayout) rootView,
          dragHandleNone, ibAddDevice, lineAddDevice, rlNormal, tvAddNewSpeaker,
          vendreleaseFirstHinter, vendreleaseFirstSperatorA);
    }
    // If, say, only vendrelease_first_sperator_a is missing, id still holds
    // R.id.vendrelease_first_sperator_a, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
