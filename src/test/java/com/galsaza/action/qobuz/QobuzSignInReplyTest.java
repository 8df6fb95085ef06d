package com.galsaza.action.qobuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galsaza.model.qobuz.QobuzGetUserInfoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Qobuz sign-in: the speaker's user info reply decides whether the app counts the user as signed
 * in, and sets the streaming quality the account allows.
 */
@RunWith(RobolectricTestRunner.class)
public class QobuzSignInReplyTest {

    private static final String USER = "{\"user\":{\"id\":\"7\",\"username\":\"ann\",\"credential\":{\"parameters\":"
            + "{\"hires_purchases_streaming\":%s}}},\"user_auth_token\":\"tok\"}";

    @Test
    public void signedInReplyGivesTokenAndQuality() {
        QobuzSharedPreference.getInstance().saveStreamingQuality(-1);
        QobuzGetUserInfoItem item = QobuzRequestAction.parseGetUserInfoResult(String.format(USER, "true"));
        assertEquals("Auto_Define", item.msg);
        assertEquals("tok", item.auth_token);
        assertEquals("ann", item.username);
        // No quality stored yet: hi-res purchase streaming gives 4.
        assertEquals(4, QobuzSharedPreference.getInstance().getStreamingQuality());

        // Without hi-res streaming a stored 4 is capped to CD quality.
        QobuzRequestAction.parseGetUserInfoResult(String.format(USER, "false"));
        assertEquals(2, QobuzSharedPreference.getInstance().getStreamingQuality());
    }

    @Test
    public void timeoutCountsAsNotSignedIn() {
        QobuzGetUserInfoItem item = QobuzRequestAction.parseGetUserInfoResult("{\"msg\":\"action timeout\",\"user_auth_token\":\"tok\"}");
        assertEquals("not login", item.msg);
        assertEquals("", item.auth_token);
        assertNull(QobuzRequestAction.parseGetUserInfoResult("not json"));
    }
}
