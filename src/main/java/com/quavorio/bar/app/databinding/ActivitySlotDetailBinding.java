/*
 * Gives typed, non-null access to the views of the slot-detail layout. The two inflate overloads
 * inflate the layout detached, optionally add it to a parent, and then pass the root to bind. bind
 * looks up each required child by ID and builds the holder from them, wrapping the app bar in its
 * own nested binding. A missing child stops binding with an exception that names its ID, so once
 * an instance exists none of its fields is null.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.partyband.guitarpreset.widget.GuitarPresetSlotDetailView;

public final class ActivitySlotDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built by ViewAppbarBinding.bind over the app bar child, so the app bar's own
   * views are bound when this binding is created.
   */
  @NonNull
  public final ViewAppbarBinding appbar;

  @NonNull
  public final FrameLayout flGpsdvContainer;

  @NonNull
  public final GuitarPresetSlotDetailView gpsdvAmp;

  @NonNull
  public final GuitarPresetSlotDetailView gpsdvCab;

  @NonNull
  public final GuitarPresetSlotDetailView gpsdvClassic;

  @NonNull
  public final RecyclerView rvAlgorithmList;

  /**
   * Private, so every instance comes from bind and has passed all of the child lookups.
   */
  private ActivitySlotDetailBinding(@NonNull LinearLayout rootView, @NonNull ViewAppbarBinding appbar,
      @NonNull FrameLayout flGpsdvContainer, @NonNull GuitarPresetSlotDetailView gpsdvAmp,
      @NonNull GuitarPresetSlotDetailView gpsdvCab, @NonNull GuitarPresetSlotDetailView gpsdvClassic,
      @NonNull RecyclerView rvAlgorithmList) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.flGpsdvContainer = flGpsdvContainer;
    this.gpsdvAmp = gpsdvAmp;
    this.gpsdvCab = gpsdvCab;
    this.gpsdvClassic = gpsdvClassic;
    this.rvAlgorithmList = rvAlgorithmList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySlotDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent. The parent is still passed so the root gets layout params from it. Adding happens
    // explicitly below, so attachToParent true needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_slot_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlotDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID that failed, which
    // skips the return and reaches the exception.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The nested bind runs right after its lookup, before the remaining IDs are checked.
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.flGpsdvContainer;
      FrameLayout flGpsdvContainer = ViewBindings.findChildViewById(rootView, id);
      if (flGpsdvContainer == null) {
        break missingId;
      }

      id = R.id.gpsdvAmp;
      GuitarPresetSlotDetailView gpsdvAmp = ViewBindings.findChildViewById(rootView, id);
      if (gpsdvAmp == null) {
        break missingId;
      }

      id = R.id.gpsdvCab;
      GuitarPresetSlotDetailView gpsdvCab = ViewBindings.findChildViewById(rootView, id);
      if (gpsdvCab == null) {
        break missingId;
      }

      id = R.id.gpsdvClassic;
      GuitarPresetSlotDetailView gpsdvClassic = ViewBindings.findChildViewById(rootView, id);
      if (gpsdvClassic == null) {
        break missingId;
      }

      id = R.id.rvAlgorithmList;
      RecyclerView rvAlgorithmList = ViewBindings.findChildViewById(rootView, id);
      if (rvAlgorithmList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySlotDetailBinding((LinearLayout) rootView, binding_appbar, flGpsdvContainer,
          gpsdvAmp, gpsdvCab, gpsdvClassic, rvAlgorithmList);
    }
    // getResourceName turns the failed numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
