/*
 * Gives typed access to the frag_tab_appears_on layout: a LinearLayout root holding a title
 * RelativeLayout, two TextViews and an ExpendGridView, all required. The inflate overloads inflate
 * the layout and pass the root to bind. bind finds the four children by ID in a fixed order and
 * builds the binding through the private constructor only when all are present. Otherwise it
 * throws a NullPointerException carrying the missing ID's resource name.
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
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class FragTabAppearsOnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView grounpAppearsOn;

  @NonNull
  public final ExpendGridView vgridAppearsOn;

  @NonNull
  public final TextView vmoreAppearsOn;

  @NonNull
  public final RelativeLayout vtitleAppearsOn;

  private FragTabAppearsOnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView grounpAppearsOn, @NonNull ExpendGridView vgridAppearsOn,
      @NonNull TextView vmoreAppearsOn, @NonNull RelativeLayout vtitleAppearsOn) {
    this.rootView = rootView;
    this.grounpAppearsOn = grounpAppearsOn;
    this.vgridAppearsOn = vgridAppearsOn;
    this.vmoreAppearsOn = vmoreAppearsOn;
    this.vtitleAppearsOn = vtitleAppearsOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTabAppearsOnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and the caller must
    // attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTabAppearsOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the return value stays the layout's own root, which is what bind must
    // receive; the optional attach follows as a separate step.
    View root = inflater.inflate(R.layout.frag_tab_appears_on, parent, false);
    // A true attachToParent needs a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTabAppearsOnBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // id is set before each lookup so that after a break it names the view that was missing. For
    // example, a missing vmore_appears_on leaves id at R.id.vmore_appears_on, and
    // vtitle_appears_on is never checked.
    missingId: {
      id = R.id.grounp_appears_on;
      TextView grounpAppearsOn = rootView.findViewById(id);
      if (grounpAppearsOn == null) {
        break missingId;
      }

      id = R.id.vgrid_appears_on;
      // findViewById is generic, so this assignment casts; a view with this ID but of another
      // class throws ClassCastException rather than taking the missing-ID path.
      ExpendGridView vgridAppearsOn = rootView.findViewById(id);
      if (vgridAppearsOn == null) {
        break missingId;
      }

      id = R.id.vmore_appears_on;
      TextView vmoreAppearsOn = rootView.findViewById(id);
      if (vmoreAppearsOn == null) {
        break missingId;
      }

      id = R.id.vtitle_appears_on;
      RelativeLayout vtitleAppearsOn = rootView.findViewById(id);
      if (vtitleAppearsOn == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a LinearLayout or this cast
      // throws.
      return new FragTabAppearsOnBinding((LinearLayout) rootView, grounpAppearsOn, vgridAppearsOn,
          vmoreAppearsOn, vtitleAppearsOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
