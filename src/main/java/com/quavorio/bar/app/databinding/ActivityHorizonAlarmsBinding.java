/*
 * Holds references to the views of the alarms list layout, including a nested binding for its
 * included app bar. inflate builds the tree from R.layout.activity_horizon_alarms and passes it to
 * bind. bind looks up each child by id in a fixed order, wraps the app bar view in its own
 * binding, and builds the instance. A missing view ends the lookup with an exception naming its
 * id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ActivityHorizonAlarmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView alarmsRecyclerView;

  /**
   * This field is a binding, not a view. Its root is the child found by R.id.appbar, and its own
   * views are reached through it.
   */
  @NonNull
  public final ViewAppbarBinding appbar;

  @NonNull
  public final ImageView ivAddAlarm;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvNoAlarms;

  private ActivityHorizonAlarmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView alarmsRecyclerView, @NonNull ViewAppbarBinding appbar,
      @NonNull ImageView ivAddAlarm, @NonNull ConstraintLayout layoutContainer,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView tvNoAlarms) {
    this.rootView = rootView;
    this.alarmsRecyclerView = alarmsRecyclerView;
    this.appbar = appbar;
    this.ivAddAlarm = ivAddAlarm;
    this.layoutContainer = layoutContainer;
    this.nestedScrollView = nestedScrollView;
    this.tvNoAlarms = tvNoAlarms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHorizonAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHorizonAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params. Attaching is left
    // to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_horizon_alarms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHorizonAlarmsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.alarms_recycler_view;
      RecyclerView alarmsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alarmsRecyclerView == null) {
        break missingId;
      }

      id = R.id.appbar;
      // The included layout is found as a plain View and only then handed to
      // ViewAppbarBinding.bind, which resolves the app bar's own children from it.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      ViewAppbarBinding binding__appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.iv_add_alarm;
      ImageView ivAddAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAlarm == null) {
        break missingId;
      }

      // The container is the root itself, found without a lookup. rootView and this field
      // therefore refer to one object.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tv_no_alarms;
      TextView tvNoAlarms = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAlarms == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so no argument passed here is null.
      return new ActivityHorizonAlarmsBinding((ConstraintLayout) rootView, alarmsRecyclerView,
          binding__appbar, ivAddAlarm, layoutContainer, nestedScrollView, tvNoAlarms);
    }
    // id still holds the failed lookup's id, which is turned into its resource name so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
