/*
 * Wraps a speaker setup title row: a RelativeLayout root holding one title TextView. inflate
 * builds the row and passes it to bind, which requires the tv_title child and throws with its
 * resource name if it is missing.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

/**
 * A view binding class for the layout file item_setup_speaker_title.xml
 */
public final class ItemSetupSpeakerTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemSetupSpeakerTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetupSpeakerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetupSpeakerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout parameters but not attached. It is added only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_setup_speaker_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetupSpeakerTitleBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, breaking out of this block can only mean tv_title was not found.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root view itself must be a RelativeLayout for this cast to succeed.
      return new ItemSetupSpeakerTitleBinding((RelativeLayout) rootView, tvTitle);
    }
    // Converts the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
