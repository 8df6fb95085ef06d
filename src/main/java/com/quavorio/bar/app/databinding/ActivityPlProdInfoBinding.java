/*
 * Binds the activity_pl_prod_info layout, which consists mostly of included sub-layouts: one app
 * bar, four rows sharing ViewCeilRowBinding and two info blocks sharing ViewCeilInfoBinding, plus
 * one LinearLayout. bind finds each child by ID and wraps every included one in its own binding as
 * soon as it is found. The instance is built only after all eight children are present. Because
 * several fields share a type, each field is tied to its row or block only by the ID it was found
 * under.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ActivityPlProdInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewAppbarBinding appbar;

  @NonNull
  public final LinearLayout llUsage;

  /**
   * One of four fields of type ViewCeilRowBinding, alongside qStart, reset and update; each wraps
   * the include found under its own ID.
   */
  @NonNull
  public final ViewCeilRowBinding productSupport;

  @NonNull
  public final ViewCeilRowBinding qStart;

  @NonNull
  public final ViewCeilRowBinding reset;

  /**
   * sn and usage share ViewCeilInfoBinding and are told apart only by the IDs R.id.sn and
   * R.id.usage.
   */
  @NonNull
  public final ViewCeilInfoBinding sn;

  @NonNull
  public final ViewCeilRowBinding update;

  @NonNull
  public final ViewCeilInfoBinding usage;

  private ActivityPlProdInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewAppbarBinding appbar, @NonNull LinearLayout llUsage,
      @NonNull ViewCeilRowBinding productSupport, @NonNull ViewCeilRowBinding qStart,
      @NonNull ViewCeilRowBinding reset, @NonNull ViewCeilInfoBinding sn,
      @NonNull ViewCeilRowBinding update, @NonNull ViewCeilInfoBinding usage) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.llUsage = llUsage;
    this.productSupport = productSupport;
    this.qStart = qStart;
    this.reset = reset;
    this.sn = sn;
    this.update = update;
    this.usage = usage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlProdInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlProdInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so the result always wraps the layout root.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_pl_prod_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlProdInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order and stop at the first missing ID, which stays in id for the
    // message below. For example, with both sn and usage missing, only sn is reported.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.llUsage;
      LinearLayout llUsage = ViewBindings.findChildViewById(rootView, id);
      if (llUsage == null) {
        break missingId;
      }

      id = R.id.productSupport;
      View productSupport = ViewBindings.findChildViewById(rootView, id);
      if (productSupport == null) {
        break missingId;
      }
      // Each row include is wrapped right after it is found. If a later view is missing, the
      // wrappers already built are dropped and the exception is thrown instead.
      ViewCeilRowBinding binding_productSupport = ViewCeilRowBinding.bind(productSupport);

      id = R.id.qStart;
      View qStart = ViewBindings.findChildViewById(rootView, id);
      if (qStart == null) {
        break missingId;
      }
      ViewCeilRowBinding binding_qStart = ViewCeilRowBinding.bind(qStart);

      id = R.id.reset;
      View reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }
      ViewCeilRowBinding binding_reset = ViewCeilRowBinding.bind(reset);

      id = R.id.sn;
      View sn = ViewBindings.findChildViewById(rootView, id);
      if (sn == null) {
        break missingId;
      }
      ViewCeilInfoBinding binding_sn = ViewCeilInfoBinding.bind(sn);

      id = R.id.update;
      View update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }
      ViewCeilRowBinding binding_update = ViewCeilRowBinding.bind(update);

      id = R.id.usage;
      View usage = ViewBindings.findChildViewById(rootView, id);
      if (usage == null) {
        break missingId;
      }
      ViewCeilInfoBinding binding_usage = ViewCeilInfoBinding.bind(usage);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityPlProdInfoBinding((ConstraintLayout) rootView, binding_appbar, llUsage,
          binding_productSupport, binding_qStart, binding_reset, binding_sn, binding_update,
          binding_usage);
    }
    // The message uses the full resource name of the first missing ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
