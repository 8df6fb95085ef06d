/*
 * Holds typed references to the views of the fragment_ota layout, so callers can reach the
 * progress wheel, percent, remaining, state and hint views without repeated lookups. Either
 * inflate overload creates the view tree from that layout and passes its root to bind. bind looks
 * up each required view by ID and stops at the first one it cannot find, throwing a
 * NullPointerException that names that resource. All references are final, so a binding stays tied
 * to the one view tree it was built from.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.progress.ProgressWheel;
import com.galsaza.R;
import com.galsaza.view.custom_view.MarqueeTextView;

/**
 * Each public field is set once in the constructor and is never null after bind returns, because
 * bind throws rather than pass on a missing view.
 */
public final class FragmentOtaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressWheel idProgresswheel;

  @NonNull
  public final ImageView imgHint;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final RelativeLayout rlPercent;

  /**
   * Not looked up by ID: bind casts the root view itself, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLabelHint;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvRemain;

  @NonNull
  public final TextView tvRemainHint;

  @NonNull
  public final MarqueeTextView tvState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vheader;

  /**
   * Private so that instances come only from bind, which has already checked every argument.
   */
  private FragmentOtaBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressWheel idProgresswheel, @NonNull ImageView imgHint,
      @NonNull LinearLayout layout1, @NonNull RelativeLayout rlPercent,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvHint, @NonNull TextView tvLabelHint,
      @NonNull TextView tvPercent, @NonNull TextView tvRemain, @NonNull TextView tvRemainHint,
      @NonNull MarqueeTextView tvState, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vheader) {
    this.rootView = rootView;
    this.idProgresswheel = idProgresswheel;
    this.imgHint = imgHint;
    this.layout1 = layout1;
    this.rlPercent = rlPercent;
    this.rlRoot = rlRoot;
    this.tvHint = tvHint;
    this.tvLabelHint = tvLabelHint;
    this.tvPercent = tvPercent;
    this.tvRemain = tvRemain;
    this.tvRemainHint = tvRemainHint;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.vheader = vheader;
  }

  /**
   * Returns the RelativeLayout that bind received as the top of the tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it, and
    // attaching is done by hand below. When attachToParent is true the parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break leaves it holding the ID that came back null.
    // Views are checked in the order below, and only the first missing one is reported: if
    // tv_percent is absent, the four lookups before it succeed and the message names tv_percent.
    missingId: {
      id = R.id.id_progresswheel;
      ProgressWheel idProgresswheel = rootView.findViewById(id);
      if (idProgresswheel == null) {
        break missingId;
      }

      id = R.id.img_hint;
      ImageView imgHint = rootView.findViewById(id);
      if (imgHint == null) {
        break missingId;
      }

      id = R.id.layout_1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.rl_percent;
      RelativeLayout rlPercent = rootView.findViewById(id);
      if (rlPercent == null) {
        break missingId;
      }

      // Cast rather than looked up. If the root is not a RelativeLayout this throws
      // ClassCastException before the later IDs are checked.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_label_hint;
      TextView tvLabelHint = rootView.findViewById(id);
      if (tvLabelHint == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_remain;
      TextView tvRemain = rootView.findViewById(id);
      if (tvRemain == null) {
        break missingId;
      }

      id = R.id.tv_remain_hint;
      TextView tvRemainHint = rootView.findViewById(id);
      if (tvRemainHint == null) {
        break missingId;
      }

      id = R.id.tv_state;
      MarqueeTextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the root is cast again for the private
      // field.
      return new FragmentOtaBinding((RelativeLayout) rootView, idProgresswheel, imgHint, layout1,
          rlPercent, rlRoot, tvHint, tvLabelHint, tvPercent, tvRemain, tvRemainHint, tvState,
          tvTitle, vheader);
    }
    // Turns the numeric ID into its full resource name, such as com.galsaza:id/tv_state, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
