/*
 * Wraps the list-dialog layout and holds its root ConstraintLayout, its cancel Button and its menu
 * RecyclerView as typed fields. Both inflate overloads end in bind, which looks up each child by
 * id. It then either builds the holder or throws an exception naming the first missing view, so
 * callers get a complete binding or nothing.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class FragmentItemListDialogListDialogMuzo2NewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button playContolDialogCancelButton;

  @NonNull
  public final RecyclerView playControlMenuList;

  private FragmentItemListDialogListDialogMuzo2NewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button playContolDialogCancelButton, @NonNull RecyclerView playControlMenuList) {
    this.rootView = rootView;
    this.playContolDialogCancelButton = playContolDialogCancelButton;
    this.playControlMenuList = playControlMenuList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemListDialogListDialogMuzo2NewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemListDialogListDialogMuzo2NewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout params, and attaching is done separately
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_item_list_dialog_list_dialog_muzo2_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemListDialogListDialogMuzo2NewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.play_contol_dialog_cancel_button;
      Button playContolDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (playContolDialogCancelButton == null) {
        break missingId;
      }

      id = R.id.play_control_menu_list;
      RecyclerView playControlMenuList = ViewBindings.findChildViewById(rootView, id);
      if (playControlMenuList == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new FragmentItemListDialogListDialogMuzo2NewBinding((ConstraintLayout) rootView,
          playContolDialogCancelButton, playControlMenuList);
    }
    // id still holds the last id tried. For example, if the cancel button was found but the list
    // was not, it is play_control_menu_list, and getResourceName turns that into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
