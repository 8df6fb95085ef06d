/*
 * Holds references to the views of the alarm repeat-type layout: a nested app bar binding, the
 * root container and two RecyclerViews. inflate builds the tree from
 * R.layout.activity_horizon_alarms_repeat_type and passes it to bind. bind resolves each child by
 * id in order and wraps the app bar in its own binding. If a lookup fails, bind throws with the
 * missing id's name.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ActivityHorizonAlarmsRepeatTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a binding for the included layout, not a view; its root is the child with
   * R.id.appbar.
   */
  @NonNull
  public final ViewAppbarBinding appbar;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final RecyclerView repeatDayRecycleView;

  @NonNull
  public final RecyclerView repeatTypeRecycleView;

  private ActivityHorizonAlarmsRepeatTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewAppbarBinding appbar, @NonNull ConstraintLayout layoutContainer,
      @NonNull RecyclerView repeatDayRecycleView, @NonNull RecyclerView repeatTypeRecycleView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.layoutContainer = layoutContainer;
    this.repeatDayRecycleView = repeatDayRecycleView;
    this.repeatTypeRecycleView = repeatTypeRecycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHorizonAlarmsRepeatTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHorizonAlarmsRepeatTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; if attachToParent is true, the addView below attaches the root
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_horizon_alarms_repeat_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHorizonAlarmsRepeatTypeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Built only after the app bar view is known to exist; its own bind then resolves that
      // layout's children.
      ViewAppbarBinding binding__appbar = ViewAppbarBinding.bind(appbar);

      // No lookup is needed: the container is the root view itself, the same object later passed
      // as rootView.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      id = R.id.repeat_day_recycle_view;
      RecyclerView repeatDayRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (repeatDayRecycleView == null) {
        break missingId;
      }

      id = R.id.repeat_type_recycle_view;
      RecyclerView repeatTypeRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (repeatTypeRecycleView == null) {
        break missingId;
      }

      return new ActivityHorizonAlarmsRepeatTypeBinding((ConstraintLayout) rootView,
          binding__appbar, layoutContainer, repeatDayRecycleView, repeatTypeRecycleView);
    }
    // The id of the failed lookup is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
