/*
 * Gives typed access to the rename screen's header, content area, title, list and more-button
 * inside a RelativeLayout root. inflate creates the layout and passes its root to bind. bind
 * resolves the five children in a fixed order and builds the binding only after all are present.
 * The first missing child aborts the process with a NullPointerException carrying that child's
 * resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ActivityRenameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button imgMore;

  @NonNull
  public final ListView listNames;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final RelativeLayout vheader;

  private ActivityRenameBinding(@NonNull RelativeLayout rootView, @NonNull Button imgMore,
      @NonNull ListView listNames, @NonNull TextView tvTitle, @NonNull RelativeLayout vcontent,
      @NonNull RelativeLayout vheader) {
    this.rootView = rootView;
    this.imgMore = imgMore;
    this.listNames = listNames;
    this.tvTitle = tvTitle;
    this.vcontent = vcontent;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflation, and only when requested, so the returned root is
    // the inflated layout itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Order matters only for the error: if both list_names and tv_title are missing, the message
    // names list_names, the one checked first.
    missingId: {
      id = R.id.img_more;
      Button imgMore = (Button) rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.list_names;
      ListView listNames = (ListView) rootView.findViewById(id);
      if (listNames == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The two container views are looked up like any other child and must be RelativeLayouts; a
      // different widget type with the same id fails the cast.
      id = R.id.vcontent;
      RelativeLayout vcontent = (RelativeLayout) rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = (RelativeLayout) rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; a differently typed root raises
      // ClassCastException before construction.
      return new ActivityRenameBinding((RelativeLayout) rootView, imgMore, listNames, tvTitle,
          vcontent, vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
