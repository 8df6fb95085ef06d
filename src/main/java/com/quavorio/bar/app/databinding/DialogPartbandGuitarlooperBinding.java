/*
 * Inflates the dialog_partband_guitarlooper layout and keeps its root RelativeLayout, two buttons
 * and description text in final fields. Instances come only from bind, through the private
 * constructor. bind throws a NullPointerException naming the first required view it cannot find,
 * so a binding never holds a null view.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.galsaza.view.component.ComponentButton;

public final class DialogPartbandGuitarlooperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComponentButton btCancel;

  @NonNull
  public final ComponentButton btConfirm;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private, so bind's checks run before any instance exists.
   */
  private DialogPartbandGuitarlooperBinding(@NonNull RelativeLayout rootView,
      @NonNull ComponentButton btCancel, @NonNull ComponentButton btConfirm,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartbandGuitarlooperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartbandGuitarlooperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but with attach set to false, so layout params come from parent
    // without adding the view to it. The view is then added by hand. If attachToParent is true
    // while parent is null, addView throws.
    View root = inflater.inflate(R.layout.dialog_partband_guitarlooper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartbandGuitarlooperBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the block leaves id holding
    // the view that was not found.
    missingId: {
      id = R.id.bt_cancel;
      ComponentButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      ComponentButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new DialogPartbandGuitarlooperBinding((RelativeLayout) rootView, btCancel, btConfirm,
          tvDesc);
    }
    // getResourceName returns the full package:type/name form. For example, if bt_confirm is
    // absent, the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
