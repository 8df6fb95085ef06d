/*
 * Wraps the view tree of layout frag_qobuz_main_purchases in an object with final, typed
 * references to four required children: a FrameLayout container, a RelativeLayout, a TextView and
 * a nested binding for vheader. It matches the favorites binding except for the container ID. Both
 * inflate overloads pass the root to bind, which throws on the first missing ID, so every returned
 * instance has all fields set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragQobuzMainPurchasesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout purchasesContainer;

  @NonNull
  public final RelativeLayout tabhostLayout;

  @NonNull
  public final TextView vgenreCount;

  /**
   * Holds the binding built from the vheader view, not the view itself.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Private, so bind is the only way to get an instance, after all four lookups have succeeded.
   */
  private FragQobuzMainPurchasesBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout purchasesContainer, @NonNull RelativeLayout tabhostLayout,
      @NonNull TextView vgenreCount, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.purchasesContainer = purchasesContainer;
    this.tabhostLayout = tabhostLayout;
    this.vgenreCount = vgenreCount;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQobuzMainPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from a container until a caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzMainPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens in the addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_qobuz_main_purchases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzMainPurchasesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup. If purchases_container is absent, the first check breaks with
    // id already holding R.id.purchases_container, so nothing else is looked up and the exception
    // names it.
    missingId: {
      id = R.id.purchases_container;
      FrameLayout purchasesContainer = rootView.findViewById(id);
      if (purchasesContainer == null) {
        break missingId;
      }

      id = R.id.tabhost_layout;
      RelativeLayout tabhostLayout = rootView.findViewById(id);
      if (tabhostLayout == null) {
        break missingId;
      }

      id = R.id.vgenre_count;
      TextView vgenreCount = rootView.findViewById(id);
      if (vgenreCount == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Built before the constructor call, which stores this binding in place of the raw header
      // view.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast assumes the layout's root is a RelativeLayout; another root type fails with a
      // ClassCastException.
      return new FragQobuzMainPurchasesBinding((RelativeLayout) rootView, purchasesContainer,
          tabhostLayout, vgenreCount, binding_vheader);
    }
    // Reached only through a break; getResourceName turns the stored ID into a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
