/*
 * Binds a layout whose FrameLayout root wraps a pull-to-refresh container and a pullable grid
 * view. inflate creates the layout and passes its root to bind, which looks up the grid and the
 * refresh container by id. The root itself is reused as a third field. The grid is looked up
 * first, so when both views are missing the error names the grid's id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnezo.pulltorefresh.PullToRefreshLayout;
import com.solnezo.pulltorefresh.pullableview.PullableGridView;
import com.galsaza.R;

public final class PtrGridViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullableGridView contentView;

  @NonNull
  public final PullToRefreshLayout refreshView;

  /**
   * Holds the same object as rootView, so this field and getRoot return one view.
   */
  @NonNull
  public final FrameLayout vprtListBox;

  private PtrGridViewBinding(@NonNull FrameLayout rootView,
      @NonNull PullableGridView contentView, @NonNull PullToRefreshLayout refreshView,
      @NonNull FrameLayout vprtListBox) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.refreshView = refreshView;
    this.vprtListBox = vprtListBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtrGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtrGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the FrameLayout root, which bind requires.
    View root = inflater.inflate(R.layout.ptr_grid_view, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtrGridViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks here with id holding the failing id, which the error path turns into a
    // resource name.
    missingId: {
      id = R.id.content_view;
      PullableGridView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      PullToRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      // Not looked up: the root is cast and reused, so a non-FrameLayout root throws
      // ClassCastException.
      FrameLayout vprtListBox = (FrameLayout) rootView;

      return new PtrGridViewBinding((FrameLayout) rootView, contentView, refreshView, vprtListBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
