/*
 * Binds an empty-state layout made of a RelativeLayout root with one text view. bind looks up the
 * text view and throws with its resource name if it is absent. Otherwise it reuses the root as a
 * second field alongside the text view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class PtrListViewEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The layout must keep the id emtpy_textview, spelled this way, for bind to find this view.
   */
  @NonNull
  public final TextView emtpyTextview;

  /**
   * Holds the same object as rootView; bind assigns both from one cast.
   */
  @NonNull
  public final RelativeLayout vprtListBoxEmpty;

  private PtrListViewEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emtpyTextview, @NonNull RelativeLayout vprtListBoxEmpty) {
    this.rootView = rootView;
    this.emtpyTextview = emtpyTextview;
    this.vprtListBoxEmpty = vprtListBoxEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtrListViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtrListViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the root itself, so bind receives the RelativeLayout it casts.
    View root = inflater.inflate(R.layout.ptr_list_view_empty, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtrListViewEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The only lookup, so any missing-view error names this id.
      id = R.id.emtpy_textview;
      TextView emtpyTextview = rootView.findViewById(id);
      if (emtpyTextview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout vprtListBoxEmpty = (RelativeLayout) rootView;

      return new PtrListViewEmptyBinding((RelativeLayout) rootView, emtpyTextview, vprtListBoxEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
