/*
 * Launcher trampoline: onCreate starts Splash2Activity, and the first onResume finishes this
 * activity, so it never remains in the back stack.
 */
package com.galsaza.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galsaza.action.log.print_log.LogsUtil;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context supplies the component, while startActivity is the activity's
        // own method, so no new-task flag is needed.
        startActivity(new Intent(getApplicationContext(), Splash2Activity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogsUtil.v("MUZO-UI", "SplashActivity onResume");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogsUtil.v("MUZO-UI", "SplashActivity onDestroy");
    }
}
