/*
 * Binds a pop-up layout whose only looked-up child is a ListView under a RelativeLayout root.
 * inflate builds the layout and forwards its root to bind. bind finds the list by id and either
 * wraps root and list together or throws with the list's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class PopSelectSpeakerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The binding only holds this reference; the caller supplies the adapter and any listeners.
   */
  @NonNull
  public final ListView vlist;

  private PopSelectSpeakerBinding(@NonNull RelativeLayout rootView, @NonNull ListView vlist) {
    this.rootView = rootView;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself, which bind then casts and searches.
    View root = inflater.inflate(R.layout.pop_select_speaker, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectSpeakerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is a single lookup, so a failure always reports the vlist id.
    missingId: {
      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a RelativeLayout.
      return new PopSelectSpeakerBinding((RelativeLayout) rootView, vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
