/*
 * Wraps the easy_link_step_btm layout, a RelativeLayout root holding next and previous buttons and
 * a title text view, in one object with a field per view. Either inflate overload creates the tree
 * and delegates to bind, the only path to the private constructor, so the fields are set once and
 * are never null.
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

public final class EasyLinkStepBtmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button veasyLinkNext;

  @NonNull
  public final Button veasyLinkPrev;

  @NonNull
  public final TextView vtxtTitle;

  private EasyLinkStepBtmBinding(@NonNull RelativeLayout rootView, @NonNull Button veasyLinkNext,
      @NonNull Button veasyLinkPrev, @NonNull TextView vtxtTitle) {
    this.rootView = rootView;
    this.veasyLinkNext = veasyLinkNext;
    this.veasyLinkPrev = veasyLinkPrev;
    this.vtxtTitle = vtxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout_ attributes produce no
   * layout params until the caller adds getRoot() to a container.
   */
  @NonNull
  public static EasyLinkStepBtmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EasyLinkStepBtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.easy_link_step_btm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EasyLinkStepBtmBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the first missing view.
    int id;
    // Lookups go next, prev, title. A missing vtxt_title leaves id at R.id.vtxt_title after two
    // successful finds, and only that id reaches the error message.
    missingId: {
      id = R.id.veasy_link_next;
      Button veasyLinkNext = (Button) rootView.findViewById(id);
      if (veasyLinkNext == null) {
        break missingId;
      }

      id = R.id.veasy_link_prev;
      Button veasyLinkPrev = (Button) rootView.findViewById(id);
      if (veasyLinkPrev == null) {
        break missingId;
      }

      id = R.id.vtxt_title;
      TextView vtxtTitle = (TextView) rootView.findViewById(id);
      if (vtxtTitle == null) {
        break missingId;
      }

      return new EasyLinkStepBtmBinding((RelativeLayout) rootView, veasyLinkNext, veasyLinkPrev,
          vtxtTitle);
    }
    // The id is turned into its full resource name so the message identifies the missing view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
