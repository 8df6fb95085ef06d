/*
 * Binds twelve required views of its layout to public final fields: four EditText inputs, four
 * TextViews, a Button, a LinearLayout, a PTRScrollView from the pull-to-refresh library, and a
 * header held as an ItemNavigationBarBinding. Callers use either inflate overload or call bind on
 * an existing tree. bind checks all twelve in alphabetical order of their IDs and returns a holder
 * only when all are present. Any absent view stops binding with a NullPointerException carrying
 * that view's resource name, so no partly filled instance can exist.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.R;

public final class FragPandoraLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other fields, the header is a nested binding over the vheader view, so its children
   * are reached through this object rather than looked up again.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final EditText vpandoraAgent;

  @NonNull
  public final LinearLayout vpandoraAgentHide;

  @NonNull
  public final TextView vpandoraCountryHintAgent;

  @NonNull
  public final TextView vpandoraLabel;

  @NonNull
  public final Button vpandoraLogin;

  @NonNull
  public final EditText vpandoraName;

  @NonNull
  public final TextView vpandoraOpen;

  @NonNull
  public final EditText vpandoraPort;

  @NonNull
  public final EditText vpandoraPwd;

  @NonNull
  public final TextView vpandoraRegAccount;

  /**
   * Typed as PTRScrollView; the view with ID vscroller must be that class or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PTRScrollView vscroller;

  /**
   * Parameter order matches the field order and the argument list in bind. Several parameters
   * share a type (four EditTexts, four TextViews), so a swapped pair still compiles. Any new view
   * must keep parameters and arguments aligned.
   */
  private FragPandoraLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ItemNavigationBarBinding vheader, @NonNull EditText vpandoraAgent,
      @NonNull LinearLayout vpandoraAgentHide, @NonNull TextView vpandoraCountryHintAgent,
      @NonNull TextView vpandoraLabel, @NonNull Button vpandoraLogin, @NonNull EditText vpandoraName,
      @NonNull TextView vpandoraOpen, @NonNull EditText vpandoraPort, @NonNull EditText vpandoraPwd,
      @NonNull TextView vpandoraRegAccount, @NonNull PTRScrollView vscroller) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vpandoraAgent = vpandoraAgent;
    this.vpandoraAgentHide = vpandoraAgentHide;
    this.vpandoraCountryHintAgent = vpandoraCountryHintAgent;
    this.vpandoraLabel = vpandoraLabel;
    this.vpandoraLogin = vpandoraLogin;
    this.vpandoraName = vpandoraName;
    this.vpandoraOpen = vpandoraOpen;
    this.vpandoraPort = vpandoraPort;
    this.vpandoraPwd = vpandoraPwd;
    this.vpandoraRegAccount = vpandoraRegAccount;
    this.vscroller = vscroller;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPandoraLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPandoraLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards means the root handed to bind is always
    // the inflated layout itself, never the parent, which is what bind and its LinearLayout cast
    // expect.
    View root = inflater.inflate(R.layout.frag_pandora_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPandoraLoginBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header binding is created before any other lookup, so a missing vheader is reported
      // ahead of every other missing view.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vpandora_agent;
      EditText vpandoraAgent = rootView.findViewById(id);
      if (vpandoraAgent == null) {
        break missingId;
      }

      id = R.id.vpandora_agent_hide;
      LinearLayout vpandoraAgentHide = rootView.findViewById(id);
      if (vpandoraAgentHide == null) {
        break missingId;
      }

      id = R.id.vpandora_country_hint_agent;
      TextView vpandoraCountryHintAgent = rootView.findViewById(id);
      if (vpandoraCountryHintAgent == null) {
        break missingId;
      }

      id = R.id.vpandora_label;
      TextView vpandoraLabel = rootView.findViewById(id);
      if (vpandoraLabel == null) {
        break missingId;
      }

      id = R.id.vpandora_login;
      Button vpandoraLogin = rootView.findViewById(id);
      if (vpandoraLogin == null) {
        break missingId;
      }

      id = R.id.vpandora_name;
      EditText vpandoraName = rootView.findViewById(id);
      if (vpandoraName == null) {
        break missingId;
      }

      id = R.id.vpandora_open;
      TextView vpandoraOpen = rootView.findViewById(id);
      if (vpandoraOpen == null) {
        break missingId;
      }

      id = R.id.vpandora_port;
      EditText vpandoraPort = rootView.findViewById(id);
      if (vpandoraPort == null) {
        break missingId;
      }

      id = R.id.vpandora_pwd;
      EditText vpandoraPwd = rootView.findViewById(id);
      if (vpandoraPwd == null) {
        break missingId;
      }

      id = R.id.vpandora_reg_account;
      TextView vpandoraRegAccount = rootView.findViewById(id);
      if (vpandoraRegAccount == null) {
        break missingId;
      }

      id = R.id.vscroller;
      PTRScrollView vscroller = rootView.findViewById(id);
      if (vscroller == null) {
        break missingId;
      }

      return new FragPandoraLoginBinding((LinearLayout) rootView, binding_vheader, vpandoraAgent,
          vpandoraAgentHide, vpandoraCountryHintAgent, vpandoraLabel, vpandoraLogin, vpandoraName,
          vpandoraOpen, vpandoraPort, vpandoraPwd, vpandoraRegAccount, vscroller);
    }
    // id still holds the last ID assigned before the break. For example, when vpandora_port is
    // absent, vpandora_agent, vpandora_name and the other earlier views were found, and the
    // message ends with the port view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
