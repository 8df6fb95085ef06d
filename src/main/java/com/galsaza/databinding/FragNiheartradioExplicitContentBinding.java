/*
 * Binds R.layout.frag_niheartradio_explicit_content, exposing a CheckBox, a RelativeLayout and two
 * TextViews under a LinearLayout root. It nests no other binding: bind resolves four plain views
 * by id, in the order btn_explicit, relayout1, tv_label1, tv_label2. It throws
 * NullPointerException with the resource name of the first one that is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragNiheartradioExplicitContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox btnExplicit;

  @NonNull
  public final RelativeLayout relayout1;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  private FragNiheartradioExplicitContentBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox btnExplicit, @NonNull RelativeLayout relayout1,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2) {
    this.rootView = rootView;
    this.btnExplicit = btnExplicit;
    this.relayout1 = relayout1;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNiheartradioExplicitContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload: no parent is passed, so no layout params come from a container and the
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNiheartradioExplicitContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater. Passing true with a null
    // parent fails at parent.addView.
    View root = inflater.inflate(R.layout.frag_niheartradio_explicit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNiheartradioExplicitContentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.btn_explicit;
      CheckBox btnExplicit = rootView.findViewById(id);
      if (btnExplicit == null) {
        break missingId;
      }

      id = R.id.relayout1;
      RelativeLayout relayout1 = rootView.findViewById(id);
      if (relayout1 == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      // Example: if btn_explicit and relayout1 are found but tv_label1 is not, id holds
      // R.id.tv_label1 at the break and the message ends with that id's resource name.
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      // All four lookups succeeded by this point, so the constructor receives no null. The root
      // cast requires a LinearLayout.
      return new FragNiheartradioExplicitContentBinding((LinearLayout) rootView, btnExplicit,
          relayout1, tvLabel1, tvLabel2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
