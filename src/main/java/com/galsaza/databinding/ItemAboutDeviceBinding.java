/*
 * Binds item_about_device, a RelativeLayout row holding name and content text views, a switch, a
 * trailing image, a LinearLayout and a plain View. inflate creates the tree, and bind resolves
 * each child by id in declaration order. bind stops at the first missing child and throws with
 * that child's resource name. rlContainer is not looked up: it is the root cast to RelativeLayout,
 * so getRoot and rlContainer return the same object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemAboutDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under group_line.
   */
  @NonNull
  public final View groupLine;

  @NonNull
  public final LinearLayout lineContent;

  @NonNull
  public final Switch onOff;

  /**
   * The same object as rootView, exposed under a second public name.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView vContent;

  @NonNull
  public final ImageView vMore;

  @NonNull
  public final TextView vName;

  private ItemAboutDeviceBinding(@NonNull RelativeLayout rootView, @NonNull View groupLine,
      @NonNull LinearLayout lineContent, @NonNull Switch onOff,
      @NonNull RelativeLayout rlContainer, @NonNull TextView vContent, @NonNull ImageView vMore,
      @NonNull TextView vName) {
    this.rootView = rootView;
    this.groupLine = groupLine;
    this.lineContent = lineContent;
    this.onOff = onOff;
    this.rlContainer = rlContainer;
    this.vContent = vContent;
    this.vMore = vMore;
    this.vName = vName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching is decided in
    // the next step.
    View root = inflater.inflate(R.layout.item_about_device, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.group_line;
      View groupLine = rootView.findViewById(id);
      if (groupLine == null) {
        break missingId;
      }

      id = R.id.line_content;
      LinearLayout lineContent = rootView.findViewById(id);
      if (lineContent == null) {
        break missingId;
      }

      id = R.id.onOff;
      Switch onOff = rootView.findViewById(id);
      if (onOff == null) {
        break missingId;
      }

      // No lookup happens here, because the container is the root itself. The step sets no id and
      // has no null check, and it can fail only on the cast.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.vContent;
      TextView vContent = rootView.findViewById(id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vMore;
      ImageView vMore = rootView.findViewById(id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.vName;
      TextView vName = rootView.findViewById(id);
      if (vName == null) {
        break missingId;
      }

      return new ItemAboutDeviceBinding((RelativeLayout) rootView, groupLine, lineContent, onOff,
          rlContainer, vContent, vMore, vName);
    }
    // id names the first child that was missing. If line_content is absent, for example,
    // group_line has already been found, and the message carries the full resource name for
    // line_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
