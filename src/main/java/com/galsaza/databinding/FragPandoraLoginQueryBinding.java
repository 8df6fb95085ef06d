/*
 * Binds a small layout with three required views: a header held as an ItemNavigationBarBinding, a
 * label TextView and a PTRScrollView. inflate builds the tree detached, attaches it only on
 * request, and hands it to bind. bind checks vheader, vpandora_label and vscroller in that order
 * and returns an immutable holder or throws naming the first missing one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.R;

public final class FragPandoraLoginQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final TextView vpandoraLabel;

  @NonNull
  public final PTRScrollView vscroller;

  /**
   * Only bind calls this, after all three views were checked, so every field is non-null for the
   * object's lifetime.
   */
  private FragPandoraLoginQueryBinding(@NonNull LinearLayout rootView,
      @NonNull ItemNavigationBarBinding vheader, @NonNull TextView vpandoraLabel,
      @NonNull PTRScrollView vscroller) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vpandoraLabel = vpandoraLabel;
    this.vscroller = vscroller;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPandoraLoginQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller owns the returned root and must
    // add it to a hierarchy itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPandoraLoginQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_pandora_login_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPandoraLoginQueryBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vpandora_label;
      TextView vpandoraLabel = rootView.findViewById(id);
      if (vpandoraLabel == null) {
        break missingId;
      }

      id = R.id.vscroller;
      PTRScrollView vscroller = rootView.findViewById(id);
      if (vscroller == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; unlike the children it is not null-checked, and
      // the cast fails with ClassCastException otherwise.
      return new FragPandoraLoginQueryBinding((LinearLayout) rootView, binding_vheader,
          vpandoraLabel, vscroller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
