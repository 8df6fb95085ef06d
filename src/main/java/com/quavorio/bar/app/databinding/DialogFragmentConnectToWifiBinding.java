/*
 * Binds the connect-to-Wi-Fi dialog layout, exposing its ConstraintLayout root and six required
 * children, one of them a RoundCornerButton. The inflate overloads inflate without attaching,
 * optionally add the root to the parent, and delegate to bind. bind checks each ID in a fixed
 * order and throws NullPointerException naming the first one that is missing. A successfully built
 * binding therefore never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.RoundCornerButton;

public final class DialogFragmentConnectToWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerButton btnOk;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvTitleDesc;

  @NonNull
  public final TextView tvTitlePauseMusic;

  @NonNull
  public final View viewTouchOutside;

  private DialogFragmentConnectToWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerButton btnOk, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView tvTitleDesc,
      @NonNull TextView tvTitlePauseMusic, @NonNull View viewTouchOutside) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.layoutContent = layoutContent;
    this.tvTitleDesc = tvTitleDesc;
    this.tvTitlePauseMusic = tvTitlePauseMusic;
    this.viewTouchOutside = viewTouchOutside;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentConnectToWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params come only from the
    // layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentConnectToWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Callers asking for
    // attachToParent must pass a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_fragment_connect_to_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentConnectToWifiBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    // Lookups stop at the first null. Only that ID reaches the exception message, even if later
    // views are also missing.
    missingId: {
      id = R.id.btn_ok;
      // findChildViewById is generic, so if the view with this ID is not a RoundCornerButton, the
      // assignment throws ClassCastException rather than taking the missing-view path.
      RoundCornerButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_title_desc;
      TextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      id = R.id.tv_title_pause_music;
      TextView tvTitlePauseMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePauseMusic == null) {
        break missingId;
      }

      id = R.id.view_touch_outside;
      View viewTouchOutside = ViewBindings.findChildViewById(rootView, id);
      if (viewTouchOutside == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. Binding a view of another root type fails here after
      // all children were found.
      return new DialogFragmentConnectToWifiBinding((ConstraintLayout) rootView, btnOk, ivClose,
          layoutContent, tvTitleDesc, tvTitlePauseMusic, viewTouchOutside);
    }
    // For example, a layout lacking iv_close leaves id at R.id.iv_close, and the message reads
    // "Missing required view with ID: " followed by its package:id/iv_close name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
