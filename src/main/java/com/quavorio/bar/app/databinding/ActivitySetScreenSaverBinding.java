/*
 * Holds the screen-saver layout's appbar binding, its RecyclerView and a description TextView
 * under a LinearLayout root. inflate creates the layout and passes the root to bind. bind finds
 * each view in order, wraps the appbar in ViewAppbarBinding, and throws with the missing view's
 * name if any lookup comes back null.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ActivitySetScreenSaverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewAppbarBinding appbar;

  @NonNull
  public final RecyclerView clockThemeRecycleView;

  @NonNull
  public final TextView tvClockThemeDesc;

  private ActivitySetScreenSaverBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppbarBinding appbar, @NonNull RecyclerView clockThemeRecycleView,
      @NonNull TextView tvClockThemeDesc) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clockThemeRecycleView = clockThemeRecycleView;
    this.tvClockThemeDesc = tvClockThemeDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetScreenSaverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetScreenSaverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so bind receives the layout's own root; the manual addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_screen_saver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetScreenSaverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The appbar is bound before the later lookups, so any exception thrown by
      // ViewAppbarBinding.bind escapes before clock_theme_recycle_view and tv_clock_theme_desc are
      // checked.
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.clock_theme_recycle_view;
      RecyclerView clockThemeRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (clockThemeRecycleView == null) {
        break missingId;
      }

      id = R.id.tv_clock_theme_desc;
      TextView tvClockThemeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvClockThemeDesc == null) {
        break missingId;
      }

      // Built only after all three lookups succeed, so none of the fields is null.
      return new ActivitySetScreenSaverBinding((LinearLayout) rootView, binding_appbar,
          clockThemeRecycleView, tvClockThemeDesc);
    }
    // The message carries the resource name of the first view not found, taken from id as it stood
    // at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
