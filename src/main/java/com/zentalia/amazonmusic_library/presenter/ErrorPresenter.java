/*
 * Refreshes the saved OAuth token. It reads the stored token and posts a refresh_token grant,
 * together with the app's client credentials, to the form-encoded token endpoint. The call runs on
 * the IO scheduler and reports on the main thread. On success the new token is saved and passed to
 * the listener. If no token is saved, or the call fails, the stored token is cleared and the
 * listener gets an error.
 */
package com.zentalia.amazonmusic_library.presenter;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.amazonmusic_library.bean.AMTokenBean;
import com.zentalia.amazonmusic_library.model.OnGetDataListener;
import com.zentalia.amazonmusic_library.model.account.AMTokenModel;
import com.zentalia.amazonmusic_library.utils.Constants;
import com.zentalia.amazonmusic_library.utils.RetrofitServiceManager;
import com.zentalia.amazonmusic_library.utils.ToolUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ErrorPresenter extends BasePresenter{
    public void refreshToken(FragmentActivity activity, OnGetDataListener listener) {
        Map<String, String> header = new HashMap<>();
        header.put("Host", "api.amazon.com");
        header.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        AMTokenModel model = RetrofitServiceManager.getInstance(header, "https://api.amazon.com/auth/o2/token/").create(AMTokenModel.class);
        AMTokenBean tokenInfo = ToolUtils.ReadTokenInfoFromLocal(activity);
        // With no saved token, no request is made and the error is reported at once on the calling
        // thread.
        if (tokenInfo == null) {
            ToolUtils.SaveTokenInfo2Local(activity, null);
            listener.onError(new Exception("刷新失败了"));
            return;
        } else {
            String refresh_token = tokenInfo.getRefresh_token();
            String client_id = Constants.AMAZON_MUSIC_CLIENT_ID;
            String client_secret = Constants.AMAZON_MUSIC_SECRET;
            Map<String, String> query = new HashMap<>();
            query.put("grant_type", "refresh_token");
            query.put("refresh_token", refresh_token);
            query.put("client_id", client_id);
            query.put("client_secret", client_secret);
            Log.d("REFRESH_TOKEN", "client_id=" + client_id);
            // Each map entry becomes one form field of the refresh request.
            model.refreshAmazonToken(query)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<AMTokenBean>() {

                        @Override
                        public void onNext(AMTokenBean amTokenBean) {
                            // Saved before notifying the listener, so the listener can read the
                            // new token from local storage.
                            ToolUtils.SaveTokenInfo2Local(activity, amTokenBean);
                            listener.onSuccess(amTokenBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("REFRESH_TOKEN", e + "");
                            // Once the token is cleared, later refresh attempts fail at the null
                            // check above without a network call.
                            ToolUtils.SaveTokenInfo2Local(activity, null);
                            listener.onError(new Exception("刷新失败了"));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
