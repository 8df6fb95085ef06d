/*
 * Gives typed access to the views of the dlg_thridpoint_more layout: two LinearLayouts, three
 * ImageViews and two TextViews, under a RelativeLayout root. inflate builds the layout and passes
 * the root to bind. bind resolves the seven child ids in a fixed order and creates the binding
 * only when every one is present. Otherwise it throws with the first missing id's resource name.
 * Each field is assigned once in the constructor and is final.
 */
package com.quavorio.bar.app.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class DlgThridpointMoreBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts to RelativeLayout, so a root of another type fails with
   * ClassCastException only after all child lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vitemLine;

  @NonNull
  public final ImageView vmusicMgt;

  /**
   * Looked up from the root like every other view, not through the image or text views, so no
   * lookup depends on another having succeeded.
   */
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

  private DlgThridpointMoreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vitemLine,
      @NonNull ImageView vmusicMgt, @NonNull LinearLayout vmusiclayout,
      @NonNull ImageView vpresetMgt, @NonNull LinearLayout vpresetlayout,
      @NonNull TextView vtxtMusicMgt, @NonNull TextView vtxtPrsetMgt) {
    this.rootView = rootView;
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

  @NonNull
  public static DlgThridpointMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it only to create layout params. The root joins parent
   * through addView and only when attachToParent is true, which then requires parent to be
   * non-null.
   */
  @NonNull
  public static DlgThridpointMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_thridpoint_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgThridpointMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.vitem_line;
      // The first null jumps past the constructor call with id still naming the missing view, and
      // the remaining lookups are skipped.
      ImageView vitemLine = ViewBindings.findChildViewById(rootView, id);
      if (vitemLine == null) {
        break missingId;
      }

      id = R.id.vmusic_mgt;
      ImageView vmusicMgt = ViewBindings.findChildViewById(rootView, id);
      if (vmusicMgt == null) {
        break missingId;
      }

      id = R.id.vmusiclayout;
      LinearLayout vmusiclayout = ViewBindings.findChildViewById(rootView, id);
      if (vmusiclayout == null) {
        break missingId;
      }

      id = R.id.vpreset_mgt;
      ImageView vpresetMgt = ViewBindings.findChildViewById(rootView, id);
      if (vpresetMgt == null) {
        break missingId;
      }

      id = R.id.vpresetlayout;
      LinearLayout vpresetlayout = ViewBindings.findChildViewById(rootView, id);
      if (vpresetlayout == null) {
        break missingId;
      }

      id = R.id.vtxt_music_mgt;
      TextView vtxtMusicMgt = ViewBindings.findChildViewById(rootView, id);
      if (vtxtMusicMgt == null) {
        break missingId;
      }

      id = R.id.vtxt_prset_mgt;
      TextView vtxtPrsetMgt = ViewBindings.findChildViewById(rootView, id);
      if (vtxtPrsetMgt == null) {
        break missingId;
      }

      // Construction happens only after all seven lookups returned non-null views.
      return new DlgThridpointMoreBinding((RelativeLayout) rootView, vitemLine, vmusicMgt,
          vmusiclayout, vpresetMgt, vpresetlayout, vtxtMusicMgt, vtxtPrsetMgt);
    }
    // Example: if vitem_line and vmusic_mgt are found but vmusiclayout is not, the exception names
    // vmusiclayout's resource, and the last four ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
