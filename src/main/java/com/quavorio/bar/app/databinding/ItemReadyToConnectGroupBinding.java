package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavorio.bar.app.R;

/**
 * A view binding class for the item_ready_to_connect_group.xml layout file.
 */
public final class ItemReadyToConnectGroupBinding implements ViewBinding {
  /**
   * The layout's root is the TextView itself, so rootView and tvTitle always refer to the same
   * view.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemReadyToConnectGroupBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static ItemReadyToConnectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is {@code null}.
   */
  @NonNull
  public static ItemReadyToConnectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent still supplies layout params. Attaching is
    // done separately with addView.
    View root = inflater.inflate(R.layout.item_ready_to_connect_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified {@code rootView} into a new instance of {@link ItemReadyToConnectGroupBinding}.
   */
  @NonNull
  public static ItemReadyToConnectGroupBinding bind(@NonNull View rootView) {
    // This check runs despite @NonNull, so a null root fails here with a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a TextView, this cast throws ClassCastException.
    TextView tvTitle = (TextView) rootView;

    return new ItemReadyToConnectGroupBinding((TextView) rootView, tvTitle);
  }
}
