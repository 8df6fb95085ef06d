/*
 * Looks up a device's voice locales from the Alexa device-locale web service by serial number and
 * product id. The locales are kept as one VoiceLanguage in the voiceLanguage field and later
 * written to the device through WirelessConnector.setVoiceLanguage. That field is the shared
 * state: requestLanguageFromAmazon fills it and setDeviceLanguage reads it, so the lookup must
 * succeed first or setDeviceLanguage only logs and returns. Both flows run on the io scheduler,
 * report on the main thread and hand their subscriptions to the base class's add.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.lwa;

import android.text.TextUtils;
import android.util.Log;

import com.quavorio.BaseViewModel;
import com.quavorio.WirelessConnector;
import com.quavorio.bean.AuthDevice;
import com.quavorio.bean.VoiceLanguage;
import com.galsaza.action.DeviceSettingActionCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class LoginWithAmazonViewModel extends BaseViewModel {
    public void requestLanguageFromAmazon(String sn, String productId) {

        // sn and productId fill the two %s placeholders in order, and asString emits the response
        // body once.
        RxHttp.get("https://alexa-voice-service-setup.amazon.com/device-locale?deviceSerialNumber=%s&productId=%s", sn, productId)
                .asString()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        Log.d("AlexaVoiceAssistantFragment", " requestLanguageFromAmazon:onNext" + s);
                        try {

                            JSONObject jsonObject = new JSONObject(s);
                            // A missing "locales" key gives null. Its length() call then throws
                            // into the catch below, and the field keeps its previous value.
                            JSONArray locales = jsonObject.optJSONArray("locales");
                            StringBuffer stringBuffer = new StringBuffer();
                            // Joins the entries with commas and no trailing comma, so
                            // ["en-US","en-GB"] becomes "en-US,en-GB".
                            for (int i = 0; i < locales.length(); i++) {
                                String str = (String) locales.get(i);
                                stringBuffer.append(str);
                                if (i != locales.length() - 1) {
                                    stringBuffer.append(",");
                                }
                            }
                            // An empty array leaves the buffer empty, so the previous value is
                            // kept.
                            if (stringBuffer.length() > 0) {
                                // The field is written on the main thread because of the observeOn
                                // above.
                                voiceLanguage = new VoiceLanguage(stringBuffer.toString());
                                Log.d("AlexaVoiceAssistantFragment", " requestLanguageFromAmazon:voiceLanguage:" + voiceLanguage.getLanguage() + voiceLanguage.getCountries());

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors are only logged, and voiceLanguage keeps its previous
                        // value.
                        Log.d("AlexaVoiceAssistantFragment", " requestLanguageFromAmazon:onError" + e.toString());

                    }

                    @Override
                    public void onComplete() {
                        Log.d("AlexaVoiceAssistantFragment", " requestLanguageFromAmazon:onComplete");

                    }
                });
    }

    /**
     * Null until a lookup returns at least one locale. It is package-private, so classes in this
     * package can read it directly.
     */
    VoiceLanguage voiceLanguage;

    public boolean isGetVoiceLanguageSuccess() {
        // True only when a lookup has stored a VoiceLanguage that its own isEmpty does not report
        // as empty.
        return !(voiceLanguage == null || voiceLanguage.isEmpty());
    }


    public void setDeviceLanguage(AuthDevice authDevice) {
        // Same test as isGetVoiceLanguageSuccess; without a stored value no device call is made.
        if (voiceLanguage == null || voiceLanguage.isEmpty()) {
            Log.d("AlexaVoiceAssistantFragment", " setDeviceLanguage:onError:" + voiceLanguage);
            return;
        }
        createSetVoiceLanguageObservable(voiceLanguage, authDevice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The result flag is only logged, and nothing is passed back to callers.
                        Log.d("AlexaVoiceAssistantFragment", " setDeviceLanguage:onNext" + aBoolean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("AlexaVoiceAssistantFragment", " setDeviceLanguage:onError" + e.toString());

                    }

                    @Override
                    public void onComplete() {
                        Log.d("AlexaVoiceAssistantFragment", " setDeviceLanguage:onComplete");

                    }
                });


    }

    private Observable<Boolean> createSetVoiceLanguageObservable(VoiceLanguage voiceLanguage, AuthDevice authDevice) {
        // This log runs when the Observable is built, while the device call starts on each
        // subscribe. The Observable emits true for a reply with error_code "0" and false for any
        // other code, then completes. An empty reply, unparsable JSON or a device failure becomes
        // an error.
        Log.d("AlexaVoiceAssistantFragment", " createSetVoiceLanguageObservable:voiceLanguage:" + voiceLanguage.toString());
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {


                WirelessConnector.setVoiceLanguage(authDevice, voiceLanguage, new DeviceSettingActionCallback() {
                    @Override
                    public void onSuccess(String content) {
                        Log.d("AlexaVoiceAssistantFragment", " createSetVoiceLanguageObservable:content:" + content);
                        if (TextUtils.isEmpty(content)) {
                            emitter.onError(new Exception("content is empty"));
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            // optString yields "" for a missing key, so such a reply emits false
                            // rather than failing.
                            boolean isSuccess = TextUtils.equals("0", jsonObject.optString("error_code"));
                            emitter.onNext(isSuccess);
                            emitter.onComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        emitter.onError(error);
                    }
                });
            }
        });

    }

    public VoiceLanguage getVoiceLanguage() {
        // Null before any successful lookup.
        return voiceLanguage;
    }
}
