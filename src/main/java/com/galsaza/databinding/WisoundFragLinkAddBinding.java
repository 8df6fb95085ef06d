/*
 * Gives typed access to seventeen child views of R.layout.wisound_frag_link_add under a
 * RelativeLayout root: two Buttons, five ImageViews, six TextViews and four RelativeLayouts. Three
 * sets numbered 001 to 003 each pair a TextView, an ImageView point and a RelativeLayout, beside
 * an unnumbered status text and root status layout. inflate builds the tree and passes it to bind.
 * bind looks up every child once by id in declared order and throws a NullPointerException at the
 * first absent one, so a binding is never created with only part of its views.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class WisoundFragLinkAddBinding implements ViewBinding {
  /**
   * Kept private; getRoot hands it out and bind uses it as the search root for every child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevAdd;

  @NonNull
  public final Button btnDevWifiSetting;

  @NonNull
  public final ImageView imgBrand;

  @NonNull
  public final ImageView minuSkullBrand;

  @NonNull
  public final TextView txtHintDevStatus;

  @NonNull
  public final TextView txtHintDevStatus001;

  @NonNull
  public final TextView txtHintDevStatus002;

  @NonNull
  public final TextView txtHintDevStatus003;

  @NonNull
  public final TextView txtSearchHint;

  @NonNull
  public final TextView txtSearchResults;

  @NonNull
  public final ImageView vimgPoint001;

  @NonNull
  public final ImageView vimgPoint002;

  @NonNull
  public final ImageView vimgPoint003;

  @NonNull
  public final RelativeLayout vrootStatusLayout;

  @NonNull
  public final RelativeLayout vstatusLayout001;

  @NonNull
  public final RelativeLayout vstatusLayout002;

  @NonNull
  public final RelativeLayout vstatusLayout003;

  /**
   * Private and only called from bind. Seventeen positional arguments with repeated types (six
   * TextViews, five ImageViews, four RelativeLayouts) mean a reordering compiles but silently puts
   * views in the wrong fields, so argument order must follow the field list.
   */
  private WisoundFragLinkAddBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDevAdd,
      @NonNull Button btnDevWifiSetting, @NonNull ImageView imgBrand,
      @NonNull ImageView minuSkullBrand, @NonNull TextView txtHintDevStatus,
      @NonNull TextView txtHintDevStatus001, @NonNull TextView txtHintDevStatus002,
      @NonNull TextView txtHintDevStatus003, @NonNull TextView txtSearchHint,
      @NonNull TextView txtSearchResults, @NonNull ImageView vimgPoint001,
      @NonNull ImageView vimgPoint002, @NonNull ImageView vimgPoint003,
      @NonNull RelativeLayout vrootStatusLayout, @NonNull RelativeLayout vstatusLayout001,
      @NonNull RelativeLayout vstatusLayout002, @NonNull RelativeLayout vstatusLayout003) {
    this.rootView = rootView;
    this.btnDevAdd = btnDevAdd;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.imgBrand = imgBrand;
    this.minuSkullBrand = minuSkullBrand;
    this.txtHintDevStatus = txtHintDevStatus;
    this.txtHintDevStatus001 = txtHintDevStatus001;
    this.txtHintDevStatus002 = txtHintDevStatus002;
    this.txtHintDevStatus003 = txtHintDevStatus003;
    this.txtSearchHint = txtSearchHint;
    this.txtSearchResults = txtSearchResults;
    this.vimgPoint001 = vimgPoint001;
    this.vimgPoint002 = vimgPoint002;
    this.vimgPoint003 = vimgPoint003;
    this.vrootStatusLayout = vrootStatusLayout;
    this.vstatusLayout001 = vstatusLayout001;
    this.vstatusLayout002 = vstatusLayout002;
    this.vstatusLayout003 = vstatusLayout003;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WisoundFragLinkAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the root gets no layout params from a container until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WisoundFragLinkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false prevents the inflater from attaching; a non-null parent still provides layout params
    // for the root, and addView below attaches only when asked.
    View root = inflater.inflate(R.layout.wisound_frag_link_add, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WisoundFragLinkAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, and this order decides which id is
      // reported when several views are missing; e.g. with both btn_dev_add and vstatus_layout003
      // absent, only btn_dev_add is named.
      id = R.id.btn_dev_add;
      Button btnDevAdd = rootView.findViewById(id);
      if (btnDevAdd == null) {
        break missingId;
      }

      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = rootView.findViewById(id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.img_brand;
      ImageView imgBrand = rootView.findViewById(id);
      if (imgBrand == null) {
        break missingId;
      }

      id = R.id.minuSkull_brand;
      ImageView minuSkullBrand = rootView.findViewById(id);
      if (minuSkullBrand == null) {
        break missingId;
      }

      id = R.id.txt_hint_dev_status;
      TextView txtHintDevStatus = rootView.findViewById(id);
      if (txtHintDevStatus == null) {
        break missingId;
      }

      // findViewById searches the whole subtree of rootView, so these numbered views are found
      // whatever their nesting, but the binding's flat fields do not reflect that nesting.
      id = R.id.txt_hint_dev_status_001;
      TextView txtHintDevStatus001 = rootView.findViewById(id);
      if (txtHintDevStatus001 == null) {
        break missingId;
      }

      id = R.id.txt_hint_dev_status_002;
      TextView txtHintDevStatus002 = rootView.findViewById(id);
      if (txtHintDevStatus002 == null) {
        break missingId;
      }

      id = R.id.txt_hint_dev_status_003;
      TextView txtHintDevStatus003 = rootView.findViewById(id);
      if (txtHintDevStatus003 == null) {
        break missingId;
      }

      id = R.id.txt_search_hint;
      TextView txtSearchHint = rootView.findViewById(id);
      if (txtSearchHint == null) {
        break missingId;
      }

      id = R.id.txt_search_results;
      TextView txtSearchResults = rootView.findViewById(id);
      if (txtSearchResults == null) {
        break missingId;
      }

      id = R.id.vimg_point001;
      ImageView vimgPoint001 = rootView.findViewById(id);
      if (vimgPoint001 == null) {
        break missingId;
      }

      id = R.id.vimg_point002;
      ImageView vimgPoint002 = rootView.findViewById(id);
      if (vimgPoint002 == null) {
        break missingId;
      }

      id = R.id.vimg_point003;
      ImageView vimgPoint003 = rootView.findViewById(id);
      if (vimgPoint003 == null) {
        break missingId;
      }

      // vroot_status_layout is looked up like the rest rather than taken as the root; the root
      // field comes from casting the argument itself.
      id = R.id.vroot_status_layout;
      RelativeLayout vrootStatusLayout = rootView.findViewById(id);
      if (vrootStatusLayout == null) {
        break missingId;
      }

      id = R.id.vstatus_layout001;
      RelativeLayout vstatusLayout001 = rootView.findViewById(id);
      if (vstatusLayout001 == null) {
        break missingId;
      }

      id = R.id.vstatus_layout002;
      RelativeLayout vstatusLayout002 = rootView.findViewById(id);
      if (vstatusLayout002 == null) {
        break missingId;
      }

      id = R.id.vstatus_layout003;
      RelativeLayout vstatusLayout003 = rootView.findViewById(id);
      if (vstatusLayout003 == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast needs the layout root to be a
      // RelativeLayout or throws ClassCastException.
      return new WisoundFragLinkAddBinding((RelativeLayout) rootView, btnDevAdd, btnDevWifiSetting,
          imgBrand, minuSkullBrand, txtHintDevStatus, txtHintDevStatus001, txtHintDevStatus002,
          txtHintDevStatus003, txtSearchHint, txtSearchResults, vimgPoint001, vimgPoint002,
          vimgPoint003, vrootStatusLayout, vstatusLayout001, vstatusLayout002, vstatusLayout003);
    }
    // Only a break gets here; getResourceName turns id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
