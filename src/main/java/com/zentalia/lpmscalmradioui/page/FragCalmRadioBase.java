/*
 * Base for the Calm Radio pages that handles account notifications by passing logout and
 * account-change events to the global LPMSConfig.sLPMSHelper, along with itself, the notification
 * uuid and the parsed account.
 */
package com.zentalia.lpmscalmradioui.page;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.BaseFragment;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonCore;

public abstract class   FragCalmRadioBase extends BaseFragment {

    @Override
    public synchronized void updateAccountStatus(LPNotification notification) {
        if (LPMSConfig.sLPMSHelper == null) {
            return;
        }
        LPAccount lpAccount = GsonCore.fromJson(notification.getPayload(), LPAccount.class);
        // The payload is parsed as LPAccount JSON; events with an unparseable payload, or with a
        // source other than CalmRadio (compared ignoring case), are dropped.
        if (lpAccount == null || !"CalmRadio".equalsIgnoreCase(lpAccount.getSource())) {
            return;
        }
        if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT) {
            // 退出登录
            LPMSConfig.sLPMSHelper.onLogout(this, notification.getUuid(), lpAccount);
        } else if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE) {
            // 切换登录
            LPMSConfig.sLPMSHelper.onAccountChange(this, notification.getUuid(), lpAccount);
        }
    }


}
