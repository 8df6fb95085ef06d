/*
 * Wraps an inflated item layout whose RelativeLayout root holds one required TextView, cancel.
 * Both inflate overloads end in bind, which finds the child, checks that it exists and only then
 * calls the private constructor, so every instance comes from bind and holds non-null views.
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

public final class ItemAlexaLanCancelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  private ItemAlexaLanCancelBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel) {
    this.rootView = rootView;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlexaLanCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout attributes are not turned into layout params, and
    // the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlexaLanCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and attaching is done in the next
    // step; a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_alexa_lan_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlexaLanCancelBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      return new ItemAlexaLanCancelBinding((RelativeLayout) rootView, cancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
