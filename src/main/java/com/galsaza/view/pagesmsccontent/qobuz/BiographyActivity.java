/*
 * Shows a biography text passed to this screen in its launching Intent, under a skinned title,
 * with a back button that closes the screen. onCreate sets the layout and a transparent status
 * bar, then runs initView, bindSlots and initUtils in that order, because the later two use views
 * that initView looks up.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.contentview_tintcolor.ContentView;
import com.galsaza.view.contentview_tintcolor.ContentViewImpl;

public class BiographyActivity extends AppCompatActivity implements IInitView, ContentView {
    /**
     * The constant's value is also the Intent extra key that initView reads, so a caller must
     * store the text under this same string.
     */
    public static final String BiographyActivity = "BiographyActivity";
    private TextView vTxt = null;
    private Button vBack = null;
    private TextView vTitle = null;
    private Resources mResources = null;
    private Button vMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_biography);
        StatusBarUtils.setStatusBarFullTransparent(this);
        // initView must follow setContentView, since findViewById only finds views once the layout
        // is set.
        initView();
        bindSlots();
        initUtils();
    }

    @Override
    public void initPageView(View contentview) {
        new ContentViewImpl().initPageView(contentview);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        String biography = getIntent().getStringExtra(BiographyActivity);
        vTxt = (TextView) findViewById(R.id.vtxt1);
        vBack = (Button) findViewById(R.id.vback);
        vMore = (Button) findViewById(R.id.vmore);
        vTitle = (TextView) findViewById(R.id.vtitle);
        // INVISIBLE hides the button but keeps its space in the layout, which GONE would not.
        vMore.setVisibility(View.INVISIBLE);
        vTitle.setText(SkinResourcesUtils.getString("qobuz_Biography"));
        initPageView(findViewById(R.id.vcontent));

        // A missing extra shows an empty text instead of passing null.
        vTxt.setText(biography == null ? "" : biography);
    }

    @Override
    public void bindSlots() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(findViewById(R.id.vcontent), true);
        // The text color is set here after initView, so it replaces whatever color the layout gave
        // the text view.
        vTxt.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
    }
}
