/*
 * Wraps the frag_easy_speaker_enterzip layout under a RelativeLayout root. bind finds three
 * buttons, an EditText, an ImageView, a LinearLayout toolbar and a label, checking each before the
 * private constructor stores it. Both inflate overloads funnel into bind, and getRoot returns the
 * same root that bind received. A missing id or a root of another type stops construction with an
 * exception, so no partly filled binding is returned.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragEasySpeakerEnterzipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button enterzipBtn;

  /**
   * A reference to the live EditText, so reading its text reads the view directly; the binding
   * holds no text of its own.
   */
  @NonNull
  public final EditText enterzipEdit;

  @NonNull
  public final ImageView enterzipSc;

  @NonNull
  public final LinearLayout enterzipToolbar;

  @NonNull
  public final Button skipBtn;

  @NonNull
  public final Button veasyLinkPrev;

  @NonNull
  public final TextView vtxtLabel1;

  private FragEasySpeakerEnterzipBinding(@NonNull RelativeLayout rootView,
      @NonNull Button enterzipBtn, @NonNull EditText enterzipEdit,
      @NonNull ImageView enterzipSc, @NonNull LinearLayout enterzipToolbar,
      @NonNull Button skipBtn, @NonNull Button veasyLinkPrev, @NonNull TextView vtxtLabel1) {
    this.rootView = rootView;
    this.enterzipBtn = enterzipBtn;
    this.enterzipEdit = enterzipEdit;
    this.enterzipSc = enterzipSc;
    this.enterzipToolbar = enterzipToolbar;
    this.skipBtn = skipBtn;
    this.veasyLinkPrev = veasyLinkPrev;
    this.vtxtLabel1 = vtxtLabel1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params are not applied until the caller adds
   * getRoot() to a container.
   */
  @NonNull
  public static FragEasySpeakerEnterzipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the root is added to parent afterwards only when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static FragEasySpeakerEnterzipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_easy_speaker_enterzip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks ids up in declaration order and reports only the first absent one. For example, if
   * skip_btn is missing, the four earlier lookups succeed, id holds skip_btn at the break, and the
   * message names skip_btn.
   */
  @NonNull
  public static FragEasySpeakerEnterzipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.enterzip_btn;
      Button enterzipBtn = rootView.findViewById(id);
      if (enterzipBtn == null) {
        break missingId;
      }

      id = R.id.enterzip_edit;
      // The assignment casts the found view to EditText, so a view with this id but another class
      // throws ClassCastException instead of reaching the null check.
      EditText enterzipEdit = rootView.findViewById(id);
      if (enterzipEdit == null) {
        break missingId;
      }

      id = R.id.enterzip_sc;
      ImageView enterzipSc = rootView.findViewById(id);
      if (enterzipSc == null) {
        break missingId;
      }

      id = R.id.enterzip_toolbar;
      LinearLayout enterzipToolbar = rootView.findViewById(id);
      if (enterzipToolbar == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      Button skipBtn = rootView.findViewById(id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.veasy_link_prev;
      Button veasyLinkPrev = rootView.findViewById(id);
      if (veasyLinkPrev == null) {
        break missingId;
      }

      id = R.id.vtxt_label1;
      TextView vtxtLabel1 = rootView.findViewById(id);
      if (vtxtLabel1 == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a missing view is reported
      // before a wrong root type.
      return new FragEasySpeakerEnterzipBinding((RelativeLayout) rootView, enterzipBtn,
          enterzipEdit, enterzipSc, enterzipToolbar, skipBtn, veasyLinkPrev, vtxtLabel1);
    }
    // Looks up the resource name of the id that broke out, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
