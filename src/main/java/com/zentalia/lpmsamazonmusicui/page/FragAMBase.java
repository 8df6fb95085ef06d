/*
 * Gives music-source fragments a shared handler for account notifications. The payload is parsed
 * as an LPAccount and ignored unless its source equals "Prime", ignoring case. It is then routed
 * to the helper's logout or account-change callback by notification type. If there is no helper,
 * the payload does not parse, or the type is something else, nothing happens. The method is
 * synchronized, so notifications for the same fragment are handled one at a time.
 */
package com.zentalia.lpmsamazonmusicui.page;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.BaseFragment;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonCore;

public abstract class FragAMBase extends BaseFragment {

    @Override
    public synchronized void updateAccountStatus(LPNotification notification) {
        if (LPMSConfig.sLPMSHelper != null) {
            LPAccount lpAccount = GsonCore.fromJson(notification.getPayload(), LPAccount.class);
            if (lpAccount == null) {
                return;
            }
            if (!"Prime".equalsIgnoreCase(lpAccount.getSource())) {
                return;
            }
            if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT) {
                LPMSConfig.sLPMSHelper.onLogout(FragAMBase.this, notification.getUuid(), lpAccount);
            } else if (notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE) {
                LPMSConfig.sLPMSHelper.onAccountChange(this, notification.getUuid(), lpAccount);
            }
        }
    }
}
