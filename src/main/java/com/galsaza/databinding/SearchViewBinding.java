/*
 * Binds the search bar layout: a RelativeLayout text group, a cancel text, a search icon, a delete
 * icon and the EditText that takes input, all under a LinearLayout root. inflate creates the
 * layout and hands it to bind, which callers may also call on a search view they already hold.
 * bind finds the five children in order and throws for the first absent one, so fields are never
 * null in a returned binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class SearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout txtGroup;

  @NonNull
  public final TextView vcancel;

  @NonNull
  public final ImageView vsearch;

  @NonNull
  public final ImageView vsearchDel;

  /**
   * Typed as EditText, so a view with id vsearch_inputer of another class makes bind throw
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final EditText vsearchInputer;

  private SearchViewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout txtGroup,
      @NonNull TextView vcancel, @NonNull ImageView vsearch, @NonNull ImageView vsearchDel,
      @NonNull EditText vsearchInputer) {
    this.rootView = rootView;
    this.txtGroup = txtGroup;
    this.vcancel = vcancel;
    this.vsearch = vsearch;
    this.vsearchDel = vsearchDel;
    this.vsearchInputer = vsearchInputer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind casts to
    // LinearLayout. The optional attach follows explicitly.
    View root = inflater.inflate(R.layout.search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.txt_group;
      RelativeLayout txtGroup = (RelativeLayout) rootView.findViewById(id);
      if (txtGroup == null) {
        break missingId;
      }

      id = R.id.vcancel;
      TextView vcancel = (TextView) rootView.findViewById(id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vsearch;
      ImageView vsearch = (ImageView) rootView.findViewById(id);
      if (vsearch == null) {
        break missingId;
      }

      id = R.id.vsearch_del;
      ImageView vsearchDel = (ImageView) rootView.findViewById(id);
      if (vsearchDel == null) {
        break missingId;
      }

      id = R.id.vsearch_inputer;
      EditText vsearchInputer = (EditText) rootView.findViewById(id);
      if (vsearchInputer == null) {
        break missingId;
      }

      return new SearchViewBinding((LinearLayout) rootView, txtGroup, vcancel, vsearch, vsearchDel,
          vsearchInputer);
    }
    // Example: a layout lacking both vsearch and vsearch_del reports only vsearch, since its
    // lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
