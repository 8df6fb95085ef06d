/*
 * Binds the frag_tab_eps_singles layout to typed fields: a LinearLayout root with a title
 * RelativeLayout, two TextViews and an ExpendGridView. inflate creates the view tree and hands it
 * to bind. bind resolves each child by ID in declaration order and calls the private constructor
 * only after every lookup returns non-null. The first failed lookup instead ends in a
 * NullPointerException with that ID's resource name, so callers never receive a partly filled
 * binding.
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

public final class FragTabEpsSinglesBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, while the children are public final
   * fields fixed at construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView grounpEpsSingles;

  @NonNull
  public final ExpendGridView vgridEpsSingles;

  @NonNull
  public final TextView vmoreEpsSingles;

  @NonNull
  public final RelativeLayout vtitleEpsSingles;

  private FragTabEpsSinglesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView grounpEpsSingles, @NonNull ExpendGridView vgridEpsSingles,
      @NonNull TextView vmoreEpsSingles, @NonNull RelativeLayout vtitleEpsSingles) {
    this.rootView = rootView;
    this.grounpEpsSingles = grounpEpsSingles;
    this.vgridEpsSingles = vgridEpsSingles;
    this.vmoreEpsSingles = vmoreEpsSingles;
    this.vtitleEpsSingles = vtitleEpsSingles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTabEpsSinglesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach; the returned root has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTabEpsSinglesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from parent while
    // still returning the inflated root itself.
    View root = inflater.inflate(R.layout.frag_tab_eps_singles, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must be non-null or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTabEpsSinglesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      // The check order is grounp_eps_singles, vgrid_eps_singles, vmore_eps_singles,
      // vtitle_eps_singles; if both of the last two are absent, the message names only
      // vmore_eps_singles.
      id = R.id.grounp_eps_singles;
      TextView grounpEpsSingles = rootView.findViewById(id);
      if (grounpEpsSingles == null) {
        break missingId;
      }

      id = R.id.vgrid_eps_singles;
      ExpendGridView vgridEpsSingles = rootView.findViewById(id);
      if (vgridEpsSingles == null) {
        break missingId;
      }

      id = R.id.vmore_eps_singles;
      TextView vmoreEpsSingles = rootView.findViewById(id);
      if (vmoreEpsSingles == null) {
        break missingId;
      }

      id = R.id.vtitle_eps_singles;
      RelativeLayout vtitleEpsSingles = rootView.findViewById(id);
      if (vtitleEpsSingles == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root class makes this cast throw
      // ClassCastException.
      return new FragTabEpsSinglesBinding((LinearLayout) rootView, grounpEpsSingles,
          vgridEpsSingles, vmoreEpsSingles, vtitleEpsSingles);
    }
    // The full resource name is looked up only on this failure path, after id was left at the
    // failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
