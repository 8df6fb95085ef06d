/*
 * Provides a settings screen that lists setting items in a ListView through a
 * `SettingActivityAdapter`. It dispatches each tap on the item's `mCompareTxt` key. Some keys add
 * a fragment into the `vcontent` container, such as the version page or `FAQFragment` for the FAQ,
 * privacy and terms pages. The product support key opens an address in an external viewer.
 * `getItemsList` currently builds only the version item. Navigation colours from `GlobalUIConfig`
 * are applied after the views and listeners are set up.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.app.IInitView;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragTabUtils;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

public class LocalSettingActivity extends AppCompatActivity implements IInitView {
    private TextView tvTitle = null;
    private Button vBack = null;
    ListView vListView;
    private Button vMore;
    SettingActivityAdapter adapter;
    public final static String LocalSettingActivityKey = "LocalSettingActivityKey";
    View headerView;
    RelativeLayout rlContenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_local_settings);
        // `initView` must run first, because `bindSlots` attaches the click listener to the
        // adapter created there.
        initView();
        bindSlots();
        initUtils();
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.vtitle);
        vBack = (Button) findViewById(R.id.vback);
        vMore = (Button) this.findViewById(R.id.vmore);
        headerView = this.findViewById(R.id.vheader);
        vListView = (ListView) this.findViewById(R.id.vlist);
        rlContenter = (RelativeLayout) findViewById(R.id.rl_container);

        // The "more" button is hidden but keeps its space in the layout.
        vMore.setVisibility(View.INVISIBLE);

        String setting = SkinResourcesUtils.getString("content_Settings");
        tvTitle.setText(setting);

        // The adapter gets the application context, not the activity, and receives the item list
        // before being attached to the list view.
        adapter = new SettingActivityAdapter(this.getApplicationContext());
        adapter.setCurrList(getItemsList());
        vListView.setAdapter(adapter);
    }

    /**
     * 获得设置项列表
     */
    private List<SettingActItem> getItemsList() {
        List<SettingActItem> list = new ArrayList<SettingActItem>();

        SettingActItem item = new SettingActItem();
        // The title comes from the skin and the description is the app version. "compare ver" is
        // the key that `onItemClicked` matches to open the version page.
        item.mTitle = SkinResourcesUtils.getString("setting_Ver");
        item.mDiscription = WAApplication.me.getVersion();
        item.mCompareTxt = "compare ver";
        list.add(item);
        return list;
    }

    @Override
    public void bindSlots() {
        vBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                LocalSettingActivity.this.finish();
            }
        });

        adapter.setOnItemClickImpListener(new SettingActivityAdapter.OnItemClickImp() {

            @Override
            public void onItemClick(int position, SettingActItem item) {
                onItemClicked(position, item);
            }
        });
    }

    /**
     * item点击事件的操作
     */
    private void onItemClicked(int position, SettingActItem item) {
        // A null item is ignored; any other item must carry a non-null `mCompareTxt`, because the
        // key is compared with `equals` on it.
        if (item == null) {
            return;
        }
        // A key with an empty branch or no matching branch does nothing.
        if (item.mCompareTxt.equals("compare about")) {
        } else if (item.mCompareTxt.equals("compare ver")) {
            goVerName();
        } else if (item.mCompareTxt.equals("compare feedback")) {

        } else if (item.mCompareTxt.equals("compare eula")) {
            goEULA();
        } else if (item.mCompareTxt.equals("compare faq")) {
            // The FAQ title is the skin string in upper case, for example "Faq" shown as "FAQ".
            String title = SkinResourcesUtils.getString("setting_FAQ").toUpperCase();
            String url = "https://faq.vendor.example:5679/";
            if (TextUtils.isEmpty(url)) return;
            gotoFAQ(title, url);
        } else if (item.mCompareTxt.equals("compare network module")) {
        } else if (item.mCompareTxt.equals("compare eula")) {
            goEULA();
        } else if (item.mCompareTxt.equals("product support")) {
            goProductSupport();
        } else if (item.mCompareTxt.equals("COMPARE_OPEN_SOURCE_LICENSES")) {
            gotoLicenses();
        } else if (item.mCompareTxt.equals("COMPARE_PRIVACY")) {
            // The privacy and terms pages reuse `FAQFragment`, with the item's title and an
            // address read from the skin.
            String url = SkinResourcesUtils.getString("sansi_privacy_url");
            gotoFAQ(item.mTitle, url);
        } else if (item.mCompareTxt.equals("COMPARE_TERMS_OF_USE")) {
            String url = SkinResourcesUtils.getString("sansi_terms_url");
            gotoFAQ(item.mTitle, url);
        }

    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    /**
     * @Description: 进入版本详情界面
     */
    private void goVerName() {
        LogoFragment logo = new LogoFragment();
        // The version page is added as a fragment over the list in the `vcontent` container.
        FragTabUtils.addFrag(this, R.id.vcontent, logo, true);
    }

    private void goEULA() {
    }

    private void gotoLicenses() {
    }


    public void goProductSupport() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Opens the support page in whatever app handles web links, outside this activity.
        Uri content_url = Uri.parse("http://support.vendor.example/productsupport.html");
        intent.setData(content_url);
        startActivity(intent);
    }

    private void gotoFAQ(String title, String url) {
        FAQFragment frag = new FAQFragment();
        frag.setTitle(title);
        // The title and address are set before the fragment is added, because it reads them when
        // its view is created.
        frag.setFAQ_URL(url);
        FragTabUtils.addFrag(LocalSettingActivity.this, R.id.vcontent, frag, true);
    }

    private void updateNormalViewTheme() {
        if (headerView != null) {
            headerView.setBackgroundColor(GlobalUIConfig.color_info_navigationbar_bg);
        }
        if (tvTitle != null) {
            tvTitle.setTextColor(GlobalUIConfig.color_info_navigationbar_title);
        }
        if (rlContenter != null) {
            rlContenter.setBackgroundColor(GlobalUIConfig.color_info_content_bg);

        }


        // The back button gets a tinted background and the same colour list for its text, so both
        // follow the default and pressed colours.
        Drawable normal = WAApplication.me.getResources().getDrawable(R.drawable.select_icon_menu_back);
        normal = SkinResourcesUtils.getWrapDrawable(normal);
        ColorStateList cl = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_info_navigationbar_back_default, GlobalUIConfig.color_info_navigationbar_back_select);
        if (cl != null && normal != null) {
            normal = SkinResourcesUtils.getTintListDrawable(normal, cl);
            vBack.setTextColor(cl);
            vBack.setBackground(normal);
        }

    }

    private void updateTheme() {
        updateNormalViewTheme();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the default handling, which pops added fragments before closing the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}
