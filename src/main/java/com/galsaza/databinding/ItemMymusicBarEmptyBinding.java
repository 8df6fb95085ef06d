/*
 * Binds item_mymusic_bar_empty, whose RelativeLayout root holds a single required child container.
 * With only one child to find, bind checks it directly instead of through a labeled block.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemMymusicBarEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vcontent;

  private ItemMymusicBarEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vcontent) {
    this.rootView = rootView;
    this.vcontent = vcontent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMymusicBarEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMymusicBarEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mymusic_bar_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMymusicBarEmptyBinding bind(@NonNull View rootView) {
    // findViewById also checks the root itself, so the lookup succeeds if either the root or a
    // descendant carries this ID.
    int id = R.id.vcontent;
    RelativeLayout vcontent = rootView.findViewById(id);
    if (vcontent == null) {
      // Turns the numeric ID into its resource name so the exception message shows which view the
      // layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemMymusicBarEmptyBinding((RelativeLayout) rootView, vcontent);
  }
}
