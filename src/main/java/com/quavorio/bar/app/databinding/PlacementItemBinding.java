/*
 * View binding for placement_item. The RelativeLayout root is exposed a second time as container,
 * and it holds a count text, a divider view, an icon and a name text. The inflate overloads build
 * the view unattached and add it to the parent only when asked. They then hand it to bind, which
 * looks up the four children by id. bind throws a NullPointerException naming the first missing
 * child.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class PlacementItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView speakerCount;

  /**
   * Typed only as View, so the divider may be any widget class in the layout.
   */
  @NonNull
  public final View speakerDevider;

  @NonNull
  public final ImageView speakerIcon;

  @NonNull
  public final TextView speakerName;

  private PlacementItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView speakerCount,
      @NonNull View speakerDevider, @NonNull ImageView speakerIcon,
      @NonNull TextView speakerName) {
    this.rootView = rootView;
    this.container = container;
    this.speakerCount = speakerCount;
    this.speakerDevider = speakerDevider;
    this.speakerIcon = speakerIcon;
    this.speakerName = speakerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacementItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlacementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the explicit addView below. A true attachToParent with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.placement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacementItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is a cast of the root, not a lookup, so it is never the missing view. A root of
      // another type fails with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      // Setting id before each find means a break leaves the failing id in place for the error
      // message.
      id = R.id.speaker_count;
      TextView speakerCount = ViewBindings.findChildViewById(rootView, id);
      if (speakerCount == null) {
        break missingId;
      }

      id = R.id.speaker_devider;
      View speakerDevider = ViewBindings.findChildViewById(rootView, id);
      if (speakerDevider == null) {
        break missingId;
      }

      id = R.id.speaker_icon;
      ImageView speakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakerIcon == null) {
        break missingId;
      }

      id = R.id.speaker_name;
      TextView speakerName = ViewBindings.findChildViewById(rootView, id);
      if (speakerName == null) {
        break missingId;
      }

      // The first two arguments refer to the same RelativeLayout object.
      return new PlacementItemBinding((RelativeLayout) rootView, container, speakerCount,
          speakerDevider, speakerIcon, speakerName);
    }
    // Only reached through a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
