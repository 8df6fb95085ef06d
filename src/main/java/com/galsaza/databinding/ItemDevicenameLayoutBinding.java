/*
 * Binds the item_devicename_layout resource to typed references: a RelativeLayout root plus five
 * views under it, among them a header container, a Button and a plain View. The inflate overloads
 * build the tree and pass it to bind, which checks each ID in turn and only then calls the private
 * constructor. A missing view stops binding with an exception instead of leaving a partly filled
 * holder.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemDevicenameLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final View headerEndLine;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final Button vback;

  @NonNull
  public final TextView vname;

  private ItemDevicenameLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout header, @NonNull View headerEndLine, @NonNull RelativeLayout rlBack,
      @NonNull Button vback, @NonNull TextView vname) {
    this.rootView = rootView;
    this.header = header;
    this.headerEndLine = headerEndLine;
    this.rlBack = rlBack;
    this.vback = vback;
    this.vname = vname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevicenameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevicenameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_devicename_layout, parent, false);
    // Requires a non-null parent when true; attaching happens before the ID checks in bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevicenameLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      RelativeLayout header = (RelativeLayout) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_end_line;
      // Kept as a plain View, so no cast is made and a view of any type with this ID is accepted.
      View headerEndLine = rootView.findViewById(id);
      if (headerEndLine == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = (RelativeLayout) rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.vback;
      // A view with ID vback that is not a Button fails with ClassCastException, not with the
      // missing-view error below.
      Button vback = (Button) rootView.findViewById(id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vname;
      TextView vname = (TextView) rootView.findViewById(id);
      if (vname == null) {
        break missingId;
      }

      return new ItemDevicenameLayoutBinding((RelativeLayout) rootView, header, headerEndLine,
          rlBack, vback, vname);
    }
    // If only vname is absent, the first four lookups pass, id ends as R.id.vname, and the
    // NullPointerException message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
