/*
 * Binds item_about_device_silenceupgrade_setting. This is the device row with one extra view: the
 * txtHintAutoupgrade text view. inflate builds the tree, and bind resolves each of the eight
 * children in turn. rlContainer is the root cast to RelativeLayout rather than a looked-up view.
 * The first child that findViewById cannot find stops the walk and becomes the subject of a
 * NullPointerException, so a returned binding always has all fields set.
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

public final class ItemAboutDeviceSilenceupgradeSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain View: bind does not require any particular widget class for group_line.
   */
  @NonNull
  public final View groupLine;

  @NonNull
  public final LinearLayout lineContent;

  @NonNull
  public final Switch onOff;

  /**
   * Refers to the same object as the private root, not to a separate child view.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * The only view this binding has beyond the plain device row's set. A layout that lacks
   * txt_hint_autoupgrade fails bind even if every other id is present.
   */
  @NonNull
  public final TextView txtHintAutoupgrade;

  @NonNull
  public final TextView vContent;

  @NonNull
  public final ImageView vMore;

  @NonNull
  public final TextView vName;

  private ItemAboutDeviceSilenceupgradeSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull View groupLine, @NonNull LinearLayout lineContent, @NonNull Switch onOff,
      @NonNull RelativeLayout rlContainer, @NonNull TextView txtHintAutoupgrade,
      @NonNull TextView vContent, @NonNull ImageView vMore, @NonNull TextView vName) {
    this.rootView = rootView;
    this.groupLine = groupLine;
    this.lineContent = lineContent;
    this.onOff = onOff;
    this.rlContainer = rlContainer;
    this.txtHintAutoupgrade = txtHintAutoupgrade;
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
  public static ItemAboutDeviceSilenceupgradeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the result is detached and carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutDeviceSilenceupgradeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build matching layout params without
    // adding the view. The add is done below, only when the caller asks for it.
    View root = inflater.inflate(R.layout.item_about_device_silenceupgrade_setting, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutDeviceSilenceupgradeSettingBinding bind(@NonNull View rootView) {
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

      // Assigned from the root without a lookup, so this step cannot break out and leaves id
      // unchanged.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      // Checked between onOff and vContent. If this view is absent, the message names
      // txt_hint_autoupgrade even when later ids are also missing.
      id = R.id.txt_hint_autoupgrade;
      TextView txtHintAutoupgrade = rootView.findViewById(id);
      if (txtHintAutoupgrade == null) {
        break missingId;
      }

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

      return new ItemAboutDeviceSilenceupgradeSettingBinding((RelativeLayout) rootView, groupLine,
          lineContent, onOff, rlContainer, txtHintAutoupgrade, vContent, vMore, vName);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
