package com.galsaza.action.deezer;

import static org.junit.Assert.assertEquals;

import com.galsaza.model.deezer.DeezerLoginUserInfoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Deezer sign-in: a refused sign-in reports its error and nothing else; an accepted one carries
 * the account the requests are signed with.
 */
@RunWith(RobolectricTestRunner.class)
public class DeezerSignInReplyTest {

    @Test
    public void refusedAndAcceptedSignIn() {
        DeezerLoginUserInfoItem refused = (DeezerLoginUserInfoItem) DeezerLoginRequest.parseLoginUserInfoResult(
                "{\"error\":\"1\",\"message\":\"bad password\",\"user_name\":\"ann\"}");
        assertEquals("bad password", refused.message);
        assertEquals("", refused.user_name);

        DeezerLoginUserInfoItem accepted = (DeezerLoginUserInfoItem) DeezerLoginRequest.parseLoginUserInfoResult(
                "{\"user_name\":\"ann\",\"access_token\":\"tok\",\"deezer_secret\":\"s\"}");
        assertEquals("", accepted.error);
        assertEquals("ann", accepted.user_name);
        assertEquals("tok", accepted.access_token);
    }
}
