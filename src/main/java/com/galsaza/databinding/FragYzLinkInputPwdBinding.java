/*
 * Collects the views of the frag_yz_link_input_pwd layout into typed fields: an EditText inside a
 * RelativeLayout box, a ToggleButton with its label, seven text views and the included section
 * bound as EasyLinkStepBtmBinding, all under a RelativeLayout root. inflate builds the tree and
 * delegates to bind, which resolves the eleven lookups in a fixed order. The constructor runs only
 * when every lookup succeeds, so each public field is non-null; otherwise bind throws naming the
 * first missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragYzLinkInputPwdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  @NonNull
  public final EditText editRouterPwd;

  @NonNull
  public final RelativeLayout editRouterPwdBox;

  @NonNull
  public final ToggleButton pwdShower;

  @NonNull
  public final TextView pwdShowerLabel;

  @NonNull
  public final TextView txtDevLogo;

  @NonNull
  public final TextView txtHintCurrRouter;

  @NonNull
  public final TextView txtRouterPwd;

  @NonNull
  public final TextView vhint3;

  @NonNull
  public final TextView vhint4;

  @NonNull
  public final TextView vhint5;

  /**
   * Argument order must match the call in bind exactly, since several neighbouring parameters
   * share the type TextView and a swap would still compile.
   */
  private FragYzLinkInputPwdBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmBinding easyLinkStepBtm, @NonNull EditText editRouterPwd,
      @NonNull RelativeLayout editRouterPwdBox, @NonNull ToggleButton pwdShower,
      @NonNull TextView pwdShowerLabel, @NonNull TextView txtDevLogo,
      @NonNull TextView txtHintCurrRouter, @NonNull TextView txtRouterPwd, @NonNull TextView vhint3,
      @NonNull TextView vhint4, @NonNull TextView vhint5) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.editRouterPwdBox = editRouterPwdBox;
    this.pwdShower = pwdShower;
    this.pwdShowerLabel = pwdShowerLabel;
    this.txtDevLogo = txtDevLogo;
    this.txtHintCurrRouter = txtHintCurrRouter;
    this.txtRouterPwd = txtRouterPwd;
    this.vhint3 = vhint3;
    this.vhint4 = vhint4;
    this.vhint5 = vhint5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragYzLinkInputPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragYzLinkInputPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, which keeps its return value the new root that bind
    // expects; the addView below attaches instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_yz_link_input_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragYzLinkInputPwdBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each step sets id before searching, so a break always leaves id naming the view just missed;
    // e.g. with pwd_shower absent the block exits at that step and the seven text views are not
    // searched.
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The include is bound before edit_router_pwd is searched, so an exception from
      // EasyLinkStepBtmBinding.bind ends bind here.
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.edit_router_pwd;
      EditText editRouterPwd = rootView.findViewById(id);
      if (editRouterPwd == null) {
        break missingId;
      }

      id = R.id.edit_router_pwd_box;
      RelativeLayout editRouterPwdBox = rootView.findViewById(id);
      if (editRouterPwdBox == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      ToggleButton pwdShower = rootView.findViewById(id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.pwd_shower_label;
      TextView pwdShowerLabel = rootView.findViewById(id);
      if (pwdShowerLabel == null) {
        break missingId;
      }

      id = R.id.txt_dev_logo;
      TextView txtDevLogo = rootView.findViewById(id);
      if (txtDevLogo == null) {
        break missingId;
      }

      id = R.id.txt_hint_curr_router;
      TextView txtHintCurrRouter = rootView.findViewById(id);
      if (txtHintCurrRouter == null) {
        break missingId;
      }

      id = R.id.txt_router_pwd;
      TextView txtRouterPwd = rootView.findViewById(id);
      if (txtRouterPwd == null) {
        break missingId;
      }

      id = R.id.vhint3;
      TextView vhint3 = rootView.findViewById(id);
      if (vhint3 == null) {
        break missingId;
      }

      id = R.id.vhint4;
      TextView vhint4 = rootView.findViewById(id);
      if (vhint4 == null) {
        break missingId;
      }

      id = R.id.vhint5;
      TextView vhint5 = rootView.findViewById(id);
      if (vhint5 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eleven lookups pass; any other root type
      // throws ClassCastException here.
      return new FragYzLinkInputPwdBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          editRouterPwd, editRouterPwdBox, pwdShower, pwdShowerLabel, txtDevLogo, txtHintCurrRouter,
          txtRouterPwd, vhint3, vhint4, vhint5);
    }
    // The NullPointerException message is the fixed prefix plus the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
