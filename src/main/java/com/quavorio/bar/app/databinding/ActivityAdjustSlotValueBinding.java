/*
 * Binds a ConstraintLayout-rooted layout holding two text views and a VerticalScaleView2, giving
 * typed access to them. Callers either inflate, which creates the view tree and hands it to bind,
 * or call bind on an existing tree; bind looks up each child by id and throws at the first one it
 * cannot find.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.partyband.widget.VerticalScaleView2;

public final class ActivityAdjustSlotValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueName;

  @NonNull
  public final VerticalScaleView2 vsv;

  private ActivityAdjustSlotValueBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvValue,
      @NonNull TextView tvValueName, @NonNull VerticalScaleView2 vsv) {
    this.rootView = rootView;
    this.tvValue = tvValue;
    this.tvValueName = tvValueName;
    this.vsv = vsv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdjustSlotValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdjustSlotValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params; attaching is done
    // by hand below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_adjust_slot_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdjustSlotValueBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup just tried, so a break out of the labelled block leaves
    // it naming the missing view; e.g. if tvValue is found but tvValueName is not, the exception
    // names R.id.tvValueName.
    int id;
    missingId: {
      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tvValueName;
      TextView tvValueName = ViewBindings.findChildViewById(rootView, id);
      if (tvValueName == null) {
        break missingId;
      }

      id = R.id.vsv;
      VerticalScaleView2 vsv = ViewBindings.findChildViewById(rootView, id);
      if (vsv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityAdjustSlotValueBinding((ConstraintLayout) rootView, tvValue, tvValueName,
          vsv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
