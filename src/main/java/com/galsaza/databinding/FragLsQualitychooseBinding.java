/*
 * Binds the frag_ls_qualitychoose layout: its header as a nested ItemNavigationBarBinding, plus
 * three Button and TextView pairs. The inflate overloads create the layout and call bind, which
 * checks the IDs in a fixed order and throws, naming the first absent one. The private constructor
 * runs only after all seven lookups succeed. getRoot returns the view bind received, which must be
 * a RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragLsQualitychooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final Button vqualityFd;

  @NonNull
  public final TextView vqualityFda;

  @NonNull
  public final Button vqualityHd;

  @NonNull
  public final TextView vqualityHda;

  @NonNull
  public final Button vqualitySd;

  @NonNull
  public final TextView vqualitySda;

  /**
   * Only bind calls this, after each argument has been checked non-null.
   */
  private FragLsQualitychooseBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemNavigationBarBinding vheader, @NonNull Button vqualityFd,
      @NonNull TextView vqualityFda, @NonNull Button vqualityHd, @NonNull TextView vqualityHda,
      @NonNull Button vqualitySd, @NonNull TextView vqualitySda) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vqualityFd = vqualityFd;
    this.vqualityFda = vqualityFda;
    this.vqualityHd = vqualityHd;
    this.vqualityHda = vqualityHda;
    this.vqualitySd = vqualitySd;
    this.vqualitySda = vqualitySda;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLsQualitychooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLsQualitychooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; attachment is done by the next lines, and a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.frag_ls_qualitychoose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLsQualitychooseBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported with its ID below.
    int id;
    // Here the header is the first lookup, so a layout lacking vheader is reported as missing
    // vheader even if every quality view is also absent; the order of these checks decides which
    // ID the message names.
    missingId: {
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header binding is built before the remaining lookups, so any failure inside
      // ItemNavigationBarBinding.bind surfaces ahead of the checks on the quality views.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vquality_fd;
      Button vqualityFd = rootView.findViewById(id);
      if (vqualityFd == null) {
        break missingId;
      }

      id = R.id.vquality_fda;
      TextView vqualityFda = rootView.findViewById(id);
      if (vqualityFda == null) {
        break missingId;
      }

      id = R.id.vquality_hd;
      Button vqualityHd = rootView.findViewById(id);
      if (vqualityHd == null) {
        break missingId;
      }

      id = R.id.vquality_hda;
      TextView vqualityHda = rootView.findViewById(id);
      if (vqualityHda == null) {
        break missingId;
      }

      id = R.id.vquality_sd;
      Button vqualitySd = rootView.findViewById(id);
      if (vqualitySd == null) {
        break missingId;
      }

      id = R.id.vquality_sda;
      TextView vqualitySda = rootView.findViewById(id);
      if (vqualitySda == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragLsQualitychooseBinding((RelativeLayout) rootView, binding_vheader, vqualityFd,
          vqualityFda, vqualityHd, vqualityHda, vqualitySd, vqualitySda);
    }
    // id still holds the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
