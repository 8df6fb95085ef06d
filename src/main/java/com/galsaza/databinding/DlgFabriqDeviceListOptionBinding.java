/*
 * Binds a dialog layout with a confirm button, a name input field and a list view under a
 * LinearLayout root. inflate creates the layout and passes its root to bind, and bind can also be
 * called directly on an inflated root. Every view is required, so a successful bind means all
 * three fields are non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgFabriqDeviceListOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etDevName;

  @NonNull
  public final ListView listView;

  private DlgFabriqDeviceListOptionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull EditText etDevName, @NonNull ListView listView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etDevName = etDevName;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgFabriqDeviceListOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgFabriqDeviceListOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attach is false; adding it to parent afterwards keeps
    // bind searching the right tree, but needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_fabriq_device_list_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgFabriqDeviceListOptionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error names the missing view.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = (Button) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Each lookup also casts, so a view of the wrong type at et_dev_name throws
      // ClassCastException rather than the missing-view exception.
      id = R.id.et_dev_name;
      EditText etDevName = (EditText) rootView.findViewById(id);
      if (etDevName == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = (ListView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      return new DlgFabriqDeviceListOptionBinding((LinearLayout) rootView, btnConfirm, etDevName,
          listView);
    }
    // id holds the first id not found, in the order btn_confirm, et_dev_name, list_view; the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
