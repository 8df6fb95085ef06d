/*
 * Binds the declaration layout, rooted in a ScrollView, to two TextViews, a LinearLayout and a
 * nested ItemNavigationBarBinding for the header. inflate loads the layout and passes its root to
 * bind, which finds the four views by id in order and throws on the first missing one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class LayoutDeclarationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private LayoutDeclarationBinding(@NonNull ScrollView rootView, @NonNull TextView detail,
      @NonNull TextView title, @NonNull LinearLayout vcontent,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.detail = detail;
    this.title = title;
    this.vcontent = vcontent;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeclarationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeclarationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ScrollView root, not parent, is bound; parent only lends layout
    // parameters, and a null parent with attachToParent true fails at addView below.
    View root = inflater.inflate(R.layout.layout_declaration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeclarationBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out and the missing id is reported.
    int id;
    missingId: {
      // Because id is updated before each lookup, a missing vcontent leaves id at R.id.vcontent
      // after detail and title pass, and that name is reported.
      id = R.id.detail;
      TextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vcontent;
      LinearLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header view is wrapped only after its null check, so the nested bind always receives a
      // found view.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root must be a ScrollView; another root type throws a ClassCastException.
      return new LayoutDeclarationBinding((ScrollView) rootView, detail, title, vcontent,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
