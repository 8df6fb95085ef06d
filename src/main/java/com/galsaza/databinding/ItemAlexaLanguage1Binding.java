/*
 * Binds a RelativeLayout item root to two required children, the text view txtLan and the plain
 * view vline. Inflation goes through bind, which looks them up in a fixed order and throws on the
 * first one that is absent. The instance keeps both views in final public fields, which callers
 * read directly.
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

public final class ItemAlexaLanguage1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtLan;

  @NonNull
  public final View vline;

  private ItemAlexaLanguage1Binding(@NonNull RelativeLayout rootView, @NonNull TextView txtLan,
      @NonNull View vline) {
    this.rootView = rootView;
    this.txtLan = txtLan;
    this.vline = vline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlexaLanguage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlexaLanguage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alexa_language1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlexaLanguage1Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds the failing identifier. For example, if txt_lan is found but vline is not, id is
    // R.id.vline when the break runs, so the message names vline.
    missingId: {
      id = R.id.txt_lan;
      TextView txtLan = rootView.findViewById(id);
      if (txtLan == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      return new ItemAlexaLanguage1Binding((RelativeLayout) rootView, txtLan, vline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
