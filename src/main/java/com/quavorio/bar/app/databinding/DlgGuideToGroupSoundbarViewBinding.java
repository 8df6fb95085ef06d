package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class DlgGuideToGroupSoundbarViewBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so inflating any other layout into this class fails
   * with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWifiIcon;

  @NonNull
  public final ImageView ivWifiIcon2;

  /**
   * Refers to the same instance as rootView and getRoot, so layout changes made through either one
   * affect the same view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvSubtitle1;

  @NonNull
  public final TextView tvSubtitle2;

  @NonNull
  public final TextView tvTitle;

  private DlgGuideToGroupSoundbarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivClose,
      @NonNull ImageView ivWifiIcon, @NonNull ImageView ivWifiIcon2,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvContent1,
      @NonNull TextView tvContent2, @NonNull TextView tvSubtitle1, @NonNull TextView tvSubtitle2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivClose = ivClose;
    this.ivWifiIcon = ivWifiIcon;
    this.ivWifiIcon2 = ivWifiIcon2;
    this.rootLayout = rootLayout;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvSubtitle2 = tvSubtitle2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgGuideToGroupSoundbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved against a container
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgGuideToGroupSoundbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which
    // bind requires; parent still shapes the layout params.
    View root = inflater.inflate(R.layout.dlg_guide_to_group_soundbar_view, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgGuideToGroupSoundbarViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Before each lookup, id is updated, so a break leaves it holding the id of the view just
      // found missing.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_wifi_icon;
      ImageView ivWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiIcon == null) {
        break missingId;
      }

      id = R.id.iv_wifi_icon_2;
      ImageView ivWifiIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiIcon2 == null) {
        break missingId;
      }

      // rootLayout is the root itself, taken by a cast rather than searched for, because
      // findChildViewById looks only below the root. id is left unchanged since no lookup can fail
      // here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;
      id = R.id.tv_content_1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_1;
      TextView tvSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_2;
      TextView tvSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as rootLayout.
      return new DlgGuideToGroupSoundbarViewBinding((RelativeLayout) rootView, container, ivClose,
          ivWifiIcon, ivWifiIcon2, rootLayout, tvContent1, tvContent2, tvSubtitle1, tvSubtitle2,
          tvTitle);
    }
    // For example, with tv_subtitle_1 absent, the block breaks after tv_content_2, tv_subtitle_2
    // and tv_title are never searched, and the message gives tv_subtitle_1's full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
