/*
 * Binds the spotify_dialog_layout tree, exposing a LinearLayout and three TextView children of its
 * RelativeLayout root as final fields. inflate hands the tree to bind, which looks up
 * linearLayout1, message, title and tv_ok in that order and throws a NullPointerException naming
 * the first one it cannot find; this layout has no header and no child that is the root itself.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class SpotifyDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvOk;

  private SpotifyDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull TextView message, @NonNull TextView title,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.message = message;
    this.title = title;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotifyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotifyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.spotify_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotifyDialogLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // No field here aliases the root, so the root is cast only at construction, after all four
      // lookups succeed.
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes every lookup and only then fails with
      // ClassCastException.
      return new SpotifyDialogLayoutBinding((RelativeLayout) rootView, linearLayout1, message,
          title, tvOk);
    }
    // Reports the id left in id by the failed lookup, as a full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
