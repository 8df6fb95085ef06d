/*
 * Gives typed access to the child views of the xmly_item_track layout. Both inflate overloads
 * build the view tree and pass its root to bind, which finds each required child by id and stores
 * it in a public final field, throwing if any child is absent. Callers then read those fields and
 * place getRoot in their own hierarchy. The layout's root must be a RelativeLayout, because bind
 * casts it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class XmlyItemTrackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout layoutState;

  @NonNull
  public final TextView tagTryListen;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvStateNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View xmlyItemTrackCannotPlay;

  private XmlyItemTrackBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout layoutState, @NonNull TextView tagTryListen,
      @NonNull TextView tvDuration, @NonNull TextView tvPlayCount, @NonNull TextView tvStateNumber,
      @NonNull TextView tvTitle, @NonNull View xmlyItemTrackCannotPlay) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.tagTryListen = tagTryListen;
    this.tvDuration = tvDuration;
    this.tvPlayCount = tvPlayCount;
    this.tvStateNumber = tvStateNumber;
    this.tvTitle = tvTitle;
    this.xmlyItemTrackCannotPlay = xmlyItemTrackCannotPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlyItemTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlyItemTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, because inflate would otherwise
    // return the parent instead of the layout's root, and bind needs the root. The parent still
    // supplies layout params, and addView attaches the root afterwards.
    View root = inflater.inflate(R.layout.xmly_item_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlyItemTrackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves there the first id that was not
    // found. For example, with tv_duration absent, layout_state and tag_try_listen are found and
    // the block exits with id equal to R.id.tv_duration. Finding all seven views returns from
    // inside the block and skips the throw.
    missingId: {
      id = R.id.layout_state;
      FrameLayout layoutState = rootView.findViewById(id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.tag_try_listen;
      TextView tagTryListen = rootView.findViewById(id);
      if (tagTryListen == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_state_number;
      TextView tvStateNumber = rootView.findViewById(id);
      if (tvStateNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.xmly_item_track_cannot_play;
      View xmlyItemTrackCannotPlay = rootView.findViewById(id);
      if (xmlyItemTrackCannotPlay == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException, and only after every
      // child has been found.
      return new XmlyItemTrackBinding((RelativeLayout) rootView, layoutState, tagTryListen,
          tvDuration, tvPlayCount, tvStateNumber, tvTitle, xmlyItemTrackCannotPlay);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
