/*
 * Binds the debug communication screen's layout to typed references: an app bar binding, a command
 * input field, a send button, a clean image, a list and two text views. The inflate methods
 * inflate the layout and hand its root to bind. bind finds each child in order, wraps the app bar
 * in its own binding, and then builds the instance. If a lookup fails, it throws with the first
 * missing id's name instead.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.quavorio.bar.app.R;
import com.quavorio.widget.ComponentSmallButton;

public final class ActivityPartybandDebugCommunicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds the nested app bar binding that bind creates from the appbar view, rather
   * than the view itself.
   */
  @NonNull
  public final ViewAppbarBinding appbar;

  @NonNull
  public final ImageView btnClean;

  @NonNull
  public final ComponentSmallButton btnSend;

  @NonNull
  public final RecyclerView rvNotify;

  @NonNull
  public final TextInputEditText tietCmdContent;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvTestCmd;

  /**
   * The constructor is private, so only bind creates instances, and bind passes it seven non-null
   * children plus the root.
   */
  private ActivityPartybandDebugCommunicationBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppbarBinding appbar, @NonNull ImageView btnClean,
      @NonNull ComponentSmallButton btnSend, @NonNull RecyclerView rvNotify,
      @NonNull TextInputEditText tietCmdContent, @NonNull TextView tvNotify,
      @NonNull TextView tvTestCmd) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnClean = btnClean;
    this.btnSend = btnSend;
    this.rvNotify = rvNotify;
    this.tietCmdContent = tietCmdContent;
    this.tvNotify = tvNotify;
    this.tvTestCmd = tvTestCmd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartybandDebugCommunicationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartybandDebugCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned unattached. When attachToParent is true, it is added by hand,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_partyband_debug_communication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartybandDebugCommunicationBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out of this block. After a break, id still holds the id that failed,
    // and that id feeds the error message.
    missingId: {
      id = R.id.appbar;
      // The app bar is fetched as a plain View because only the binding built from it is kept.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // This builds the nested binding before the remaining lookups run, so it is created even if
      // a later view turns out to be missing.
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.btnClean;
      ImageView btnClean = ViewBindings.findChildViewById(rootView, id);
      if (btnClean == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ComponentSmallButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.rvNotify;
      RecyclerView rvNotify = ViewBindings.findChildViewById(rootView, id);
      if (rvNotify == null) {
        break missingId;
      }

      id = R.id.tietCmdContent;
      TextInputEditText tietCmdContent = ViewBindings.findChildViewById(rootView, id);
      if (tietCmdContent == null) {
        break missingId;
      }

      id = R.id.tvNotify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tvTestCmd;
      TextView tvTestCmd = ViewBindings.findChildViewById(rootView, id);
      if (tvTestCmd == null) {
        break missingId;
      }

      // The root is expected to be a LinearLayout. Any other root type fails this cast with
      // ClassCastException.
      return new ActivityPartybandDebugCommunicationBinding((LinearLayout) rootView,
          binding_appbar, btnClean, btnSend, rvNotify, tietCmdContent, tvNotify, tvTestCmd);
    }
    // Reached only through a break. For example, if tvNotify is absent, id is R.id.tvNotify, and
    // the thrown message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
