/*
 * Screen that shows the activity_login_with_amazon layout and gets its LoginWithAmazonViewModel
 * from a ViewModelProvider built on this activity's store and the shared BaseViewModelFactory. On
 * creation it sets the layout, logs a UI page event carrying the class's simple name, and calls
 * initRequestContext.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.lwa;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.amazon.identity.auth.device.authorization.api.AuthorizationListener;
import com.quavorio.BaseActivity;
import com.quavorio.BaseViewModelFactory;
import com.quavorio.bar.app.R;
import com.galsaza.action.log.print_log.LogsUtil;

public class LoginWithAmazonActivity extends BaseActivity<LoginWithAmazonViewModel> {
  private static final String TAG = "LoginWithAmazonActivity";
  private RequestContext requestContext;

  @Override
  protected LoginWithAmazonViewModel createViewModel() {
    // Asking the activity's own ViewModelStore returns the same view model instance across
    // configuration changes such as rotation.
    return new ViewModelProvider(getViewModelStore(), BaseViewModelFactory.getInstance())
        .get(LoginWithAmazonViewModel.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login_with_amazon);
    LogsUtil.i("UI", "page=" + this.getClass().getSimpleName() + ":onCreate");
    initRequestContext();
  }


  private void initRequestContext() {
  }


  @Override
  public void onChanged(Object o) {
  }

  private AuthorizationListener authorizationListener = new AuthorizationListener() {
    @Override
    public void onCancel(Bundle bundle) {
    }

    @Override
    public void onError(AuthError error) {
    }

    @Override
    public void onSuccess(Bundle bundle) {
    }
  };


}
