/*
 * Wraps the submit-feedback layout so callers reach its views through typed fields instead of
 * repeated lookups. inflate builds a tree from R.layout.frag_submit_feedback and passes its root
 * to bind. bind finds every required child by id, fails on the first one that is absent, and then
 * builds an instance whose final fields all point into that one tree. The header child is held as
 * an ItemNavigationBarBinding rather than as a raw view, and getRoot hands back the top
 * LinearLayout for display.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragSubmitFeedbackBinding implements ViewBinding {
  /**
   * Top of the tree this binding wraps; it is private and returned by getRoot, and it is typed as
   * LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMusicService;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etSubject;

  @NonNull
  public final RelativeLayout rlIssueType;

  @NonNull
  public final TextView settingMusicService;

  @NonNull
  public final TextView tvIssueLabel;

  @NonNull
  public final TextView tvIssueType;

  @NonNull
  public final TextView tvdescrip;

  /**
   * Nested binding for the header include, so the header's own children are reached through
   * vheader and not through this class.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null in the
   * same tree.
   */
  private FragSubmitFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etDesc,
      @NonNull EditText etEmail, @NonNull EditText etMusicService, @NonNull EditText etName,
      @NonNull EditText etSubject, @NonNull RelativeLayout rlIssueType,
      @NonNull TextView settingMusicService, @NonNull TextView tvIssueLabel,
      @NonNull TextView tvIssueType, @NonNull TextView tvdescrip,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.etDesc = etDesc;
    this.etEmail = etEmail;
    this.etMusicService = etMusicService;
    this.etName = etName;
    this.etSubject = etSubject;
    this.rlIssueType = rlIssueType;
    this.settingMusicService = settingMusicService;
    this.tvIssueLabel = tvIssueLabel;
    this.tvIssueType = tvIssueType;
    this.tvdescrip = tvdescrip;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSubmitFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSubmitFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout root itself and not the parent;
    // a non-null parent still supplies layout parameters, and attaching happens separately below.
    View root = inflater.inflate(R.layout.frag_submit_feedback, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSubmitFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a null result breaks out with id naming exactly
    // the missing view; checks run in this fixed order and only the first missing view is
    // reported.
    missingId: {
      id = R.id.et_desc;
      EditText etDesc = rootView.findViewById(id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_music_service;
      EditText etMusicService = rootView.findViewById(id);
      if (etMusicService == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_subject;
      EditText etSubject = rootView.findViewById(id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.rl_issue_type;
      RelativeLayout rlIssueType = rootView.findViewById(id);
      if (rlIssueType == null) {
        break missingId;
      }

      id = R.id.setting_Music_Service_;
      TextView settingMusicService = rootView.findViewById(id);
      if (settingMusicService == null) {
        break missingId;
      }

      id = R.id.tv_issue_label;
      TextView tvIssueLabel = rootView.findViewById(id);
      if (tvIssueLabel == null) {
        break missingId;
      }

      id = R.id.tv_issue_type;
      TextView tvIssueType = rootView.findViewById(id);
      if (tvIssueType == null) {
        break missingId;
      }

      id = R.id.tvdescrip;
      TextView tvdescrip = rootView.findViewById(id);
      if (tvdescrip == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Reached only once the header view exists; the nested bind then resolves the header's own
      // children.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // If the layout root is not a LinearLayout, this cast throws ClassCastException even though
      // every lookup passed.
      return new FragSubmitFeedbackBinding((LinearLayout) rootView, etDesc, etEmail,
          etMusicService, etName, etSubject, rlIssueType, settingMusicService, tvIssueLabel,
          tvIssueType, tvdescrip, binding_vheader);
    }
    // Turns the numeric id into a name of the form package:id/entry, so a missing et_email is
    // reported as et_email and not as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
