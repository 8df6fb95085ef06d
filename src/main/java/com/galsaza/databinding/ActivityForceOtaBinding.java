/*
 * Holds typed references to the five required children of the forced-update layout, together with
 * its ConstraintLayout root. The inflate overloads create the view tree and pass its root to bind,
 * the only path that reaches the private constructor. bind checks each child in a fixed order and
 * stops at the first one it cannot find, turning that id into the message of a
 * NullPointerException. A binding returned to the caller therefore never holds a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ActivityForceOtaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView updateTips;

  @NonNull
  public final TextView updateTitle;

  private ActivityForceOtaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnUpdate,
      @NonNull TextView feedback, @NonNull RecyclerView recyclerView,
      @NonNull TextView updateTips, @NonNull TextView updateTitle) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.feedback = feedback;
    this.recyclerView = recyclerView;
    this.updateTips = updateTips;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForceOtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root gets no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here; attachment happens separately below, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.activity_force_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForceOtaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path, skipping
    // construction. On success the return inside the block means the throw below is never reached.
    missingId: {
      id = R.id.btn_update;
      TextView btnUpdate = (TextView) rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = (TextView) rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // findViewById matches by id only, so a view with this id that is not a RecyclerView fails
      // the cast with ClassCastException rather than the missing-view error.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.update_tips;
      TextView updateTips = (TextView) rootView.findViewById(id);
      if (updateTips == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = (TextView) rootView.findViewById(id);
      if (updateTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one.
      return new ActivityForceOtaBinding((ConstraintLayout) rootView, btnUpdate, feedback,
          recyclerView, updateTips, updateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
