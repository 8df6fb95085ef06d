/*
 * Binds a RelativeLayout item root to one required AutofitTextView, txtLan. It follows the same
 * path as the other item bindings: an inflate overload, then bind, then a private constructor that
 * stores the views.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

import me.grantland.widget.AutofitTextView;

public final class ItemAlexaLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutofitTextView txtLan;

  private ItemAlexaLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull AutofitTextView txtLan) {
    this.rootView = rootView;
    this.txtLan = txtLan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlexaLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlexaLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alexa_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlexaLanguageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.txt_lan;
      // findViewById is generic, so this assignment casts the result. If the view with this id is
      // a plain TextView rather than an AutofitTextView, the line throws ClassCastException
      // instead of taking the missing-view path.
      AutofitTextView txtLan = rootView.findViewById(id);
      if (txtLan == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a RelativeLayout
      // fails with ClassCastException only once the child has been found.
      return new ItemAlexaLanguageBinding((RelativeLayout) rootView, txtLan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
