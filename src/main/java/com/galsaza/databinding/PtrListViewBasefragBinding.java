/*
 * Binds a RelativeLayout that includes two sub-layouts, exposing each as its own binding object
 * rather than as a raw view. bind finds the container view for the content and for the header by
 * id, and hands each to that nested binding's bind so the nested class checks its own children.
 * The root is cast first. Content is resolved fully before the header is looked up, and a failure
 * at any step stops the remaining steps.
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

public final class PtrListViewBasefragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ptrListViewBasefrag;

  /**
   * A nested binding built from the view with id vcontent; its fields reach that sub-layout's
   * children.
   */
  @NonNull
  public final FragXmlyPagesearchBaseBinding vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private PtrListViewBasefragBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ptrListViewBasefrag, @NonNull FragXmlyPagesearchBaseBinding vcontent,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.ptrListViewBasefrag = ptrListViewBasefrag;
    this.vcontent = vcontent;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtrListViewBasefragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtrListViewBasefragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the RelativeLayout root, which bind casts before any lookup.
    View root = inflater.inflate(R.layout.ptr_list_view_basefrag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtrListViewBasefragBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast before any lookup, so a wrong root class fails with ClassCastException before any
      // missing-id check.
      RelativeLayout ptrListViewBasefrag = (RelativeLayout) rootView;

      id = R.id.vcontent;
      View vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }
      // Runs right after the lookup; if it throws, the header is never looked up and the error
      // comes from the nested binding instead of this method's message.
      FragXmlyPagesearchBaseBinding binding_vcontent = FragXmlyPagesearchBaseBinding.bind(vcontent);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Reached only after the content binding succeeded, so both nested bindings are complete
      // when the constructor runs.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new PtrListViewBasefragBinding((RelativeLayout) rootView, ptrListViewBasefrag,
          binding_vcontent, binding_vheader);
    }
    // Reached only when one of the two container views is missing; errors raised inside the nested
    // bind calls propagate from those calls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
