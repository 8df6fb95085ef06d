/*
 * Wraps the submit-ticket layout, whose root is a RelativeLayout, in typed fields. inflate builds
 * the tree from R.layout.frag_submit_ticket and hands the root to bind. bind walks twenty-six ids
 * in a fixed order, and the first null result ends the walk with an exception naming that id.
 * rlContainer is taken from the root itself and not looked up. The header include is wrapped in an
 * ItemNavigationBarBinding, and the remaining children are stored as the widgets or plain Views
 * they are declared as. After a successful bind, every field refers into the same tree that
 * getRoot returns.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragSubmitTicketBinding implements ViewBinding {
  /**
   * Top of the wrapped tree; bind fills it by casting the root to RelativeLayout, and rlContainer
   * holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etCustomerName;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSubject;

  @NonNull
  public final Button feedbackSendAudiopro;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout phoneLayout;

  /**
   * Never searched for: bind assigns the root view here, so this field and getRoot return one and
   * the same view.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvFeedbackBottom;

  @NonNull
  public final TextView tvFeedbackLabel;

  /**
   * Declared as a LinearLayout, so TextView methods are not available on it without a different
   * type in the layout and here.
   */
  @NonNull
  public final LinearLayout tvPhoneHintLayout;

  @NonNull
  public final TextView tvTicketType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeHint;

  /**
   * The vedit and vline fields are typed as plain View, so only View-level properties such as
   * visibility or background can be changed without a cast.
   */
  @NonNull
  public final View veditLine1;

  @NonNull
  public final View veditLine2;

  @NonNull
  public final View veditLine3;

  @NonNull
  public final View veditLine4;

  @NonNull
  public final View veditLine5;

  /**
   * Binding for the header include, built by bind from the view with id vheader so its children
   * are reached through it.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final View vline1;

  @NonNull
  public final View vline2;

  @NonNull
  public final View vline3;

  @NonNull
  public final View vline4;

  @NonNull
  public final View vline5;

  @NonNull
  public final View vline6;

  /**
   * Private so only bind constructs it, once all twenty-seven references exist; eleven parameters
   * are plain View, so swapping two in the call in bind still compiles but binds the wrong views.
   */
  private FragSubmitTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etCustomerName, @NonNull EditText etDesc, @NonNull EditText etEmail,
      @NonNull EditText etPhone, @NonNull EditText etSubject, @NonNull Button feedbackSendAudiopro,
      @NonNull LinearLayout llContent, @NonNull LinearLayout phoneLayout,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvFeedbackBottom,
      @NonNull TextView tvFeedbackLabel, @NonNull LinearLayout tvPhoneHintLayout,
      @NonNull TextView tvTicketType, @NonNull TextView tvTime, @NonNull TextView tvTimeHint,
      @NonNull View veditLine1, @NonNull View veditLine2, @NonNull View veditLine3,
      @NonNull View veditLine4, @NonNull View veditLine5, @NonNull ItemNavigationBarBinding vheader,
      @NonNull View vline1, @NonNull View vline2, @NonNull View vline3, @NonNull View vline4,
      @NonNull View vline5, @NonNull View vline6) {
    this.rootView = rootView;
    this.etCustomerName = etCustomerName;
    this.etDesc = etDesc;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.etSubject = etSubject;
    this.feedbackSendAudiopro = feedbackSendAudiopro;
    this.llContent = llContent;
    this.phoneLayout = phoneLayout;
    this.rlContainer = rlContainer;
    this.tvFeedbackBottom = tvFeedbackBottom;
    this.tvFeedbackLabel = tvFeedbackLabel;
    this.tvPhoneHintLayout = tvPhoneHintLayout;
    this.tvTicketType = tvTicketType;
    this.tvTime = tvTime;
    this.tvTimeHint = tvTimeHint;
    this.veditLine1 = veditLine1;
    this.veditLine2 = veditLine2;
    this.veditLine3 = veditLine3;
    this.veditLine4 = veditLine4;
    this.veditLine5 = veditLine5;
    this.vheader = vheader;
    this.vline1 = vline1;
    this.vline2 = vline2;
    this.vline3 = vline3;
    this.vline4 = vline4;
    this.vline5 = vline5;
    this.vline6 = vline6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSubmitTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached overload: with no parent, the root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSubmitTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; a given parent only
    // supplies layout parameters, and the attach is done by addView.
    View root = inflater.inflate(R.layout.frag_submit_ticket, parent, false);
    // When this is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSubmitTicketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id into id first, so a null result breaks out with id naming that
    // view; only the first missing id in this order is reported.
    missingId: {
      id = R.id.et_customer_name;
      EditText etCustomerName = rootView.findViewById(id);
      if (etCustomerName == null) {
        break missingId;
      }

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

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_subject;
      EditText etSubject = rootView.findViewById(id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.feedback_send_audiopro;
      Button feedbackSendAudiopro = rootView.findViewById(id);
      if (feedbackSendAudiopro == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      // Taken directly from the root without a null check; the cast runs before the later lookups,
      // so a non-RelativeLayout root throws ClassCastException here even if tv_feedback_bottom or
      // later ids are also missing.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_feedback_bottom;
      TextView tvFeedbackBottom = rootView.findViewById(id);
      if (tvFeedbackBottom == null) {
        break missingId;
      }

      id = R.id.tv_feedback_label;
      TextView tvFeedbackLabel = rootView.findViewById(id);
      if (tvFeedbackLabel == null) {
        break missingId;
      }

      id = R.id.tv_phone_hint_layout;
      LinearLayout tvPhoneHintLayout = rootView.findViewById(id);
      if (tvPhoneHintLayout == null) {
        break missingId;
      }

      id = R.id.tv_ticket_type;
      TextView tvTicketType = rootView.findViewById(id);
      if (tvTicketType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_hint;
      TextView tvTimeHint = rootView.findViewById(id);
      if (tvTimeHint == null) {
        break missingId;
      }

      id = R.id.vedit_line1;
      View veditLine1 = rootView.findViewById(id);
      if (veditLine1 == null) {
        break missingId;
      }

      id = R.id.vedit_line2;
      View veditLine2 = rootView.findViewById(id);
      if (veditLine2 == null) {
        break missingId;
      }

      id = R.id.vedit_line3;
      View veditLine3 = rootView.findViewById(id);
      if (veditLine3 == null) {
        break missingId;
      }

      id = R.id.vedit_line4;
      View veditLine4 = rootView.findViewById(id);
      if (veditLine4 == null) {
        break missingId;
      }

      id = R.id.vedit_line5;
      View veditLine5 = rootView.findViewById(id);
      if (veditLine5 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header binding is built midway through the checks; if a later vline lookup fails, it
      // is discarded along with everything else.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vline1;
      View vline1 = rootView.findViewById(id);
      if (vline1 == null) {
        break missingId;
      }

      id = R.id.vline2;
      View vline2 = rootView.findViewById(id);
      if (vline2 == null) {
        break missingId;
      }

      id = R.id.vline3;
      View vline3 = rootView.findViewById(id);
      if (vline3 == null) {
        break missingId;
      }

      id = R.id.vline4;
      View vline4 = rootView.findViewById(id);
      if (vline4 == null) {
        break missingId;
      }

      id = R.id.vline5;
      View vline5 = rootView.findViewById(id);
      if (vline5 == null) {
        break missingId;
      }

      id = R.id.vline6;
      View vline6 = rootView.findViewById(id);
      if (vline6 == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order exactly;
      // rlContainer and the first argument are the same root view.
      return new FragSubmitTicketBinding((RelativeLayout) rootView, etCustomerName, etDesc, etEmail,
          etPhone, etSubject, feedbackSendAudiopro, llContent, phoneLayout, rlContainer,
          tvFeedbackBottom, tvFeedbackLabel, tvPhoneHintLayout, tvTicketType, tvTime, tvTimeHint,
          veditLine1, veditLine2, veditLine3, veditLine4, veditLine5, binding_vheader, vline1,
          vline2, vline3, vline4, vline5, vline6);
    }
    // Maps the failing numeric id to its package:id/entry name, so a missing vline4 is reported by
    // that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
