/*
 * Inflates or wraps the item_sortview_endrelease_first_scroller layout and exposes its FrameLayout
 * root along with six looked-up child views, including an AutofitTextView hinter and a plain View
 * separator. inflate creates the tree and hands it to bind. bind resolves ib_add_device,
 * line_add_device, rl_normal, tv_add_new_speaker, vendrelease_first_hinter and
 * vendrelease_first_sperator_a in that order. The first lookup that returns null stops the chain,
 * and the method throws a NullPointerException naming that id. The dragHandleNone field is not
 * looked up; it is the root itself.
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

import me.grantland.widget.AutofitTextView;

public final class ItemSortviewEndreleaseFirstScrollerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, so changes made through either field affect one view.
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
   * The field is typed as AutofitTextView, so the view at vendrelease_first_hinter must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AutofitTextView vendreleaseFirstHinter;

  @NonNull
  public final View vendreleaseFirstSperatorA;

  private ItemSortviewEndreleaseFirstScrollerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dragHandleNone, @NonNull ImageButton ibAddDevice,
      @NonNull LinearLayout lineAddDevice, @NonNull RelativeLayout rlNormal,
      @NonNull TextView tvAddNewSpeaker, @NonNull AutofitTextView vendreleaseFirstHinter,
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
  public static ItemSortviewEndreleaseFirstScrollerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortviewEndreleaseFirstScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params. The flag decides on
    // the next line whether the view is attached.
    View root = inflater.inflate(R.layout.item_sortview_endrelease_first_scroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortviewEndreleaseFirstScrollerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No null check is needed because this reuses the root. A root that is not a FrameLayout
      // throws ClassCastException here, before any lookup runs.
      FrameLayout dragHandleNone = (FrameLayout) rootView;

      id = R.id.ib_add_device;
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
      AutofitTextView vendreleaseFirstHinter = (AutofitTextView) rootView.findViewById(id);
      if (vendreleaseFirstHinter == null) {
        break missingId;
      }

      id = R.id.vendrelease_first_sperator_a;
      // This is kept as a plain View with no cast, so any view type at this id is accepted.
      View vendreleaseFirstSperatorA = rootView.findViewById(id);
      if (vendreleaseFirstSperatorA == null) {
        break missingId;
      }

      return new ItemSortviewEndreleaseFirstScrollerBinding((FrameLayout) rootView, dragHandleNone,
          ibAddDevice, lineAddDevice, rlNormal, tvAddNewSpeaker, vendreleaseFirstHinter,
          vendreleaseFirstSperatorA);
    }
    // For example, if rl_normal is absent, id was last set to R.id.rl_normal and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
