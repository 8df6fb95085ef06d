/*
 * Gives typed access to the frag_favorite_mix layout, whose LinearLayout root holds an
 * LPRecyclerView and a LinearLayout containing two TextViews. inflate produces the view tree, and
 * bind resolves the four required children by ID, returning a holder only when all of them are
 * present. Callers use the fields to reach those views without further lookups.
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

import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.R;

public final class FragFavoriteMixBinding implements ViewBinding {
  /**
   * The root type is LinearLayout; getRoot and the cast in bind must agree with it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView favoriteMixEmptyTips1;

  @NonNull
  public final TextView favoriteMixEmptyTips2;

  @NonNull
  public final LPRecyclerView favoriteMixList;

  @NonNull
  public final LinearLayout favoriteMixListEmpty;

  private FragFavoriteMixBinding(@NonNull LinearLayout rootView,
      @NonNull TextView favoriteMixEmptyTips1, @NonNull TextView favoriteMixEmptyTips2,
      @NonNull LPRecyclerView favoriteMixList, @NonNull LinearLayout favoriteMixListEmpty) {
    this.rootView = rootView;
    this.favoriteMixEmptyTips1 = favoriteMixEmptyTips1;
    this.favoriteMixEmptyTips2 = favoriteMixEmptyTips2;
    this.favoriteMixList = favoriteMixList;
    this.favoriteMixListEmpty = favoriteMixListEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFavoriteMixBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFavoriteMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater, only by the explicit addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.frag_favorite_mix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFavoriteMixBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.favorite_mix_empty_tips1;
      TextView favoriteMixEmptyTips1 = rootView.findViewById(id);
      if (favoriteMixEmptyTips1 == null) {
        break missingId;
      }

      id = R.id.favorite_mix_empty_tips2;
      TextView favoriteMixEmptyTips2 = rootView.findViewById(id);
      if (favoriteMixEmptyTips2 == null) {
        break missingId;
      }

      id = R.id.favorite_mix_list;
      // findViewById returns a generic type, so a view with this ID but a different class fails on
      // this assignment with ClassCastException instead of yielding null.
      LPRecyclerView favoriteMixList = rootView.findViewById(id);
      if (favoriteMixList == null) {
        break missingId;
      }

      id = R.id.favorite_mix_list_empty;
      LinearLayout favoriteMixListEmpty = rootView.findViewById(id);
      if (favoriteMixListEmpty == null) {
        break missingId;
      }

      return new FragFavoriteMixBinding((LinearLayout) rootView, favoriteMixEmptyTips1,
          favoriteMixEmptyTips2, favoriteMixList, favoriteMixListEmpty);
    }
    // Reached only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
