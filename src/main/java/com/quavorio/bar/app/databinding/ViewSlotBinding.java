/*
 * Binds the slot layout: one material image and five numbered sets of a LinearLayout, a
 * PresetKnobView and a name TextView. Its inflate takes a required parent, inflates the layout's
 * views directly into it and binds the parent itself, so getRoot returns the caller's container
 * rather than a newly created view. bind resolves all sixteen children by id, stops at the first
 * one absent with a NullPointerException, and otherwise passes them to the private constructor.
 * There is no overload without a parent and no attach flag.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.partyband.guitarpreset.widget.PresetKnobView;

public final class ViewSlotBinding implements ViewBinding {
  /**
   * Plain View: bind stores whatever root it is given without a cast, so any container type works
   * as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivMaterial;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final LinearLayout llItem3;

  @NonNull
  public final LinearLayout llItem4;

  @NonNull
  public final LinearLayout llItem5;

  @NonNull
  public final PresetKnobView pkv1;

  @NonNull
  public final PresetKnobView pkv2;

  @NonNull
  public final PresetKnobView pkv3;

  @NonNull
  public final PresetKnobView pkv4;

  @NonNull
  public final PresetKnobView pkv5;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvName4;

  @NonNull
  public final TextView tvName5;

  /**
   * Private; only bind creates instances, once all sixteen lookups have returned views.
   */
  private ViewSlotBinding(@NonNull View rootView, @NonNull AppCompatImageView ivMaterial,
      @NonNull LinearLayout llItem1, @NonNull LinearLayout llItem2, @NonNull LinearLayout llItem3,
      @NonNull LinearLayout llItem4, @NonNull LinearLayout llItem5, @NonNull PresetKnobView pkv1,
      @NonNull PresetKnobView pkv2, @NonNull PresetKnobView pkv3, @NonNull PresetKnobView pkv4,
      @NonNull PresetKnobView pkv5, @NonNull TextView tvName1, @NonNull TextView tvName2,
      @NonNull TextView tvName3, @NonNull TextView tvName4, @NonNull TextView tvName5) {
    this.rootView = rootView;
    this.ivMaterial = ivMaterial;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.llItem4 = llItem4;
    this.llItem5 = llItem5;
    this.pkv1 = pkv1;
    this.pkv2 = pkv2;
    this.pkv3 = pkv3;
    this.pkv4 = pkv4;
    this.pkv5 = pkv5;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvName4 = tvName4;
    this.tvName5 = tvName5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSlotBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with a
    // NullPointerException naming the parameter, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views join parent's
    // tree and the returned view is not kept.
    inflater.inflate(R.layout.view_slot, parent);
    // Binding the parent means every id below is searched among all of parent's children, and for
    // each id the first child subtree that carries it is matched.
    return bind(parent);
  }

  /**
   * Can also be called on a container that already holds the slot views; no cast is made, so the
   * root keeps the caller's type.
   */
  @NonNull
  public static ViewSlotBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id is declared before the block so it still names the failed lookup after a break.
    missingId: {
      // The order here sets which id is reported: with both ivMaterial and tvName5 absent, the
      // message names ivMaterial.
      id = R.id.ivMaterial;
      AppCompatImageView ivMaterial = ViewBindings.findChildViewById(rootView, id);
      if (ivMaterial == null) {
        break missingId;
      }

      id = R.id.llItem1;
      LinearLayout llItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llItem1 == null) {
        break missingId;
      }

      id = R.id.llItem2;
      LinearLayout llItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llItem2 == null) {
        break missingId;
      }

      id = R.id.llItem3;
      LinearLayout llItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llItem3 == null) {
        break missingId;
      }

      id = R.id.llItem4;
      LinearLayout llItem4 = ViewBindings.findChildViewById(rootView, id);
      if (llItem4 == null) {
        break missingId;
      }

      id = R.id.llItem5;
      LinearLayout llItem5 = ViewBindings.findChildViewById(rootView, id);
      if (llItem5 == null) {
        break missingId;
      }

      id = R.id.pkv1;
      PresetKnobView pkv1 = ViewBindings.findChildViewById(rootView, id);
      if (pkv1 == null) {
        break missingId;
      }

      id = R.id.pkv2;
      PresetKnobView pkv2 = ViewBindings.findChildViewById(rootView, id);
      if (pkv2 == null) {
        break missingId;
      }

      id = R.id.pkv3;
      PresetKnobView pkv3 = ViewBindings.findChildViewById(rootView, id);
      if (pkv3 == null) {
        break missingId;
      }

      id = R.id.pkv4;
      PresetKnobView pkv4 = ViewBindings.findChildViewById(rootView, id);
      if (pkv4 == null) {
        break missingId;
      }

      id = R.id.pkv5;
      PresetKnobView pkv5 = ViewBindings.findChildViewById(rootView, id);
      if (pkv5 == null) {
        break missingId;
      }

      id = R.id.tvName1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvName3;
      TextView tvName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tvName4;
      TextView tvName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvName4 == null) {
        break missingId;
      }

      id = R.id.tvName5;
      TextView tvName5 = ViewBindings.findChildViewById(rootView, id);
      if (tvName5 == null) {
        break missingId;
      }

      return new ViewSlotBinding(rootView, ivMaterial, llItem1, llItem2, llItem3, llItem4, llItem5,
          pkv1, pkv2, pkv3, pkv4, pkv5, tvName1, tvName2, tvName3, tvName4, tvName5);
    }
    // getResourceName gives the id's full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
