/*
 * Holds typed references to the views of a RelativeLayout-rooted layout resource: a container
 * RelativeLayout, a close ImageView, a title TextView, and a RadioGroup with three RadioButtons.
 * Callers either inflate the resource, which hands the new root to bind, or call bind on a view
 * tree they already have. bind looks up each child by id in a fixed order. It fails fast with a
 * NullPointerException that names the first id it cannot find, so a returned binding always has
 * every field set. getRoot gives back the view that bind was given.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class LayoutAutoPowerOffSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child found by its own id inside the root, so it is a different view from the one getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioButton rb15Minute;

  @NonNull
  public final RadioButton rb1Hour;

  @NonNull
  public final RadioButton rb30Minute;

  @NonNull
  public final RadioGroup rgTime;

  @NonNull
  public final TextView tvTitle;

  private LayoutAutoPowerOffSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView ivClose, @NonNull RadioButton rb15Minute,
      @NonNull RadioButton rb1Hour, @NonNull RadioButton rb30Minute, @NonNull RadioGroup rgTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivClose = ivClose;
    this.rb15Minute = rb15Minute;
    this.rb1Hour = rb1Hour;
    this.rb30Minute = rb30Minute;
    this.rgTime = rgTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAutoPowerOffSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAutoPowerOffSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so that inflate returns the layout's own root rather than
    // the parent, which is what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_auto_power_off_selector, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAutoPowerOffSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the failing id. The return inside the block runs only when all seven lookups
    // succeed.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rb_15_minute;
      RadioButton rb15Minute = ViewBindings.findChildViewById(rootView, id);
      if (rb15Minute == null) {
        break missingId;
      }

      id = R.id.rb_1_hour;
      RadioButton rb1Hour = ViewBindings.findChildViewById(rootView, id);
      if (rb1Hour == null) {
        break missingId;
      }

      id = R.id.rb_30_minute;
      RadioButton rb30Minute = ViewBindings.findChildViewById(rootView, id);
      if (rb30Minute == null) {
        break missingId;
      }

      id = R.id.rg_time;
      RadioGroup rgTime = ViewBindings.findChildViewById(rootView, id);
      if (rgTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutAutoPowerOffSelectorBinding((RelativeLayout) rootView, container, ivClose,
          rb15Minute, rb1Hour, rb30Minute, rgTime, tvTitle);
    }
    // getResourceName yields the full package:type/name form. For example, when rgTime is absent
    // the message ends with the app package followed by ":id/rg_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
