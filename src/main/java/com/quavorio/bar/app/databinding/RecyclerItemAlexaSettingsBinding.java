/*
 * View binding for recycler_item_alexa_settings, a LinearLayout root holding a title, a subtitle,
 * a switch and a "more" row with its own image and title. The inflate overloads inflate the tree
 * unattached and add it to a parent only when asked. They then pass it to bind, which finds the
 * six children by id in a fixed order. bind stops with a NullPointerException that names the first
 * id it cannot resolve.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class RecyclerItemAlexaSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icMore;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final Switch switchOpt;

  @NonNull
  public final TextView tvMoreTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private RecyclerItemAlexaSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icMore, @NonNull LinearLayout layoutMore, @NonNull Switch switchOpt,
      @NonNull TextView tvMoreTitle, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icMore = icMore;
    this.layoutMore = layoutMore;
    this.switchOpt = switchOpt;
    this.tvMoreTitle = tvMoreTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemAlexaSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemAlexaSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is passed as false here and applied through addView below. That call throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.recycler_item_alexa_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemAlexaSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so on a break it still holds the id of the view that was
    // not found. Later lookups are skipped.
    missingId: {
      id = R.id.ic_more;
      ImageView icMore = ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.layout_more;
      // layout_more is a child LinearLayout found by id, distinct from the root LinearLayout.
      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.switch_opt;
      // Bound as the platform Switch class. A different widget type under switch_opt fails with
      // ClassCastException at this assignment.
      Switch switchOpt = ViewBindings.findChildViewById(rootView, id);
      if (switchOpt == null) {
        break missingId;
      }

      id = R.id.tv_more_title;
      TextView tvMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new RecyclerItemAlexaSettingsBinding((LinearLayout) rootView, icMore, layoutMore,
          switchOpt, tvMoreTitle, tvSubTitle, tvTitle);
    }
    // Only reached through a break. getResourceName turns the failing id into its name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
