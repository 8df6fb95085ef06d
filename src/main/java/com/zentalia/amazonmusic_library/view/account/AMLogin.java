/*
 * A login screen that shows a web sign-in page inside a WebView and turns its result into a stored
 * token. initValues builds the presenters, configures the WebView and attaches a
 * LoginWebViewClient that receives the client id, secret, redirect URL and this fragment as
 * callback. initData then loads the presenter's URL, so it needs initValues to have run first. The
 * client reports back through loginAndGetTokenSuccess, which saves the token and swaps in
 * PrimeIndex, or through loginOrGetTokenFail, which wipes cookies and reloads. The container id
 * and device id are kept in static Constants fields shared by every instance, so the setters must
 * be called before the login finishes.
 */
package com.zentalia.amazonmusic_library.view.account;

import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.amazonmusic_library.R;
import com.zentalia.amazonmusic_library.base.BaseFragment;
import com.zentalia.amazonmusic_library.bean.AMTokenBean;
import com.zentalia.amazonmusic_library.presenter.account.AMAccessTokenPresenter;
import com.zentalia.amazonmusic_library.presenter.account.AMLoginPresenter;
import com.zentalia.amazonmusic_library.presenter.account.LoginWebViewClient;
import com.zentalia.amazonmusic_library.utils.AMConfig;
import com.zentalia.amazonmusic_library.utils.Constants;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.zentalia.amazonmusic_library.utils.ToolUtils;
import com.zentalia.amazonmusic_library.view.account.iView.IAMLogin;
import com.zentalia.amazonmusic_library.view.index.PrimeIndex;

public class AMLogin extends BaseFragment implements IAMLogin {
    private WebView amazon_music_login_wv;
    private AMLoginPresenter amLoginPresenter;
    private AMAccessTokenPresenter amAccessTokenPresenter;
    private TextView view_head;
    private ImageView back_btn;

    /**
     * Starts empty and is only replaced through setDevice_uuid; the success path passes it to
     * setAccessToken.
     */
    private String device_uuid = "";

    /**
     * Writes both this instance's field and the global Constants.DEVICEUUID, so other code reading
     * the constant sees the last id set on any AMLogin.
     */
    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
        Constants.DEVICEUUID = device_uuid;
    }

    /**
     * Both stay null unless the setters are called; the getters then fall back to the Constants
     * defaults.
     */
    private String client_id;
    private String client_secret;

    /**
     * Stores the container id only in the static Constants.framid; loginAndGetTokenSuccess reads
     * it back to place PrimeIndex and to pass to the token presenter.
     */
    public void setFramid(int framid){
        Constants.framid = framid;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_amazon_music_login;
    }

    @Override
    protected void initValues() {
        amLoginPresenter = new AMLoginPresenter(getActivity(), this);
        amAccessTokenPresenter = new AMAccessTokenPresenter();

        amazon_music_login_wv = (WebView) rootView.findViewById(R.id.amazon_music_login_wv);

        back_btn = (ImageView) rootView.findViewById(R.id.back_btn);
        back_btn.setVisibility(View.VISIBLE);
        // Looked up on the host activity, not rootView, so the header whose text is set below
        // belongs to the activity's layout.
        view_head = (TextView) getActivity().findViewById(R.id.view_head);
        WebSettings settings = amazon_music_login_wv.getSettings();
        // The sign-in page is loaded as a normal web page, so JavaScript and DOM storage are
        // switched on for it.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        amazon_music_login_wv.requestFocus();
        settings.setLoadWithOverviewMode(true);//自适应屏幕
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        // The getters are read once, here, so setClient_id and setClient_secret only take effect
        // if called before initValues runs.
        amazon_music_login_wv.setWebViewClient(new LoginWebViewClient(getActivity(), getClientId(),getClientSecret(), getRedirectUrl(),
                this));
        view_head.setText(getResources()
                .getString(R.string.primemusic_primemusic_Amazon_Login));
    }

    @Override
    protected void initListener() {
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is handed to the global listener; when none is registered the tap does
                // nothing.
                if(AMConfig.mOnPrimeMusicListener != null)
                    AMConfig.mOnPrimeMusicListener.indexBack(getActivity());
            }
        });
    }

    @Override
    protected void initData() {
        Log.d("AMLOGIN",""+amLoginPresenter.getLoadUrl() );
        amazon_music_login_wv.loadUrl(amLoginPresenter.getLoadUrl());
        if(AMConfig.mOnPrimeMusicListener != null)
            AMConfig.mOnPrimeMusicListener.hideMiniBar(true);
    }


    @Override
    public String getClientId() {
        // A null or empty id uses the default; for example, after setClient_id("") this returns
        // Constants.AMAZON_MUSIC_CLIENT_ID.
        return client_id != null && !client_id.isEmpty() ? client_id : Constants.AMAZON_MUSIC_CLIENT_ID;
    }

    @Override
    public String getClientSecret() {
        return client_secret != null && !client_secret.isEmpty() ? client_secret : Constants.AMAZON_MUSIC_SECRET;
    }

    @Override
    public void loginAndGetTokenSuccess(AMTokenBean amTokenBean) {
        // The token is saved locally first, then PrimeIndex replaces this fragment in the same
        // container, and the token is then passed on with that container id and the device id.
        ToolUtils.SaveTokenInfo2Local(getActivity(), amTokenBean);

        PrimeIndex primeIndex = new PrimeIndex();
        primeIndex.setFramid(Constants.framid);
        FragTabUtils.replaceFrag(getActivity(), Constants.framid, primeIndex, false);
        //设置token
        amAccessTokenPresenter.setAccessToken(getActivity(), Constants.framid, device_uuid, amTokenBean);
    }

    @Override
    public void loginOrGetTokenFail() {
        //加载页面
        clearWebViewCache();
        // Cookies are cleared first so the reloaded sign-in page starts without the cookies of the
        // failed attempt.
        amazon_music_login_wv.loadUrl(amLoginPresenter.getLoadUrl());
    }

    /**
     * 清除webview中cookie
     */
    public void clearWebViewCache() {
        // CookieSyncManager has to exist before CookieManager is used on older Android releases;
        // removeAllCookie then drops every cookie of the app's WebViews, not only the login
        // site's.
        CookieSyncManager.createInstance(getActivity());
        CookieManager.getInstance().removeAllCookie();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getRedirectUrl() {
        // Fixed value handed to LoginWebViewClient in initValues together with the client id and
        // secret.
        return "https://a000.vendor.example/alexa.php";
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setClient_secret(String client_secret) {
        this.client_secret = client_secret;
    }
}
