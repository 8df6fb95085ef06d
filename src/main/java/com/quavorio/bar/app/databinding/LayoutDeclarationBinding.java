/*
 * Holds typed references to the views of the layout_declaration layout, whose root is a
 * ScrollView. inflate never lets the inflater attach the view; it adds the root to the parent
 * itself when asked and then hands it to bind. bind looks up four required children by id in a
 * fixed order and builds the holder only if every lookup succeeds. The first missing view stops
 * the search and raises a NullPointerException that names the resource of that id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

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
  public final View vheader;

  private LayoutDeclarationBinding(@NonNull ScrollView rootView, @NonNull TextView detail,
      @NonNull TextView title, @NonNull LinearLayout vcontent, @NonNull View vheader) {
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
    // The parent is still passed so the inflater can use its layout params; attaching happens
    // separately below, and attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_declaration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeclarationBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        // Breaking out of the labeled block skips construction and falls through to the error
        // path.
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vcontent;
      LinearLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view.
      return new LayoutDeclarationBinding((ScrollView) rootView, detail, title, vcontent, vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Converts the numeric id to its resource name so that the message says which view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
