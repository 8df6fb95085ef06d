/*
 * Binds item_add_alias_new, a RelativeLayout row holding the vdevalias text view, the
 * vdevaliasSelect radio button and a vlayout RelativeLayout. inflate creates the tree and passes
 * it to bind. bind looks up the three ids in order and either builds the binding or throws with
 * the first missing id's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemAddAliasNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vdevalias;

  @NonNull
  public final RadioButton vdevaliasSelect;

  /**
   * Found by id like the other children, unlike the rlContainer fields of the device rows, which
   * reuse the root.
   */
  @NonNull
  public final RelativeLayout vlayout;

  private ItemAddAliasNewBinding(@NonNull RelativeLayout rootView, @NonNull TextView vdevalias,
      @NonNull RadioButton vdevaliasSelect, @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.vdevalias = vdevalias;
    this.vdevaliasSelect = vdevaliasSelect;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddAliasNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the returned root is unattached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddAliasNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes layout params, because attach is false. Attaching is
    // handled in the next step.
    View root = inflater.inflate(R.layout.item_add_alias_new, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddAliasNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.vdevalias;
      TextView vdevalias = rootView.findViewById(id);
      if (vdevalias == null) {
        break missingId;
      }

      // Checked after vdevalias. If both are absent, only vdevalias is named in the error.
      id = R.id.vdevalias_select;
      RadioButton vdevaliasSelect = rootView.findViewById(id);
      if (vdevaliasSelect == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root must be a RelativeLayout, or this
      // cast throws.
      return new ItemAddAliasNewBinding((RelativeLayout) rootView, vdevalias, vdevaliasSelect,
          vlayout);
    }
    // Converts the failing numeric id into its resource name, so the exception message identifies
    // the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
