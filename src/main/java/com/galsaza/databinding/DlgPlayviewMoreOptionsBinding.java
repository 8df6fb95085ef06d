/*
 * Binds the dlg_playview_more_options layout: a LinearLayout root holding a TextView, a
 * RelativeLayout, a LinearLayout, a RecyclerView and a plain View. Both inflate overloads create
 * the tree and delegate to bind. bind checks the five IDs in a fixed order and builds the binding
 * only when all are present. Callers then read the final, non-null fields directly.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgPlayviewMoreOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RelativeLayout popLayout;

  @NonNull
  public final LinearLayout vbottom;

  @NonNull
  public final RecyclerView vlist;

  @NonNull
  public final View vspilt;

  private DlgPlayviewMoreOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull RelativeLayout popLayout,
      @NonNull LinearLayout vbottom, @NonNull RecyclerView vlist, @NonNull View vspilt) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.popLayout = popLayout;
    this.vbottom = vbottom;
    this.vlist = vlist;
    this.vspilt = vspilt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPlayviewMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the XML root's layout_ attributes are not turned into LayoutParams
    // until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPlayviewMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView does that afterwards when attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dlg_playview_more_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPlayviewMoreOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id at the first absent view, because each ID is stored before its lookup.
    // With btn_cancel present and pop_layout missing, the message names pop_layout, and vbottom,
    // vlist and vspilt are never looked up.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      RelativeLayout popLayout = rootView.findViewById(id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.vbottom;
      LinearLayout vbottom = rootView.findViewById(id);
      if (vbottom == null) {
        break missingId;
      }

      id = R.id.vlist;
      RecyclerView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vspilt;
      View vspilt = rootView.findViewById(id);
      if (vspilt == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new DlgPlayviewMoreOptionsBinding((LinearLayout) rootView, btnCancel, popLayout,
          vbottom, vlist, vspilt);
    }
    // Turns the int ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
