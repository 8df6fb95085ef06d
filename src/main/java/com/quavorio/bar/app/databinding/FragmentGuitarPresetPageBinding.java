/*
 * Binds the fragment_guitar_preset_page layout, whose root is a ConstraintLayout, to 31 required
 * child views: two constraint Groups, eight ImageViews, two LinearLayouts, ten TextViews and nine
 * plain Views. inflate builds the tree and passes its root to bind. bind resolves the ids one
 * after another, in the same order as the constructor's parameters, and only then creates the
 * binding. The first id not found ends the search and is reported in a NullPointerException. Every
 * field of a returned binding is final and non-null, and nothing else is stored.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class FragmentGuitarPresetPageBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. It comes from casting the view passed to bind, so the
   * layout must have a ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 线
   */
  @NonNull
  public final Group gLine;

  /**
   * 保存按钮
   */
  @NonNull
  public final Group gSaveArea;

  /**
   * ivAmp through ivWah are eight ImageViews, each found by its own id, and the layout needs all
   * of them for bind to succeed.
   */
  @NonNull
  public final ImageView ivAmp;

  @NonNull
  public final ImageView ivCab;

  @NonNull
  public final ImageView ivCompressor;

  @NonNull
  public final ImageView ivDelay;

  @NonNull
  public final ImageView ivMod;

  @NonNull
  public final ImageView ivNoiseGate;

  @NonNull
  public final ImageView ivReverb;

  @NonNull
  public final ImageView ivWah;

  @NonNull
  public final LinearLayout llAmp;

  /**
   * 音箱
   */
  @NonNull
  public final LinearLayout llCab;

  /**
   * tvAmp through tvWah are ten TextViews. Because the cast in bind accepts subclasses, any
   * TextView subclass placed under these ids also passes.
   */
  @NonNull
  public final TextView tvAmp;

  @NonNull
  public final TextView tvCab;

  /**
   * 压缩
   */
  @NonNull
  public final TextView tvCompressor;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvMod;

  @NonNull
  public final TextView tvNoiseGate;

  @NonNull
  public final TextView tvReverb;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSaveAs;

  @NonNull
  public final TextView tvWah;

  /**
   * Declared as plain View. bind does no cast for vC through vL5, so any view type carrying these
   * ids is accepted, and only a missing id makes bind fail.
   */
  @NonNull
  public final View vC;

  @NonNull
  public final View vC2;

  @NonNull
  public final View vC3;

  @NonNull
  public final View vC4;

  @NonNull
  public final View vL;

  @NonNull
  public final View vL2;

  @NonNull
  public final View vL3;

  @NonNull
  public final View vL4;

  @NonNull
  public final View vL5;

  /**
   * Private, so bind is the only creator; it passes the 31 found views in the same order it looked
   * them up.
   */
  private FragmentGuitarPresetPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group gLine, @NonNull Group gSaveArea, @NonNull ImageView ivAmp,
      @NonNull ImageView ivCab, @NonNull ImageView ivCompressor, @NonNull ImageView ivDelay,
      @NonNull ImageView ivMod, @NonNull ImageView ivNoiseGate, @NonNull ImageView ivReverb,
      @NonNull ImageView ivWah, @NonNull LinearLayout llAmp, @NonNull LinearLayout llCab,
      @NonNull TextView tvAmp, @NonNull TextView tvCab, @NonNull TextView tvCompressor,
      @NonNull TextView tvDelay, @NonNull TextView tvMod, @NonNull TextView tvNoiseGate,
      @NonNull TextView tvReverb, @NonNull TextView tvSave, @NonNull TextView tvSaveAs,
      @NonNull TextView tvWah, @NonNull View vC, @NonNull View vC2, @NonNull View vC3,
      @NonNull View vC4, @NonNull View vL, @NonNull View vL2, @NonNull View vL3, @NonNull View vL4,
      @NonNull View vL5) {
    this.rootView = rootView;
    this.gLine = gLine;
    this.gSaveArea = gSaveArea;
    this.ivAmp = ivAmp;
    this.ivCab = ivCab;
    this.ivCompressor = ivCompressor;
    this.ivDelay = ivDelay;
    this.ivMod = ivMod;
    this.ivNoiseGate = ivNoiseGate;
    this.ivReverb = ivReverb;
    this.ivWah = ivWah;
    this.llAmp = llAmp;
    this.llCab = llCab;
    this.tvAmp = tvAmp;
    this.tvCab = tvCab;
    this.tvCompressor = tvCompressor;
    this.tvDelay = tvDelay;
    this.tvMod = tvMod;
    this.tvNoiseGate = tvNoiseGate;
    this.tvReverb = tvReverb;
    this.tvSave = tvSave;
    this.tvSaveAs = tvSaveAs;
    this.tvWah = tvWah;
    this.vC = vC;
    this.vC2 = vC2;
    this.vC3 = vC3;
    this.vC4 = vC4;
    this.vL = vL;
    this.vL2 = vL2;
    this.vL3 = vL3;
    this.vL4 = vL4;
    this.vL5 = vL5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuitarPresetPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuitarPresetPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false in every case, so the view handed to bind is the layout's
    // ConstraintLayout root and not parent. Attaching, when asked, is the addView call below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_guitar_preset_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuitarPresetPageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code with id still set.
    // For example, with gLine and gSaveArea present but ivAmp missing, the break happens on the
    // third lookup, id is R.id.ivAmp, and the remaining 28 ids are not searched.
    missingId: {
      id = R.id.gLine;
      // Group is a ConstraintLayout helper that applies its visibility to the views it references.
      // It is still found by id like any other child, so a layout without it fails here.
      Group gLine = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gLine == null) {
        break missingId;
      }

      id = R.id.gSaveArea;
      Group gSaveArea = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gSaveArea == null) {
        break missingId;
      }

      id = R.id.ivAmp;
      ImageView ivAmp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAmp == null) {
        break missingId;
      }

      id = R.id.ivCab;
      ImageView ivCab = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCab == null) {
        break missingId;
      }

      id = R.id.ivCompressor;
      ImageView ivCompressor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCompressor == null) {
        break missingId;
      }

      id = R.id.ivDelay;
      ImageView ivDelay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelay == null) {
        break missingId;
      }

      id = R.id.ivMod;
      ImageView ivMod = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMod == null) {
        break missingId;
      }

      id = R.id.ivNoiseGate;
      ImageView ivNoiseGate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoiseGate == null) {
        break missingId;
      }

      id = R.id.ivReverb;
      ImageView ivReverb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReverb == null) {
        break missingId;
      }

      id = R.id.ivWah;
      ImageView ivWah = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWah == null) {
        break missingId;
      }

      // If a view of another type sits under llAmp, this LinearLayout cast throws
      // ClassCastException before the null check is reached.
      id = R.id.llAmp;
      LinearLayout llAmp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAmp == null) {
        break missingId;
      }

      id = R.id.llCab;
      LinearLayout llCab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCab == null) {
        break missingId;
      }

      id = R.id.tvAmp;
      TextView tvAmp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmp == null) {
        break missingId;
      }

      id = R.id.tvCab;
      TextView tvCab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCab == null) {
        break missingId;
      }

      id = R.id.tvCompressor;
      TextView tvCompressor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompressor == null) {
        break missingId;
      }

      id = R.id.tvDelay;
      TextView tvDelay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tvMod;
      TextView tvMod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMod == null) {
        break missingId;
      }

      id = R.id.tvNoiseGate;
      TextView tvNoiseGate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseGate == null) {
        break missingId;
      }

      id = R.id.tvReverb;
      TextView tvReverb = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReverb == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSaveAs;
      TextView tvSaveAs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAs == null) {
        break missingId;
      }

      id = R.id.tvWah;
      TextView tvWah = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWah == null) {
        break missingId;
      }

      id = R.id.vC;
      // No cast here, unlike the typed lookups above, so only a null result can stop the binding
      // at this point.
      View vC = ViewBindings.findChildViewById(rootView, id);
      if (vC == null) {
        break missingId;
      }

      id = R.id.vC2;
      View vC2 = ViewBindings.findChildViewById(rootView, id);
      if (vC2 == null) {
        break missingId;
      }

      id = R.id.vC3;
      View vC3 = ViewBindings.findChildViewById(rootView, id);
      if (vC3 == null) {
        break missingId;
      }

      id = R.id.vC4;
      View vC4 = ViewBindings.findChildViewById(rootView, id);
      if (vC4 == null) {
        break missingId;
      }

      id = R.id.vL;
      View vL = ViewBindings.findChildViewById(rootView, id);
      if (vL == null) {
        break missingId;
      }

      id = R.id.vL2;
      View vL2 = ViewBindings.findChildViewById(rootView, id);
      if (vL2 == null) {
        break missingId;
      }

      id = R.id.vL3;
      View vL3 = ViewBindings.findChildViewById(rootView, id);
      if (vL3 == null) {
        break missingId;
      }

      id = R.id.vL4;
      View vL4 = ViewBindings.findChildViewById(rootView, id);
      if (vL4 == null) {
        break missingId;
      }

      id = R.id.vL5;
      View vL5 = ViewBindings.findChildViewById(rootView, id);
      if (vL5 == null) {
        break missingId;
      }

      // Reached only after all 31 lookups returned non-null; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentGuitarPresetPageBinding((ConstraintLayout) rootView, gLine, gSaveArea,
          ivAmp, ivCab, ivCompressor, ivDelay, ivMod, ivNoiseGate, ivReverb, ivWah, llAmp, llCab,
          tvAmp, tvCab, tvCompressor, tvDelay, tvMod, tvNoiseGate, tvReverb, tvSave, tvSaveAs,
          tvWah, vC, vC2, vC3, vC4, vL, vL2, vL3, vL4, vL5);
    }
    // getResourceName turns the id left by the break into its package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
