package com.galsaza.action.deezer;

import static org.junit.Assert.assertEquals;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.deezer.DeezerLoginUserInfoItem;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.dlna.IDlnaQueryListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.galsaza.model.deezer.Option;
import org.json.JSONObject;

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

    @Test
    public void aSignInReplyThatIsNotJsonIsReportedAsAFailure() {
        // The speaker answers the UserLogin with plain text instead of the JSON reply.
        DlnaServiceProvider speaker = new DlnaServiceProvider(new DeviceItem()) {
            @Override
            public void makeDlnaUserLogin(String source, String email, String password, String region,
                                          IDlnaQueryListener listener) {
                listener.onSuccess(Collections.singletonMap("Result", "fail"));
            }
        };
        List<String> heard = new ArrayList<>();
        DeezerLoginRequest.getInstance().getUserLogin(speaker, "Deezer", "ann", "pw", "", new DeezerLoginRequest.DeezerUserInfoListener() {
            @Override
            public void onSuccess(DeezerUserInfoItem result) {
                heard.add("success");
            }

            @Override
            public void onFailure(Throwable e) {
                heard.add("failure");
            }
        });
        assertEquals(Collections.singletonList("failure"), heard);
    }

    @Test
    public void playlistOptionsKeepNamesWithCommasColonsSlashesAndQuotes() throws Exception {
        List<Option> options = DeezerParser.parseOptions(new JSONObject(
                "{\"new\":\"New playlist\",\"123\":\"Rock, Pop: 80s/90s \\\"live\\\"\"}"));
        assertEquals(2, options.size());
        assertEquals("new", options.get(0).id);
        assertEquals("New playlist", options.get(0).name);
        assertEquals("123", options.get(1).id);
        assertEquals("Rock, Pop: 80s/90s \"live\"", options.get(1).name);
    }
}
