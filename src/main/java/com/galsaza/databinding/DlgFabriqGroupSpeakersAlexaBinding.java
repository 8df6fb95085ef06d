/*
 * Binds a dialog layout with a confirm button, a title, an image and a description text. Unlike
 * most dialog bindings here, its root is a RelativeLayout. inflate builds the layout and passes
 * its root to bind, and bind can also be called directly. bind returns only when all four views
 * are found under that root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgFabriqGroupSpeakersAlexaBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and bind must be given a RelativeLayout
   * root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ImageView vimg;

  @NonNull
  public final TextView vtxtDesc;

  private DlgFabriqGroupSpeakersAlexaBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirm, @NonNull TextView txtTitle, @NonNull ImageView vimg,
      @NonNull TextView vtxtDesc) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.txtTitle = txtTitle;
    this.vimg = vimg;
    this.vtxtDesc = vtxtDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgFabriqGroupSpeakersAlexaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgFabriqGroupSpeakersAlexaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root for bind; the manual addView attaches it
    // afterwards and throws if parent is null.
    View root = inflater.inflate(R.layout.dlg_fabriq_group_speakers_alexa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgFabriqGroupSpeakersAlexaBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error names the missing view.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = (Button) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Lookups run in a fixed order: if vimg and vtxt_desc were both absent, id stops at
      // R.id.vimg and only that name is reported.
      id = R.id.vimg;
      ImageView vimg = (ImageView) rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vtxt_desc;
      TextView vtxtDesc = (TextView) rootView.findViewById(id);
      if (vtxtDesc == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException after all
      // lookups pass.
      return new DlgFabriqGroupSpeakersAlexaBinding((RelativeLayout) rootView, btnConfirm, txtTitle,
          vimg, vtxtDesc);
    }
    // Turns the failed int id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
