/*
 * Binds the item_security layout: a ConstraintLayout root with an image named rbSelect and a text
 * view. inflate builds the tree, attaches it manually on request, and delegates to bind. bind
 * finds both children by id and throws a NullPointerException naming the first absent one, so a
 * binding always holds non-null views.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView in this layout, so any selection state has to be shown through its image, not
   * through a checked state.
   */
  @NonNull
  public final ImageView rbSelect;

  @NonNull
  public final TextView tvContent;

  private ItemSecurityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView rbSelect,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.rbSelect = rbSelect;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from its layout_* attributes are not built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself. addView attaches it
    // afterwards, and it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecurityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // rb_select is checked before tv_content, so if both are missing only rb_select appears in the
    // exception.
    missingId: {
      id = R.id.rb_select;
      ImageView rbSelect = rootView.findViewById(id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ItemSecurityBinding((ConstraintLayout) rootView, rbSelect, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
