/*
 * Wraps a logout screen layout, whose root is a RelativeLayout, with cancel and restore buttons,
 * an inner container and a header. inflate creates the tree and bind resolves each child by id in
 * a fixed order. The header is not stored as a raw view: bind hands it to ItemBleHeaderBinding and
 * keeps the nested binding, so header contents are reached through vheader.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class FragAmazonMrmLogoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnRestore;

  /**
   * Unlike a root alias, container is a separate descendant found by R.id.container. The root is
   * reachable only through getRoot.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * A nested binding, built from the view with id vheader, rather than the view itself.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  private FragAmazonMrmLogoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnRestore, @NonNull RelativeLayout container,
      @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRestore = btnRestore;
    this.container = container;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAmazonMrmLogoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAmazonMrmLogoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the returned View is the layout root;
    // parent.addView follows only when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.frag_amazon_mrm_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAmazonMrmLogoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      Button btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The header is located first as a plain View. The nested binding is made only once the
      // lookup has succeeded, so a missing header is reported here under R.id.vheader.
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // This step runs after all four lookups have passed. Its own handling of the header's
      // contents lies outside this method.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      // The root is cast to RelativeLayout at this point. A different root type throws
      // ClassCastException even though every child was found.
      return new FragAmazonMrmLogoutBinding((RelativeLayout) rootView, btnCancel, btnRestore,
          container, binding_vheader);
    }
    // The name reported is that of the last id assigned before the break. For example, a missing
    // btn_restore leaves id at R.id.btn_restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
