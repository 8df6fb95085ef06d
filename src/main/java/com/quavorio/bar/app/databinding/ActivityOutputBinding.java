/*
 * Binds the output screen's layout to typed references so callers reach its views without repeated
 * lookups. Callers obtain an instance through one of the two inflate methods, which inflate the
 * layout and then hand its root to bind, or through bind directly with a root that has already
 * been inflated. bind looks up each required child in a fixed order and then passes all of them,
 * along with the nested app bar binding, to the private constructor. If any view is absent,
 * construction stops and an exception names the first missing id. Every public field is final and
 * is set once, so the references stay tied to the tree they were found in.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.bar.app.R;
import com.quavorio.partyband.output.OutputRecordButton;
import com.quavorio.partyband.output.RecordWaveView;

public final class ActivityOutputBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree. It stays private and is exposed only through getRoot,
   * which returns the narrower LinearLayout type rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding object for the included app bar, not the app bar view itself; bind builds it
   * from the view found under the appbar id.
   */
  @NonNull
  public final ViewAppbarBinding appbar;

  @NonNull
  public final ConstraintLayout clHighlightFloat;

  @NonNull
  public final AppCompatImageButton ibFlashDrive;

  @NonNull
  public final AppCompatImageButton ibThisPhone;

  @NonNull
  public final ImageView ivCloseFloat;

  @NonNull
  public final LottieAnimationView lavSwitchingThisPhone;

  @NonNull
  public final LinearLayout layoutOutputTo;

  @NonNull
  public final RelativeLayout layoutSeparateOutput;

  @NonNull
  public final OutputRecordButton orb;

  @NonNull
  public final RecyclerView rcListAudioFiles;

  @NonNull
  public final RecordWaveView rwv;

  @NonNull
  public final Switch switchSeparateOutput;

  @NonNull
  public final TextView tvFlashDrive;

  @NonNull
  public final TextView tvNewFlashDriveFile;

  @NonNull
  public final TextView tvRecordDesc;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvRecordTitle;

  @NonNull
  public final TextView tvRecordfilesTitle;

  @NonNull
  public final TextView tvSwitchSeparateOutput;

  @NonNull
  public final TextView tvThisPhone;

  @NonNull
  public final TextView tvWarning;

  /**
   * The constructor is private, so bind is the only way to create an instance. It stores each
   * reference as given without checks, because bind has already rejected every null.
   */
  private ActivityOutputBinding(@NonNull LinearLayout rootView, @NonNull ViewAppbarBinding appbar,
      @NonNull ConstraintLayout clHighlightFloat, @NonNull AppCompatImageButton ibFlashDrive,
      @NonNull AppCompatImageButton ibThisPhone, @NonNull ImageView ivCloseFloat,
      @NonNull LottieAnimationView lavSwitchingThisPhone, @NonNull LinearLayout layoutOutputTo,
      @NonNull RelativeLayout layoutSeparateOutput, @NonNull OutputRecordButton orb,
      @NonNull RecyclerView rcListAudioFiles, @NonNull RecordWaveView rwv,
      @NonNull Switch switchSeparateOutput, @NonNull TextView tvFlashDrive,
      @NonNull TextView tvNewFlashDriveFile, @NonNull TextView tvRecordDesc,
      @NonNull TextView tvRecordTime, @NonNull TextView tvRecordTitle,
      @NonNull TextView tvRecordfilesTitle, @NonNull TextView tvSwitchSeparateOutput,
      @NonNull TextView tvThisPhone, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clHighlightFloat = clHighlightFloat;
    this.ibFlashDrive = ibFlashDrive;
    this.ibThisPhone = ibThisPhone;
    this.ivCloseFloat = ivCloseFloat;
    this.lavSwitchingThisPhone = lavSwitchingThisPhone;
    this.layoutOutputTo = layoutOutputTo;
    this.layoutSeparateOutput = layoutSeparateOutput;
    this.orb = orb;
    this.rcListAudioFiles = rcListAudioFiles;
    this.rwv = rwv;
    this.switchSeparateOutput = switchSeparateOutput;
    this.tvFlashDrive = tvFlashDrive;
    this.tvNewFlashDriveFile = tvNewFlashDriveFile;
    this.tvRecordDesc = tvRecordDesc;
    this.tvRecordTime = tvRecordTime;
    this.tvRecordTitle = tvRecordTitle;
    this.tvRecordfilesTitle = tvRecordfilesTitle;
    this.tvSwitchSeparateOutput = tvSwitchSeparateOutput;
    this.tvThisPhone = tvThisPhone;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root therefore gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of the parent, while
    // parent still supplies layout params. Attachment is then done by hand below.
    View root = inflater.inflate(R.layout.activity_output, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a layout with a missing view throws after its root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOutputBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each of the 21 lookups breaks out of this block when it finds nothing. The constructor is
    // reached only when all of them succeed, and the code after the block only on a failure.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches beneath rootView rather than matching rootView itself, and
      // returns null on no match. The app bar is fetched as a plain View because only its binding
      // is kept.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Wraps the found app bar view in its own binding, which is what the appbar field stores.
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.clHighlightFloat;
      ConstraintLayout clHighlightFloat = ViewBindings.findChildViewById(rootView, id);
      if (clHighlightFloat == null) {
        break missingId;
      }

      id = R.id.ib_flash_drive;
      AppCompatImageButton ibFlashDrive = ViewBindings.findChildViewById(rootView, id);
      if (ibFlashDrive == null) {
        break missingId;
      }

      id = R.id.ib_this_phone;
      AppCompatImageButton ibThisPhone = ViewBindings.findChildViewById(rootView, id);
      if (ibThisPhone == null) {
        break missingId;
      }

      id = R.id.ivCloseFloat;
      ImageView ivCloseFloat = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFloat == null) {
        break missingId;
      }

      id = R.id.lavSwitchingThisPhone;
      LottieAnimationView lavSwitchingThisPhone = ViewBindings.findChildViewById(rootView, id);
      if (lavSwitchingThisPhone == null) {
        break missingId;
      }

      id = R.id.layout_output_to;
      LinearLayout layoutOutputTo = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutputTo == null) {
        break missingId;
      }

      id = R.id.layout_separate_output;
      RelativeLayout layoutSeparateOutput = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeparateOutput == null) {
        break missingId;
      }

      id = R.id.orb;
      OutputRecordButton orb = ViewBindings.findChildViewById(rootView, id);
      if (orb == null) {
        break missingId;
      }

      id = R.id.rc_list_audio_files;
      RecyclerView rcListAudioFiles = ViewBindings.findChildViewById(rootView, id);
      if (rcListAudioFiles == null) {
        break missingId;
      }

      id = R.id.rwv;
      RecordWaveView rwv = ViewBindings.findChildViewById(rootView, id);
      if (rwv == null) {
        break missingId;
      }

      id = R.id.switch_separate_output;
      Switch switchSeparateOutput = ViewBindings.findChildViewById(rootView, id);
      if (switchSeparateOutput == null) {
        break missingId;
      }

      id = R.id.tv_flash_drive;
      TextView tvFlashDrive = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashDrive == null) {
        break missingId;
      }

      id = R.id.tvNewFlashDriveFile;
      TextView tvNewFlashDriveFile = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFlashDriveFile == null) {
        break missingId;
      }

      id = R.id.tv_record_desc;
      TextView tvRecordDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDesc == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_record_title;
      TextView tvRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTitle == null) {
        break missingId;
      }

      id = R.id.tv_recordfiles_title;
      TextView tvRecordfilesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordfilesTitle == null) {
        break missingId;
      }

      id = R.id.tv_switch_separate_output;
      TextView tvSwitchSeparateOutput = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchSeparateOutput == null) {
        break missingId;
      }

      id = R.id.tv_this_phone;
      TextView tvThisPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvThisPhone == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. A root of any other type fails here
      // with ClassCastException even though every child was found.
      return new ActivityOutputBinding((LinearLayout) rootView, binding_appbar, clHighlightFloat,
          ibFlashDrive, ibThisPhone, ivCloseFloat, lavSwitchingThisPhone, layoutOutputTo,
          layoutSeparateOutput, orb, rcListAudioFiles, rwv, switchSeparateOutput, tvFlashDrive,
          tvNewFlashDriveFile, tvRecordDesc, tvRecordTime, tvRecordTitle, tvRecordfilesTitle,
          tvSwitchSeparateOutput, tvThisPhone, tvWarning);
    }
    // Reached only through a break. For example, if tv_record_time is absent, the first fifteen
    // lookups succeed and id is left as R.id.tv_record_time. The message then ends with that id's
    // full resource name, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that carries the resource name, not as
    // a null return, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
