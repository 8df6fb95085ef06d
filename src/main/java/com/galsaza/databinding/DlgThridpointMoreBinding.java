/*
 * Binds a dialog layout made of a RelativeLayout root with eight children found by id: four
 * ImageViews, two LinearLayouts and two TextViews. The inflate methods create the tree and pass
 * its root to bind. bind resolves every id in a fixed order and constructs the binding only after
 * all eight are found. The instance only stores final view references, and any missing id aborts
 * binding with an exception.
 */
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
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgThridpointMoreBinding implements ViewBinding {
  /**
   * The root view returned by getRoot; bind casts the top view to RelativeLayout, so a different
   * root class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vheaderArrow;

  @NonNull
  public final ImageView vitemLine;

  @NonNull
  public final ImageView vmusicMgt;

  @NonNull
  public final LinearLayout vmusiclayout;

  @NonNull
  public final ImageView vpresetMgt;

  @NonNull
  public final LinearLayout vpresetlayout;

  @NonNull
  public final TextView vtxtMusicMgt;

  @NonNull
  public final TextView vtxtPrsetMgt;

  /**
   * Private and called only from bind after all eight null checks pass, so every field holds a
   * view.
   */
  private DlgThridpointMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vheaderArrow, @NonNull ImageView vitemLine, @NonNull ImageView vmusicMgt,
      @NonNull LinearLayout vmusiclayout, @NonNull ImageView vpresetMgt,
      @NonNull LinearLayout vpresetlayout, @NonNull TextView vtxtMusicMgt,
      @NonNull TextView vtxtPrsetMgt) {
    this.rootView = rootView;
    this.vheaderArrow = vheaderArrow;
    this.vitemLine = vitemLine;
    this.vmusicMgt = vmusicMgt;
    this.vmusiclayout = vmusiclayout;
    this.vpresetMgt = vpresetMgt;
    this.vpresetlayout = vpresetlayout;
    this.vtxtMusicMgt = vtxtMusicMgt;
    this.vtxtPrsetMgt = vtxtPrsetMgt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout params are not generated and the view is not attached.
   */
  @NonNull
  public static DlgThridpointMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and only then adds the root to parent by hand, so attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static DlgThridpointMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_thridpoint_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing id throws with the root already attached.
    return bind(root);
  }

  /**
   * Each findViewById searches the root and its whole subtree, in the order the fields are
   * declared.
   */
  @NonNull
  public static DlgThridpointMoreBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Example: if only vtxt_prset_mgt is missing, the first seven lookups pass and the eighth
    // breaks out with id equal to R.id.vtxt_prset_mgt.
    missingId: {
      id = R.id.vheader_arrow;
      ImageView vheaderArrow = rootView.findViewById(id);
      if (vheaderArrow == null) {
        break missingId;
      }

      id = R.id.vitem_line;
      ImageView vitemLine = rootView.findViewById(id);
      if (vitemLine == null) {
        break missingId;
      }

      id = R.id.vmusic_mgt;
      ImageView vmusicMgt = rootView.findViewById(id);
      if (vmusicMgt == null) {
        break missingId;
      }

      id = R.id.vmusiclayout;
      LinearLayout vmusiclayout = rootView.findViewById(id);
      if (vmusiclayout == null) {
        break missingId;
      }

      id = R.id.vpreset_mgt;
      ImageView vpresetMgt = rootView.findViewById(id);
      if (vpresetMgt == null) {
        break missingId;
      }

      id = R.id.vpresetlayout;
      LinearLayout vpresetlayout = rootView.findViewById(id);
      if (vpresetlayout == null) {
        break missingId;
      }

      id = R.id.vtxt_music_mgt;
      TextView vtxtMusicMgt = rootView.findViewById(id);
      if (vtxtMusicMgt == null) {
        break missingId;
      }

      id = R.id.vtxt_prset_mgt;
      TextView vtxtPrsetMgt = rootView.findViewById(id);
      if (vtxtPrsetMgt == null) {
        break missingId;
      }

      // All eight lookups succeeded at this point.
      return new DlgThridpointMoreBinding((RelativeLayout) rootView, vheaderArrow, vitemLine,
          vmusicMgt, vmusiclayout, vpresetMgt, vpresetlayout, vtxtMusicMgt, vtxtPrsetMgt);
    }
    // Resolves the numeric id through the root's Resources to build a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
