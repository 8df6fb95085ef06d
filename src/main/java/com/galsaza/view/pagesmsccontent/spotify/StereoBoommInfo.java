package com.galsaza.view.pagesmsccontent.spotify;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.IInitView;
import com.galsaza.utils.FixMemory;

public class StereoBoommInfo extends Activity implements IInitView {
    Button vBack = null;
    Button vMore = null;
    TextView vTitle = null;
    TextView vtxt_label ;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must follow setContentView, since findViewById returns null before a layout is
		// set.
		setContentView(R.layout.stereoboomm_notice);
        initView();
		bindSlots();
        initUtils();
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper receives this activity after the platform's own teardown has run.
        FixMemory.fixInputMethodManagerLeak(this);
    }

    @Override
    public void initView() {
        vBack = (Button) findViewById(R.id.vback);
        vTitle = (TextView) findViewById(R.id.vtitle);
        vtxt_label=(TextView)findViewById(R.id.vtxt_label);
        // The full disclaimer text is itself the lookup key for SkinResourcesUtils.getString, so
        // changing one character changes the key; the label is only filled if the layout has it.
        if(vtxt_label!=null)vtxt_label.setText(SkinResourcesUtils.getString("Copyright © 2016 TE GROUP NV\n\n\n\nThese terms and conditions give the rights to use certain features on your device. You must agree to these terms and conditions before using the device. Your use of the device confirms or constitutes your agreement to be bound by these terms and conditions. If you do not agree to these terms and conditions, you may return your device to the point of purchase within 7 or 14 days from the purchase date. These terms and conditions do not replace any terms, disclaimers or conditions which were provided with your purchase. All such terms, conditions and disclaimers remain in full force.\n\n\nYou must have a valid age to use and confirm the terms and conditions, at least 14 years, depending on the country.\n\nYou are not allowed to analyse, modify, engineer or tamper with the software or hardware of the device and connected software or hardware.\n\nYou are solely responsible for the streams of data which you stream to the device. The device is a ‘receiver’ that will be programmed by the user to receive content.\n\nYou (the user of the device) are solely responsible for the follow up of copyright laws, intellectual property or proprietary laws.\n\nTE Group has not any control on the content nor is liable for any selection of content or is not related to any content or its nature or its delivery.\n\nTE Group does not guarantee the accuracy, reliability, completeness of the delivery of content.\n\nTE Group does not guarantee access to any particular stream or content or provider of content.\n\nTE Group has the right to make any change without prior notice to the hardware, software and the agreements, including those terms and conditions\nAll rights reserved.\n\nTE Group will respect your privacy and the privacy laws.\n\nTE Group will not be liable to you or any other party for any damage or loss or interruption or other problem due to the or relating to the (use of) the device.\n\nWarranty will be according to the warranty laws, and never exceed the amount of the purchase of the device.\n\nThe software is provided ‘AS IS’ and gives you the non-exclusive, non-transferrable right to use on 1 device under license. The software is not sold.\n\nFor warranty disclaimer: see www.stereoBoomm.com and the user manual provided with the product.\n\nFor any warranty issue, you can contact support@stereoboomm.com\n\n\n\n"));

        // The title, like the label, is resolved with its English wording as the key.
        vTitle.setText(SkinResourcesUtils.getString("Disclaimer and privacy information"));
        vMore = (Button) findViewById(R.id.vmore);
        // vMore is INVISIBLE rather than GONE, so it keeps its space in the header while showing
        // nothing and taking no clicks.
        vMore.setVisibility(View.INVISIBLE);
    }

    @Override
    public void bindSlots() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back simply finishes; no result is set for the caller.
                finish();
            }
        });
    }

    /**
     * Empty because this screen has no helpers to set up; required by IInitView.
     */
    @Override
    public void initUtils() {
    }

}
