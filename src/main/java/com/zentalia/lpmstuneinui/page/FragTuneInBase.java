/*
 * Forwards account notifications for TuneIn pages to the shared helper. The payload is parsed as
 * an account, and any account whose source is not newTuneIn is dropped. Logout and account-change
 * types are passed on together with the notification's uuid.
 */
package com.zentalia.lpmstuneinui.page;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.BaseFragment;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonCore;

public abstract class FragTuneInBase extends BaseFragment {
    @Override
    public synchronized void updateAccountStatus(LPNotification notification) {
        if(LPMSConfig.sLPMSHelper!=null){
            LPAccount lpAccount = GsonCore.fromJson(notification.getPayload(), LPAccount.class);
            if(lpAccount!=null){
                if(!"newTuneIn".equalsIgnoreCase(lpAccount.getSource())){
                    return;
                }
                // A newTuneIn account with any other notification type is ignored.
                if(notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT){
                    LPMSConfig.sLPMSHelper.onLogout(this, notification.getUuid(), lpAccount);
                } else if(notification.getType() == LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE){
                    LPMSConfig.sLPMSHelper.onAccountChange(this, notification.getUuid(), lpAccount);
                }
            }
        }
    }
}
