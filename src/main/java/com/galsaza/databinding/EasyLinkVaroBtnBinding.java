/*
 * Wraps the three views of its layout, next and previous buttons and a title text view under a
 * RelativeLayout root, in one object. Both inflate overloads create the view tree and call bind,
 * the only route to the private constructor. That constructor is reached only after every view has
 * been found by id.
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

public final class EasyLinkVaroBtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button veasyLinkNext;

  @NonNull
  public final Button veasyLinkPrev;

  @NonNull
  public final TextView vtxtTitle;

  private EasyLinkVaroBtnBinding(@NonNull RelativeLayout rootView, @NonNull Button veasyLinkNext,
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

  @NonNull
  public static EasyLinkVaroBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment; the caller adds
    // getRoot() to its view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EasyLinkVaroBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.easy_link_varo_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EasyLinkVaroBtnBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the first missing view.
    int id;
    // Lookups run next, prev, title. With only the title absent, two finds succeed, id ends at
    // R.id.vtxt_title, and that name is what the exception reports.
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

      return new EasyLinkVaroBtnBinding((RelativeLayout) rootView, veasyLinkNext, veasyLinkPrev,
          vtxtTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
