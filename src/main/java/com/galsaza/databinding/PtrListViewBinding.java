/*
 * Binds a pull-to-refresh list layout whose FrameLayout root wraps a refresh container and a
 * pullable list view. inflate inflates the layout and passes its root to bind. bind looks up the
 * list first and then the refresh container, throwing with the first missing id. The root is
 * reused as a third field, so getRoot and that field return the same object.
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
import com.solnezo.pulltorefresh.pullableview.PullableListViewWithControl;
import com.galsaza.R;

public final class PtrListViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullableListViewWithControl contentView;

  @NonNull
  public final PullToRefreshLayout refreshView;

  @NonNull
  public final FrameLayout vprtListBox;

  private PtrListViewBinding(@NonNull FrameLayout rootView,
      @NonNull PullableListViewWithControl contentView, @NonNull PullToRefreshLayout refreshView,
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
  public static PtrListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtrListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind casts to FrameLayout.
    View root = inflater.inflate(R.layout.ptr_list_view, parent, false);
    // A null parent with attachToParent true fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtrListViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.content_view;
      // findViewById casts to the declared list class, so a view of another class under this id
      // throws ClassCastException rather than breaking to the error path.
      PullableListViewWithControl contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      PullToRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      // The root is cast instead of searched, so this field needs no lookup and cannot be reported
      // missing.
      FrameLayout vprtListBox = (FrameLayout) rootView;

      return new PtrListViewBinding((FrameLayout) rootView, contentView, refreshView, vprtListBox);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
