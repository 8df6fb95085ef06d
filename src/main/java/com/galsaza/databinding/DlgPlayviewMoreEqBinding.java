/*
 * Binds the dlg_playview_more_eq layout, whose RelativeLayout root holds two TextViews, a
 * LinearLayout, a RecyclerView and two plain Views. Both inflate overloads build the tree and pass
 * it to bind. bind resolves all six IDs in declaration order and constructs the binding only if
 * each is found. Otherwise it throws a NullPointerException carrying the resource name of the
 * first missing ID.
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

public final class DlgPlayviewMoreEqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vCancel;

  @NonNull
  public final LinearLayout vbottom;

  @NonNull
  public final RecyclerView vrv;

  /**
   * Typed only as View, because bind looks it up without a narrower class.
   */
  @NonNull
  public final View vspilt;

  @NonNull
  public final View vspilt1;

  @NonNull
  public final TextView vtitle;

  private DlgPlayviewMoreEqBinding(@NonNull RelativeLayout rootView, @NonNull TextView vCancel,
      @NonNull LinearLayout vbottom, @NonNull RecyclerView vrv, @NonNull View vspilt,
      @NonNull View vspilt1, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vCancel = vCancel;
    this.vbottom = vbottom;
    this.vrv = vrv;
    this.vspilt = vspilt;
    this.vspilt1 = vspilt1;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPlayviewMoreEqBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so LayoutParams from the XML root's layout_ attributes are not
    // created here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPlayviewMoreEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView rather than the inflater, and it runs only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dlg_playview_more_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPlayviewMoreEqBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Storing each ID in id before its lookup is what lets the code after the block report the
    // right view. If vCancel, vbottom and vrv are found but vspilt is not, the message names
    // vspilt and vspilt1 and vtitle are never checked.
    missingId: {
      id = R.id.vCancel;
      TextView vCancel = rootView.findViewById(id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.vbottom;
      LinearLayout vbottom = rootView.findViewById(id);
      if (vbottom == null) {
        break missingId;
      }

      id = R.id.vrv;
      RecyclerView vrv = rootView.findViewById(id);
      if (vrv == null) {
        break missingId;
      }

      id = R.id.vspilt;
      View vspilt = rootView.findViewById(id);
      if (vspilt == null) {
        break missingId;
      }

      id = R.id.vspilt1;
      View vspilt1 = rootView.findViewById(id);
      if (vspilt1 == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException at this cast.
      return new DlgPlayviewMoreEqBinding((RelativeLayout) rootView, vCancel, vbottom, vrv, vspilt,
          vspilt1, vtitle);
    }
    // Resolves the int ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
