/*
 * Wraps the ble_security_view layout: a select button, a RecyclerView, a label, a container and
 * the shared header. inflate builds the tree and passes it to bind. bind resolves each child by id
 * in order and wraps the header in its own binding. Only then does it call the private
 * constructor, and it throws naming the first view it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

/**
 * A view binding representing the R.layout.ble_security_view layout file
 */
public final class BleSecurityViewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; callers show or attach this tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final RelativeLayout container;

  /**
   * bind only looks the RecyclerView up and sets no adapter or layout manager on it, so a caller
   * must set both before it shows any rows.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ItemBleHeaderBinding vheader;

  private BleSecurityViewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSelect,
      @NonNull RelativeLayout container, @NonNull RecyclerView recycleView,
      @NonNull TextView tvLabel, @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.container = container;
    this.recycleView = recycleView;
    this.tvLabel = tvLabel;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleSecurityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleSecurityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false makes the inflater return the inflated root.
    // The root is then added by hand only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ble_security_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleSecurityViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If recycleView is absent but btn_select and container exist, id holds R.id.recycleView at
    // the break and tv_label and vheader are never checked.
    missingId: {
      id = R.id.btn_select;
      Button btnSelect = rootView.findViewById(id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header's root is wrapped by ItemBleHeaderBinding's own bind so its children stay
      // grouped under vheader.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      return new BleSecurityViewBinding((RelativeLayout) rootView, btnSelect, container,
          recycleView, tvLabel, binding_vheader);
    }
    // getResourceName converts the id held at the break into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
