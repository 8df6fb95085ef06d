package com.zentalia.amazonmusic_library.view.account.iView;

import com.zentalia.amazonmusic_library.bean.AMTokenBean;

/**
 * The Amazon sign-in page: the client it signs in for and the outcome of the sign-in.
 */
public interface IAMLogin {

    String getClientId();

    String getClientSecret();

    String getRedirectUrl();

    void loginAndGetTokenSuccess(AMTokenBean amTokenBean);

    void loginOrGetTokenFail();
}
