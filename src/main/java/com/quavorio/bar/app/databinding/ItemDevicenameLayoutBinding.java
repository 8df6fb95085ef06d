/*
 * Binds the item_devicename_layout to typed final fields: a header RelativeLayout, an rl_back
 * RelativeLayout, a vback Button and a vname TextView, all under a RelativeLayout root. inflate
 * creates the tree detached, optionally adds it to a parent, and passes the root to bind. bind
 * looks up the four IDs in order and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemDevicenameLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout rlBack;

  /**
   * A Button, not an ImageView or layout, so the lookup in bind is typed to match.
   */
  @NonNull
  public final Button vback;

  @NonNull
  public final TextView vname;

  private ItemDevicenameLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout header, @NonNull RelativeLayout rlBack, @NonNull Button vback,
      @NonNull TextView vname) {
    this.rootView = rootView;
    this.header = header;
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
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevicenameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets this layout's root. Attaching follows only
    // when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_devicename_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevicenameLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the block is left and id still names that view. If rl_back is
    // absent, vback and vname are never looked up.
    missingId: {
      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.vback;
      Button vback = ViewBindings.findChildViewById(rootView, id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vname;
      TextView vname = ViewBindings.findChildViewById(rootView, id);
      if (vname == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ItemDevicenameLayoutBinding((RelativeLayout) rootView, header, rlBack, vback,
          vname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
