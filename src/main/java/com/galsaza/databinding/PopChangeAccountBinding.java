/*
 * Binds the pop_change_account layout, a RelativeLayout root with a close image, an inner
 * RelativeLayout container, description and done text views, a progress bar and a login button. An
 * instance comes from inflate, which inflates the layout and hands it to bind, or from bind
 * directly on an existing view. bind looks up the six children in a fixed order and builds the
 * object only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class PopChangeAccountBinding implements ViewBinding {
  /**
   * Outer root, distinct from popChangeAccountContainer, which is a child found by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView popChangeAccountClose;

  /**
   * A nested RelativeLayout resolved by lookup, so it must carry its own ID in the layout rather
   * than being the root.
   */
  @NonNull
  public final RelativeLayout popChangeAccountContainer;

  @NonNull
  public final TextView popChangeAccountDes;

  @NonNull
  public final TextView popChangeAccountDone;

  @NonNull
  public final ProgressBar popChangeAccountLoading;

  @NonNull
  public final Button popChangeAccountLogin;

  private PopChangeAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView popChangeAccountClose,
      @NonNull RelativeLayout popChangeAccountContainer, @NonNull TextView popChangeAccountDes,
      @NonNull TextView popChangeAccountDone, @NonNull ProgressBar popChangeAccountLoading,
      @NonNull Button popChangeAccountLogin) {
    this.rootView = rootView;
    this.popChangeAccountClose = popChangeAccountClose;
    this.popChangeAccountContainer = popChangeAccountContainer;
    this.popChangeAccountDes = popChangeAccountDes;
    this.popChangeAccountDone = popChangeAccountDone;
    this.popChangeAccountLoading = popChangeAccountLoading;
    this.popChangeAccountLogin = popChangeAccountLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChangeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChangeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the parent, if given, only provides the
    // root's layout params here.
    View root = inflater.inflate(R.layout.pop_change_account, parent, false);
    if (attachToParent) {
      // Adds the root to parent only on request; a null parent with attachToParent true throws at
      // this point.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChangeAccountBinding bind(@NonNull View rootView) {
    // Remembers the last ID tried so the error after the labeled block can name it.
    int id;
    // Each failed lookup jumps past the constructor to the throw; because the order runs close,
    // container, des, done, loading, login, a layout missing both close and login reports only
    // close.
    missingId: {
      id = R.id.pop_change_account_close;
      ImageView popChangeAccountClose = rootView.findViewById(id);
      if (popChangeAccountClose == null) {
        break missingId;
      }

      id = R.id.pop_change_account_container;
      RelativeLayout popChangeAccountContainer = rootView.findViewById(id);
      if (popChangeAccountContainer == null) {
        break missingId;
      }

      id = R.id.pop_change_account_des;
      TextView popChangeAccountDes = rootView.findViewById(id);
      if (popChangeAccountDes == null) {
        break missingId;
      }

      id = R.id.pop_change_account_done;
      TextView popChangeAccountDone = rootView.findViewById(id);
      if (popChangeAccountDone == null) {
        break missingId;
      }

      id = R.id.pop_change_account_loading;
      // ProgressBar and Button are looked up by the same generic findViewById, with the assignment
      // target fixing the returned type.
      ProgressBar popChangeAccountLoading = rootView.findViewById(id);
      if (popChangeAccountLoading == null) {
        break missingId;
      }

      id = R.id.pop_change_account_login;
      Button popChangeAccountLogin = rootView.findViewById(id);
      if (popChangeAccountLogin == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or a ClassCastException follows even
      // after every child resolved.
      return new PopChangeAccountBinding((RelativeLayout) rootView, popChangeAccountClose,
          popChangeAccountContainer, popChangeAccountDes, popChangeAccountDone,
          popChangeAccountLoading, popChangeAccountLogin);
    }
    // Converts the failing ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
