/*
 * Shows a prompt that asks the user to log in to Tidal, and can instead check the login state
 * automatically when it resumes. If the static flag is set, onResume hides the prompt and calls
 * clickTidal. That method shows a progress dialog, sets a 20-second fallback that hides it, and
 * requests user info for selectedUUID. The msg field of the reply picks the next fragment: the
 * main page for "Auto_Define", or the login page for "not login" and "action timeout". On a
 * failure the prompt stays and the empty view is shown.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.tidal.TiDalLoginRequest;
import com.galsaza.action.tidal.TiDalSharedPrefer;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.view.pagesmsccontent.FragTabUtils;

public class FragTidalInit extends FragTidalBase implements IInitView {
    private Button vback = null;
    private Button vmore = null;
    private TextView vtitle = null;
    TextView vtxt1;

    private RelativeLayout vContentView = null;
    private Resources mResources = null;

    /**
     * Static, so other code can set it before this fragment resumes. onResume reads it and clears
     * it, so each time it is set triggers only one automatic check.
     */
    public static boolean bLoginRequest = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // cview is kept across view recreation. Inflating and wiring only when it is null means a
        // fragment coming back reuses its views and does not attach its listeners twice.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_init, null);
            initView();
            bindSlots();
            initUtils();
        }

        return cview;
    }

    /**
     * The timeout runnable and both reply callbacks post to this one handler, which is what lets a
     * reply cancel the pending timeout with removeCallbacks.
     */
    private Handler uihd = new Handler();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The prompt is hidden while the check runs, so the user does not see it flash before the
        // next page replaces it.
        if (bLoginRequest) {
            vContentView.setVisibility(View.GONE);
            clickTidal();
            // Cleared after starting the check, so the next resume shows the prompt normally.
            bLoginRequest = false;
        } else
            vContentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        vContentView = (RelativeLayout) cview.findViewById(R.id.vcontentview);
        vback = (Button) cview.findViewById(R.id.vback);
        vtxt1 = (TextView) cview.findViewById(R.id.vtxt1);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);

        if (null != vtxt1)
            vtxt1.setText(SkinResourcesUtils.getString("tidal_Please_login_tidal_"));
        // vmore serves as the login button: its text is the formatted "tidal_Login" string, and
        // its background is cleared below.
        vmore.setText(SkinResourcesUtils.getStringFormatAa(SkinResourcesUtils.getString("tidal_Login")));
        initPageView(cview);
        vmore.setBackground(null);
        vtitle.setText(SkinResourcesUtils.getString("tidal_Please_login_tidal_"));
    }

    @Override
    public void bindSlots() {
        vmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTiDalLogin frag = new FragTiDalLogin();
                // Puts the login page into the vfrag container. In the music content pager
                // activity the fragment stack is also cleared after the replace.
                FragTabUtils.replaceFrag(getActivity(), R.id.vfrag, frag, false);

                if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(getActivity()))
                    FragTabUtils.clearFragmentStack(getActivity());


            }
        });

        vback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
    }


    private void clickTidal() {
        String strWaitMsg = SkinResourcesUtils.getString("tidal_Loading____");
        ZentaliaApplication.me.showProgDlg(getActivity(), true, strWaitMsg);
//        Show loading; hide it again if no reply comes within 20 seconds.
        final Runnable hideTimeout = new Runnable() {
            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        };
        // 20000 ms is 20 s; the dialog closes after that even if no reply has come.
        uihd.postDelayed(hideTimeout, 20000L);

        TiDalLoginRequest.getInstance().getUserInfo(selectedUUID, "Tidal", new TiDalLoginRequest.IGetUserInfoListener() {
            @Override
            public void onSuccess(final TiDalGetUserInfoItem item) {
//            Open the main page when logged in, otherwise the login page.

                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                // The dialog is closed directly on success, and the fallback is removed so it does
                // not run later over the next page.
                if (uihd == null) return;
                uihd.removeCallbacks(hideTimeout);
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        // The post runs later, so the fragment may have been detached by then;
                        // with no activity, navigation is skipped.
                        if (getActivity() == null) return;
                        if (item.msg.equals("Auto_Define")) {
                            TiDalSharedPrefer.getInstance().saveUserInfo(selectedUUID, item);
                            if (item == null)
                                return;
                            FragTiDalMain frag = new FragTiDalMain();
                            frag.setUserInfo(item);
                            // Each branch clears the fragment stack first, so the new page does
                            // not sit on top of older pages.
                            FragTabUtils.clearFragmentStack(getActivity());
                            // bAlarmMode comes from the base class; only when it is false are all
                            // content views removed before the replace.
                            if (!bAlarmMode)
                                FragTabUtils.removeAllContentView(getActivity());
                            FragTabUtils.replaceFrag(getActivity(), R.id.vfrag, frag, false);
                        } else if (item.msg.equals("not login")) {
                            vContentView.setVisibility(View.VISIBLE);
                            FragTiDalLogin frag = new FragTiDalLogin();
                            FragTabUtils.clearFragmentStack(getActivity());
                            if (!bAlarmMode)
                                FragTabUtils.removeAllContentView(getActivity());
                            FragTabUtils.replaceFrag(getActivity(), R.id.vfrag, frag, false);

                        } else if (item.msg.equals("action timeout")) {
                            FragTiDalLogin frag = new FragTiDalLogin();
                            FragTabUtils.clearFragmentStack(getActivity());
                            if (!bAlarmMode)
                                FragTabUtils.removeAllContentView(getActivity());
                            FragTabUtils.replaceFrag(getActivity(), R.id.vfrag, frag, false);
                        }


                    }
                });


            }

            @Override
            public void onFailure(Throwable error) {
                if (uihd == null) return;
                uihd.removeCallbacks(hideTimeout);
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the success path, this path closes the dialog only inside the
                        // posted runnable and also skips a destroyed activity. It then shows the
                        // prompt again together with the empty view.
                        if (getActivity() == null || getActivity().isDestroyed()) return;
                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                        vContentView.setVisibility(View.VISIBLE);
                        showEmptyView(true);
                    }
                });

            }
        });
    }


}
