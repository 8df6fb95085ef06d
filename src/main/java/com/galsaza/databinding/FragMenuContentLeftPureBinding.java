/*
 * Wraps the frag_menu_content_left_pure layout, a LinearLayout root holding one RecyclerView with
 * id vlist. inflate delegates to bind, which requires that list and throws a NullPointerException
 * naming the id when it is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragMenuContentLeftPureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same id as the list in FragMenuContentLeftBinding, but typed as RecyclerView here, so the two
   * fields take different adapters and APIs.
   */
  @NonNull
  public final RecyclerView vlist;

  private FragMenuContentLeftPureBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView vlist) {
    this.rootView = rootView;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuContentLeftPureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuContentLeftPureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_menu_content_left_pure, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuContentLeftPureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, vlist is the only id the error path can report.
    missingId: {
      id = R.id.vlist;
      RecyclerView vlist = (RecyclerView) rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      return new FragMenuContentLeftPureBinding((LinearLayout) rootView, vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
