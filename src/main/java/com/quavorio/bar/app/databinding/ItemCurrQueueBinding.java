/*
 * Wraps an inflated current-queue row with a RelativeLayout root and seven required children:
 * three images, a nested RelativeLayout and three text views. inflate builds the tree and passes
 * it to bind. bind resolves each child by id in a fixed order and returns a binding holding them
 * all, or throws a NullPointerException naming the first id that was not found. getRoot returns
 * the outer RelativeLayout, which is a different object from listDisplayViewContainer. Callers
 * reach the row's views only through these fields once bind succeeds.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemCurrQueueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clickRemove;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A nested layout found by id under the root; it is not the root itself.
   */
  @NonNull
  public final RelativeLayout listDisplayViewContainer;

  @NonNull
  public final TextView vduration;

  @NonNull
  public final TextView vsingerName;

  @NonNull
  public final TextView vsongName;

  private ItemCurrQueueBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clickRemove,
      @NonNull ImageView dragHandle, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout listDisplayViewContainer, @NonNull TextView vduration,
      @NonNull TextView vsingerName, @NonNull TextView vsongName) {
    this.rootView = rootView;
    this.clickRemove = clickRemove;
    this.dragHandle = dragHandle;
    this.ivIcon = ivIcon;
    this.listDisplayViewContainer = listDisplayViewContainer;
    this.vduration = vduration;
    this.vsingerName = vsingerName;
    this.vsongName = vsongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, provides layout params only. Attaching is done below, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_curr_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrQueueBinding bind(@NonNull View rootView) {
    // Resolves each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The order is click_remove, drag_handle, iv_icon, list_display_view_container, vduration,
      // vsinger_name, vsong_name. A row lacking both drag_handle and vduration reports
      // drag_handle.
      id = R.id.click_remove;
      ImageView clickRemove = ViewBindings.findChildViewById(rootView, id);
      if (clickRemove == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.list_display_view_container;
      // The nested container must be a RelativeLayout; another widget type with this id throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout listDisplayViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (listDisplayViewContainer == null) {
        break missingId;
      }

      id = R.id.vduration;
      TextView vduration = ViewBindings.findChildViewById(rootView, id);
      if (vduration == null) {
        break missingId;
      }

      id = R.id.vsinger_name;
      TextView vsingerName = ViewBindings.findChildViewById(rootView, id);
      if (vsingerName == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      TextView vsongName = ViewBindings.findChildViewById(rootView, id);
      if (vsongName == null) {
        break missingId;
      }

      // All seven children were found. The root must be a RelativeLayout for this cast to succeed.
      return new ItemCurrQueueBinding((RelativeLayout) rootView, clickRemove, dragHandle, ivIcon,
          listDisplayViewContainer, vduration, vsingerName, vsongName);
    }
    // id holds the id assigned just before the failing lookup, and getResourceName turns it into
    // the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
