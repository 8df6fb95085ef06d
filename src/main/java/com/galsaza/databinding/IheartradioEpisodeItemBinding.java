/*
 * Gives typed access to the four views of an episode list item whose root is a RelativeLayout.
 * Either inflate overload inflates the layout and passes the root to bind. bind resolves duration,
 * layout_episode, subtitle and title in that order, and throws on the first one that is missing. A
 * binding therefore only exists when all four views were found.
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

public final class IheartradioEpisodeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final RelativeLayout layoutEpisode;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private IheartradioEpisodeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView duration, @NonNull RelativeLayout layoutEpisode,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.duration = duration;
    this.layoutEpisode = layoutEpisode;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IheartradioEpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IheartradioEpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for it, while attach stays false until
    // the explicit addView below.
    View root = inflater.inflate(R.layout.iheartradio_episode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IheartradioEpisodeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      // The nested RelativeLayout is looked up like a leaf view; findViewById searches the root
      // and all its descendants.
      id = R.id.layout_episode;
      RelativeLayout layoutEpisode = rootView.findViewById(id);
      if (layoutEpisode == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all four lookups succeed, so a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new IheartradioEpisodeItemBinding((RelativeLayout) rootView, duration, layoutEpisode,
          subtitle, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
