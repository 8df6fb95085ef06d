/*
 * Base for the Tidal pages, handling account notifications for all of them. Each payload is parsed
 * as an LPAccount, and anything that fails to parse or is not from the "Tidal" source is dropped.
 * Logout and account-change notifications go to the helper along with this fragment and the
 * notification's uuid; other types are ignored.
 */
package com.zentalia.lpmstidalui.page;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.BaseFragment;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonCore;

public abstract class FragTidalBase extends BaseFragment {

    @Override
    public synchronized void updateAccountStatus(LPNotification notification) {
        if (LPMSConfig.sLPMSHelper != null) {
            LPAccount mLpAccount = GsonCore.fromJson(notification.getPayload(), LPAccount.class);
            if (mLpAccount == null || !"Tidal".equalsIgnoreCase(mLpAccount.getSource())) {
                return;
            }
            if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT)
                LPMSConfig.sLPMSHelper.onLogout(this, notification.getUuid(), mLpAccount);
            else if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE)
                LPMSConfig.sLPMSHelper.onAccountChange(this, notification.getUuid(), mLpAccount);
        }
    }
}
