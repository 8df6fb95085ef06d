/*
 * Gives typed access to the submit-request layout: inflate builds the tree from
 * R.layout.frag_submit_request and passes its root to bind. bind resolves thirteen required
 * children by id in a fixed order. It builds the binding only when all thirteen are present; the
 * first absent one is turned into an exception naming its resource. None of the children is
 * wrapped in a nested binding, so every field is a plain widget reference into the same tree.
 * getRoot returns the LinearLayout at the top.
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

public final class FragSubmitRequestBinding implements ViewBinding {
  /**
   * Root of the wrapped tree, exposed only through getRoot; bind casts the inflated root to
   * LinearLayout to fill it.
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
  public final RelativeLayout rlRetailer;

  @NonNull
  public final TextView settingDescription;

  @NonNull
  public final TextView settingIssueType;

  @NonNull
  public final TextView settingMusicService;

  @NonNull
  public final TextView settingRetailer;

  @NonNull
  public final TextView tvIssueType;

  @NonNull
  public final TextView tvRetailer;

  /**
   * Private so that only bind creates instances, after confirming that each argument exists;
   * several parameters share a type, so the argument order in bind must match this list.
   */
  private FragSubmitRequestBinding(@NonNull LinearLayout rootView, @NonNull EditText etDesc,
      @NonNull EditText etEmail, @NonNull EditText etMusicService, @NonNull EditText etName,
      @NonNull EditText etSubject, @NonNull RelativeLayout rlIssueType,
      @NonNull RelativeLayout rlRetailer, @NonNull TextView settingDescription,
      @NonNull TextView settingIssueType, @NonNull TextView settingMusicService,
      @NonNull TextView settingRetailer, @NonNull TextView tvIssueType,
      @NonNull TextView tvRetailer) {
    this.rootView = rootView;
    this.etDesc = etDesc;
    this.etEmail = etEmail;
    this.etMusicService = etMusicService;
    this.etName = etName;
    this.etSubject = etSubject;
    this.rlIssueType = rlIssueType;
    this.rlRetailer = rlRetailer;
    this.settingDescription = settingDescription;
    this.settingIssueType = settingIssueType;
    this.settingMusicService = settingMusicService;
    this.settingRetailer = settingRetailer;
    this.tvIssueType = tvIssueType;
    this.tvRetailer = tvRetailer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSubmitRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: nothing is attached, and the root's layout parameters
    // have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSubmitRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the returned view is the layout root; when a parent is given, it
    // only supplies layout parameters, and addView below does the attaching.
    View root = inflater.inflate(R.layout.frag_submit_request, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSubmitRequestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so breaking out of this block leaves it set to the first
    // view that was not found; later ids are never checked once one is missing.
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

      id = R.id.rl_retailer;
      RelativeLayout rlRetailer = rootView.findViewById(id);
      if (rlRetailer == null) {
        break missingId;
      }

      id = R.id.setting_Description_;
      TextView settingDescription = rootView.findViewById(id);
      if (settingDescription == null) {
        break missingId;
      }

      id = R.id.setting_Issue_Type_;
      TextView settingIssueType = rootView.findViewById(id);
      if (settingIssueType == null) {
        break missingId;
      }

      id = R.id.setting_Music_Service_;
      TextView settingMusicService = rootView.findViewById(id);
      if (settingMusicService == null) {
        break missingId;
      }

      id = R.id.setting_Retailer_;
      TextView settingRetailer = rootView.findViewById(id);
      if (settingRetailer == null) {
        break missingId;
      }

      id = R.id.tv_issue_type;
      TextView tvIssueType = rootView.findViewById(id);
      if (tvIssueType == null) {
        break missingId;
      }

      id = R.id.tv_retailer;
      TextView tvRetailer = rootView.findViewById(id);
      if (tvRetailer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragSubmitRequestBinding((LinearLayout) rootView, etDesc, etEmail, etMusicService,
          etName, etSubject, rlIssueType, rlRetailer, settingDescription, settingIssueType,
          settingMusicService, settingRetailer, tvIssueType, tvRetailer);
    }
    // Resolves the failing id to its package:id/entry name for the message, so a missing
    // rl_retailer is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
