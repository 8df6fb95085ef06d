/*
 * Binds R.layout.layout_dialog_xmly_active, whose root is a LinearLayout, to a binding that holds
 * one required TextView. inflate loads the layout and forwards its root to bind. bind finds that
 * single view by id and builds the object, or throws a NullPointerException naming the id if the
 * view is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class LayoutDialogXmlyActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView xmlyActiveDlgBack;

  private LayoutDialogXmlyActiveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView xmlyActiveDlgBack) {
    this.rootView = rootView;
    this.xmlyActiveDlgBack = xmlyActiveDlgBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogXmlyActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogXmlyActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the returned View is the layout root rather than parent, which is
    // what bind needs; parent only supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.layout_dialog_xmly_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogXmlyActiveBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // There is only one lookup, so whenever the break is taken, id is R.id.xmly_active_dlg_back.
    missingId: {
      id = R.id.xmly_active_dlg_back;
      TextView xmlyActiveDlgBack = rootView.findViewById(id);
      if (xmlyActiveDlgBack == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, the type getRoot returns; any other root type makes this
      // cast throw.
      return new LayoutDialogXmlyActiveBinding((LinearLayout) rootView, xmlyActiveDlgBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
