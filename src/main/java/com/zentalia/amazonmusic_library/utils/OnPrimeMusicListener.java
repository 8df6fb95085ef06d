/*
 * The pages reach the host through the static AMConfig.mOnPrimeMusicListener, which the host sets.
 * Callers such as setAccessToken check it for null before use.
 */
package com.zentalia.amazonmusic_library.utils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.amazonmusic_library.model.OnGetCheckListener;
import com.zentalia.amazonmusic_library.view.adapter.NodeItemAdapter;

/**
 * What the Prime Music pages ask of the host app: play and alarm, sign-in on the speaker and
 * sign-out, the explicit filter, purchase, dialogs, loading and error reports.
 */
public interface OnPrimeMusicListener {

    /**
     * Page counts arrive as text, matching NodeInfo's totlePage, while the current page and
     * position are ints.
     */
    void gotoPlay(FragmentActivity fragmentActivity, NodeInfo nodeInfo, NodeInfo nextPlayInfo, int playtype, int currentpage, String totlepage, int pos, String playlistName);

    void setAlarm(FragmentActivity fragmentActivity, NodeInfo nodeInfo, int currentPage, String totalPage, int pos, String playlistName);

    /**
     * tokeninfo is the colon-joined string AMAccessTokenPresenter builds, and uuid is the speaker
     * id whose first 16 characters keyed its encryption.
     */
    void gotoDeviceLogin(FragmentActivity activity, int framid, String tokeninfo, String uuid);

    void gotoLogout(FragmentActivity activity, int framid);

    void setExplicit(Context context, int explicit);

    void showCloseExplicit(FragmentActivity context, NodeItemAdapter adapter);

    void indexBack(FragmentActivity fragmentActivity);

    void amazonMusicRegistration();

    void amazonMusicSubscription();

    /**
     * The chosen button comes back through onGetCheckListener's onCancle or onOption.
     */
    void showDialog(FragmentActivity activity, String title, String msg, String cancletxt, String optiontxt, int explicit, OnGetCheckListener onGetCheckListener);

    void GotoBuy(FragmentActivity fragmentActivity, String obj);

    void showLoading(FragmentActivity fragmentActivity);

    void hideLoading(FragmentActivity fragmentActivity);

    void hideMiniBar(boolean ishide);

    void showErrorReports(FragmentActivity fragmentActivity, String errormsg);
}
