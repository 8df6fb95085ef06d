/*
 * Wraps the views of the fragment_tuner_string layout in one object with typed, final references,
 * so callers reach them without their own lookups. Both inflate overloads build the view tree and
 * hand its root to bind. bind is the one place that finds each child by id, checks it is present
 * and then calls the private constructor. A binding therefore either has every field set or is
 * never created, since bind throws on the first absent view instead of returning a partial result.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.bar.app.R;
import com.quavorio.partyband.tuner.ToneView;

/**
 * Holds the root plus four Group fields, one LottieAnimationView and twenty ToneView fields, all
 * final and assigned once in the constructor; with the class final and its constructor private,
 * bind is the only way to get an instance.
 */
public final class FragmentTunerStringBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to every view it references
   * at once; g6Guitar, gBass and gUkulele are of the same kind.
   */
  @NonNull
  public final Group g33Guitar;

  @NonNull
  public final Group g6Guitar;

  @NonNull
  public final Group gBass;

  @NonNull
  public final Group gUkulele;

  @NonNull
  public final LottieAnimationView lav;

  /**
   * The ToneView fields come in sets named by prefix: six tv33, six tv6, four tvBass and four
   * tvUk, each set numbered from 1.
   */
  @NonNull
  public final ToneView tv33String1;

  @NonNull
  public final ToneView tv33String2;

  @NonNull
  public final ToneView tv33String3;

  @NonNull
  public final ToneView tv33String4;

  @NonNull
  public final ToneView tv33String5;

  @NonNull
  public final ToneView tv33String6;

  @NonNull
  public final ToneView tv6String1;

  @NonNull
  public final ToneView tv6String2;

  @NonNull
  public final ToneView tv6String3;

  @NonNull
  public final ToneView tv6String4;

  @NonNull
  public final ToneView tv6String5;

  @NonNull
  public final ToneView tv6String6;

  @NonNull
  public final ToneView tvBassString1;

  @NonNull
  public final ToneView tvBassString2;

  @NonNull
  public final ToneView tvBassString3;

  @NonNull
  public final ToneView tvBassString4;

  @NonNull
  public final ToneView tvUkString1;

  @NonNull
  public final ToneView tvUkString2;

  @NonNull
  public final ToneView tvUkString3;

  @NonNull
  public final ToneView tvUkString4;

  /**
   * Only stores references; every argument comes from a lookup in bind that passed its null check,
   * so none is null when this runs.
   */
  private FragmentTunerStringBinding(@NonNull ConstraintLayout rootView, @NonNull Group g33Guitar,
      @NonNull Group g6Guitar, @NonNull Group gBass, @NonNull Group gUkulele,
      @NonNull LottieAnimationView lav, @NonNull ToneView tv33String1,
      @NonNull ToneView tv33String2, @NonNull ToneView tv33String3, @NonNull ToneView tv33String4,
      @NonNull ToneView tv33String5, @NonNull ToneView tv33String6, @NonNull ToneView tv6String1,
      @NonNull ToneView tv6String2, @NonNull ToneView tv6String3, @NonNull ToneView tv6String4,
      @NonNull ToneView tv6String5, @NonNull ToneView tv6String6, @NonNull ToneView tvBassString1,
      @NonNull ToneView tvBassString2, @NonNull ToneView tvBassString3,
      @NonNull ToneView tvBassString4, @NonNull ToneView tvUkString1,
      @NonNull ToneView tvUkString2, @NonNull ToneView tvUkString3,
      @NonNull ToneView tvUkString4) {
    this.rootView = rootView;
    this.g33Guitar = g33Guitar;
    this.g6Guitar = g6Guitar;
    this.gBass = gBass;
    this.gUkulele = gUkulele;
    this.lav = lav;
    this.tv33String1 = tv33String1;
    this.tv33String2 = tv33String2;
    this.tv33String3 = tv33String3;
    this.tv33String4 = tv33String4;
    this.tv33String5 = tv33String5;
    this.tv33String6 = tv33String6;
    this.tv6String1 = tv6String1;
    this.tv6String2 = tv6String2;
    this.tv6String3 = tv6String3;
    this.tv6String4 = tv6String4;
    this.tv6String5 = tv6String5;
    this.tv6String6 = tv6String6;
    this.tvBassString1 = tvBassString1;
    this.tvBassString2 = tvBassString2;
    this.tvBassString3 = tvBassString3;
    this.tvBassString4 = tvBassString4;
    this.tvUkString1 = tvUkString1;
    this.tvUkString2 = tvUkString2;
    this.tvUkString3 = tvUkString3;
    this.tvUkString4 = tvUkString4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTunerStringBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and the caller must add it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTunerStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so parent must be non-null
    // whenever attachToParent is true, since parent.addView is called on it.
    View root = inflater.inflate(R.layout.fragment_tuner_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was attached, so the lookups see the same tree
    // in both cases.
    return bind(root);
  }

  @NonNull
  public static FragmentTunerStringBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error path with break;
    // reaching the return means all twenty-five views were found.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first one in this
      // sequence is reported.
      id = R.id.g33Guitar;
      // findChildViewById searches the children of rootView and returns null when no view has the
      // id; the result type is inferred from the variable it is assigned to.
      Group g33Guitar = ViewBindings.findChildViewById(rootView, id);
      if (g33Guitar == null) {
        break missingId;
      }

      id = R.id.g6Guitar;
      Group g6Guitar = ViewBindings.findChildViewById(rootView, id);
      if (g6Guitar == null) {
        break missingId;
      }

      id = R.id.gBass;
      Group gBass = ViewBindings.findChildViewById(rootView, id);
      if (gBass == null) {
        break missingId;
      }

      id = R.id.gUkulele;
      Group gUkulele = ViewBindings.findChildViewById(rootView, id);
      if (gUkulele == null) {
        break missingId;
      }

      id = R.id.lav;
      LottieAnimationView lav = ViewBindings.findChildViewById(rootView, id);
      if (lav == null) {
        break missingId;
      }

      id = R.id.tv33String1;
      ToneView tv33String1 = ViewBindings.findChildViewById(rootView, id);
      if (tv33String1 == null) {
        break missingId;
      }

      id = R.id.tv33String2;
      ToneView tv33String2 = ViewBindings.findChildViewById(rootView, id);
      if (tv33String2 == null) {
        break missingId;
      }

      id = R.id.tv33String3;
      ToneView tv33String3 = ViewBindings.findChildViewById(rootView, id);
      if (tv33String3 == null) {
        break missingId;
      }

      id = R.id.tv33String4;
      ToneView tv33String4 = ViewBindings.findChildViewById(rootView, id);
      if (tv33String4 == null) {
        break missingId;
      }

      id = R.id.tv33String5;
      ToneView tv33String5 = ViewBindings.findChildViewById(rootView, id);
      if (tv33String5 == null) {
        break missingId;
      }

      id = R.id.tv33String6;
      ToneView tv33String6 = ViewBindings.findChildViewById(rootView, id);
      if (tv33String6 == null) {
        break missingId;
      }

      id = R.id.tv6String1;
      ToneView tv6String1 = ViewBindings.findChildViewById(rootView, id);
      if (tv6String1 == null) {
        break missingId;
      }

      id = R.id.tv6String2;
      ToneView tv6String2 = ViewBindings.findChildViewById(rootView, id);
      if (tv6String2 == null) {
        break missingId;
      }

      id = R.id.tv6String3;
      ToneView tv6String3 = ViewBindings.findChildViewById(rootView, id);
      if (tv6String3 == null) {
        break missingId;
      }

      id = R.id.tv6String4;
      ToneView tv6String4 = ViewBindings.findChildViewById(rootView, id);
      if (tv6String4 == null) {
        break missingId;
      }

      id = R.id.tv6String5;
      ToneView tv6String5 = ViewBindings.findChildViewById(rootView, id);
      if (tv6String5 == null) {
        break missingId;
      }

      id = R.id.tv6String6;
      ToneView tv6String6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6String6 == null) {
        break missingId;
      }

      id = R.id.tvBassString1;
      ToneView tvBassString1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBassString1 == null) {
        break missingId;
      }

      id = R.id.tvBassString2;
      ToneView tvBassString2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBassString2 == null) {
        break missingId;
      }

      id = R.id.tvBassString3;
      ToneView tvBassString3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBassString3 == null) {
        break missingId;
      }

      id = R.id.tvBassString4;
      ToneView tvBassString4 = ViewBindings.findChildViewById(rootView, id);
      if (tvBassString4 == null) {
        break missingId;
      }

      id = R.id.tvUkString1;
      ToneView tvUkString1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUkString1 == null) {
        break missingId;
      }

      id = R.id.tvUkString2;
      ToneView tvUkString2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUkString2 == null) {
        break missingId;
      }

      id = R.id.tvUkString3;
      ToneView tvUkString3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUkString3 == null) {
        break missingId;
      }

      id = R.id.tvUkString4;
      ToneView tvUkString4 = ViewBindings.findChildViewById(rootView, id);
      if (tvUkString4 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentTunerStringBinding((ConstraintLayout) rootView, g33Guitar, g6Guitar,
          gBass, gUkulele, lav, tv33String1, tv33String2, tv33String3, tv33String4, tv33String5,
          tv33String6, tv6String1, tv6String2, tv6String3, tv6String4, tv6String5, tv6String6,
          tvBassString1, tvBassString2, tvBassString3, tvBassString4, tvUkString1, tvUkString2,
          tvUkString3, tvUkString4);
    }
    // Reached only through a break, so id still holds the lookup that failed: if tv6String3 is
    // absent, id was set to R.id.tv6String3 just before its null check, and getResourceName turns
    // it into the full package:type/name string placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
