/*
 * Holds typed references to the three views of the easy_link_fabriq_step_btm layout under its
 * RelativeLayout root: next and previous buttons and a title text view. Both inflate overloads end
 * in bind, which finds each view by id and builds the binding only when all three exist.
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

public final class EasyLinkFabriqStepBtmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button veasyLinkNext;

  @NonNull
  public final Button veasyLinkPrev;

  @NonNull
  public final TextView vtxtTitle;

  private EasyLinkFabriqStepBtmBinding(@NonNull RelativeLayout rootView,
      @NonNull Button veasyLinkNext, @NonNull Button veasyLinkPrev, @NonNull TextView vtxtTitle) {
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

  @NonNull
  public static EasyLinkFabriqStepBtmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent without attaching, so it gets parent's layout params and
   * is returned itself. When attachToParent is true, parent may not be null, because addView is
   * called on it.
   */
  @NonNull
  public static EasyLinkFabriqStepBtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.easy_link_fabriq_step_btm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EasyLinkFabriqStepBtmBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the first missing view.
    int id;
    // If veasy_link_prev is missing, id holds R.id.veasy_link_prev when the break fires, so the
    // thrown message carries that name and vtxt_title is not searched.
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

      // The root is cast to RelativeLayout, so binding a view of another type throws
      // ClassCastException.
      return new EasyLinkFabriqStepBtmBinding((RelativeLayout) rootView, veasyLinkNext,
          veasyLinkPrev, vtxtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
