/*
 * Holds direct references to the views of the item_more_service_content_view layout, whose root is
 * a RelativeLayout. inflate builds the layout and hands its root to bind. bind looks up seven
 * child views by id and throws a NullPointerException naming the first id it cannot find.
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

public final class ItemMoreServiceContentViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChooseBle;

  @NonNull
  public final ImageView ivDesc;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * Inner RelativeLayout found by its own id, separate from rootView.
   */
  @NonNull
  public final RelativeLayout vcontent;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemMoreServiceContentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChooseBle, @NonNull ImageView ivDesc, @NonNull ImageView ivDrag,
      @NonNull ImageView ivIcon, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull RelativeLayout vcontent) {
    this.rootView = rootView;
    this.ivChooseBle = ivChooseBle;
    this.ivDesc = ivDesc;
    this.ivDrag = ivDrag;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.vcontent = vcontent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreServiceContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreServiceContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters, and the
    // view is then added below. parent must be non-null whenever attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_more_service_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreServiceContentViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched. When a lookup returns null and breaks out of this
    // block, the message below names that view; for example, a missing tv_desc stops the search
    // before tv_name and vcontent are looked up.
    missingId: {
      id = R.id.iv_choose_ble;
      ImageView ivChooseBle = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseBle == null) {
        break missingId;
      }

      id = R.id.iv_desc;
      ImageView ivDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemMoreServiceContentViewBinding((RelativeLayout) rootView, ivChooseBle, ivDesc,
          ivDrag, ivIcon, tvDesc, tvName, vcontent);
    }
    // Turns the id of the failed lookup into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
