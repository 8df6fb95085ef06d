/*
 * setAccessToken encrypts both tokens with the first 16 characters of the uuid. It then fetches
 * the profile with the plain access token. Whichever way the fetch ends, one string goes to the
 * host listener, with an empty user id when the profile can't be read. getUserProfile is the
 * shared step and reports through OnGetDataListener on the main thread.
 */
package com.zentalia.amazonmusic_library.presenter.account;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.amazonmusic_library.bean.AMTokenBean;
import com.zentalia.amazonmusic_library.bean.UserProFileBean;
import com.zentalia.amazonmusic_library.model.OnGetDataListener;
import com.zentalia.amazonmusic_library.model.account.AMTokenModel;
import com.zentalia.amazonmusic_library.utils.AMConfig;
import com.zentalia.amazonmusic_library.utils.RetrofitServiceManager;
import com.zentalia.amazonmusic_library.utils.ToolUtils;
import com.zentalia.lpmdpkit.utils.GsonCore;

import java.io.IOException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Hands new Amazon tokens to the speaker: the tokens, encrypted with the speaker's uuid, go with
 * the user's id to the host app's device sign-in.
 */
public class AMAccessTokenPresenter {

    /**
     * The profile's JSON text on success; a failed request or another status is an error.
     */
    public void getUserProfile(String accessToken, final OnGetDataListener listener) {
        // The service is requested with null headers and the profile base URL. The request runs on
        // the io scheduler and its answer is handled on the main thread, so the listener may touch
        // views.
        RetrofitServiceManager.getInstance(null, "https://api.amazon.com/user/").create(AMTokenModel.class)
                .getUserProfile(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Response<ResponseBody>>() {
                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        try {
                            // Only a 200 with a body counts as success. For example, a 401 falls
                            // through to the error below with the text "profile code 401".
                            if (response.code() == 200 && response.body() != null) {
                                listener.onSuccess(response.body().string());
                                return;
                            }
                        } catch (IOException e) {
                            listener.onError(e);
                            return;
                        }
                        listener.onError(new Exception("profile code " + response.code()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures are wrapped, so the listener receives an Exception on
                        // every failure path.
                        listener.onError(new Exception(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Without a host listener or a speaker uuid of at least 16 characters nothing is sent.
     */
    public void setAccessToken(final FragmentActivity activity, final int framid, final String uuid, final AMTokenBean tokenBean) {
        // This returns quietly with no callback, so a 12-character uuid, for example, leaves the
        // sign-in unsent and shows no message.
        if (AMConfig.mOnPrimeMusicListener == null || tokenBean == null || uuid == null || uuid.length() < 16) {
            return;
        }
        // substring(0, 16) relies on the length check above. A 36-character uuid, for example,
        // uses only its first 16 characters as the key.
        String key = uuid.substring(0, 16);
        final String token = ToolUtils.encrypt(tokenBean.getAccess_token(), key, activity);
        final String refreshToken = ToolUtils.encrypt(tokenBean.getRefresh_token(), key, activity);
        // The profile request uses the unencrypted access token; only the encrypted values go into
        // the string sent on.
        getUserProfile(tokenBean.getAccess_token(), new OnGetDataListener() {
            @Override
            public void onSuccess(Object data) {
                UserProFileBean profile = GsonCore.fromJson(String.valueOf(data), UserProFileBean.class);
                // A parse that yields null leaves the user id empty rather than failing.
                send(profile != null ? profile.getUser_id() : "");
            }

            @Override
            public void onError(Exception e) {
                // A failed profile request still sends the tokens, just with an empty username.
                send("");
            }

            private void send(String userId) {
                // The fields are joined by colons in a fixed order, for example
                // username=u1:token=T:refreshToken=R:expires_in=3600, where T and R are the
                // encrypted texts.
                String tokenInfo = "username=" + userId + ":token=" + token + ":refreshToken=" + refreshToken
                        + ":expires_in=" + tokenBean.getExpires_in();
                AMConfig.mOnPrimeMusicListener.gotoDeviceLogin(activity, framid, tokenInfo, uuid);
            }
        });
    }
}
