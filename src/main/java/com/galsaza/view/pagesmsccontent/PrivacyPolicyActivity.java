/*
 * A blocking privacy notice. The only way to close it is the accept button, which stores the
 * accepted status as true and then finishes the activity. Back presses are ignored.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.PrivacyPolicyStatus;
import com.galsaza.action.log.print_log.LogsUtil;

public class PrivacyPolicyActivity extends Activity {

    private TextView vAccept,vPrivacyPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_privacy_policy);
        LogsUtil.i("UI", "page=" + getClass().getSimpleName() + ":onCreate");
        vAccept = findViewById(R.id.accept);
        vPrivacyPolicy = findViewById(R.id.privacy_policy);

        vAccept.setText(SkinResourcesUtils.getString("Accept"));
        // Passes the whole notice text, including its line breaks and padding spaces, as the
        // argument to getString.
        vPrivacyPolicy.setText(SkinResourcesUtils.getString("PRIVACY POLICY:\n\n\n                                    When using the app your personal data will be collected and used by Technaxx Germany GmbH &amp; Co. KG. Type and scope of data collection can be found in the declaration, which can be accessed at any time in the app.\n\n"));

        vAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is saved before finish, so anything that checks it after this screen
                // closes sees that it was accepted.
                PrivacyPolicyStatus.savePrivacyPolicyStatus(true);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is ignored; the page closes only after accepting.
    }
}
