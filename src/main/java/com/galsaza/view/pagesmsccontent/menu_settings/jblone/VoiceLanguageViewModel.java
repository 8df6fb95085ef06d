/*
 * Fetches a device's supported voice locales and its current locale over two WirelessConnector
 * calls, then merges them into one list with the current entry marked selected. Each fetch is a
 * cold Observable that starts its device request on subscribe, parses the JSON reply and treats an
 * "error_code" of "0" as success. getComposeVoiceLanguage zips the two fetches, runs the work on
 * the io scheduler and hands a non-empty merged list to the ResponseListener on the main thread.
 * An error from either fetch ends the zip without calling the listener.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.jblone;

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
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoiceLanguageViewModel extends BaseViewModel {

    /**
     * Subscribing here starts both device requests. The subscription goes to the view model's add,
     * and results arrive on the main thread.
     */
    public void getComposeVoiceLanguage(AuthDevice device,
                                        VoiceLanguage voiceLanguage,
                                        ResponseListener responseListener) {
        // zip pairs the first list with the first selected locale, so it emits at most once. If
        // the selected-locale fetch completes without an item, which happens on success with an
        // empty locale, zip completes with nothing to emit.
        Observable.zip(getSupportVoiceLanguageListObserver(device, voiceLanguage),
                getSelectedVoiceLanguageObserver(device, voiceLanguage), new BiFunction<List<VoiceLanguage>, VoiceLanguage, List<VoiceLanguage>>() {
                    @Override
                    public List<VoiceLanguage> apply(List<VoiceLanguage> voiceLanguages, VoiceLanguage language) throws Exception {
                        // Without a list or a selected locale there is nothing to merge, so no
                        // list reaches the listener.
                        if (voiceLanguages == null || voiceLanguages.size() <= 0 || language == null) {
                            return null;
                        }

                        // indexOf matches through VoiceLanguage's equals. For example, a list
                        // [en-US, de-DE] with de-DE selected gives index 1, and that entry is
                        // flagged. A selection that is not in the list gives -1 and leaves every
                        // entry unselected.
                        int index = voiceLanguages.indexOf(language);
                        if (index >= 0) {
                            voiceLanguages.get(index).setSelected(true);
                        }
                        return voiceLanguages;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<VoiceLanguage>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base class's add.
                        VoiceLanguageViewModel.this.add(d);
                    }

                    @Override
                    public void onNext(List<VoiceLanguage> voiceLanguages) {
                        // A callback happens only for a non-empty list and a present listener.
                        if (voiceLanguages != null && voiceLanguages.size() > 0 && responseListener != null) {
                            responseListener.onResult(voiceLanguages);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Emits the device's current locale as one VoiceLanguage and then completes. A failed request
     * or an error_code other than "0" becomes an error instead.
     */
    public Observable<VoiceLanguage> getSelectedVoiceLanguageObserver(AuthDevice authDevice, VoiceLanguage voiceLanguage) {
        return Observable.create(new ObservableOnSubscribe<VoiceLanguage>() {
            @Override
            public void subscribe(ObservableEmitter<VoiceLanguage> emitter) throws Exception {
                WirelessConnector.getVoiceLanguage(authDevice, voiceLanguage, new DeviceSettingActionCallback() {
                    @Override
                    public void onSuccess(String content) {
                        Log.d("VoiceLanguageViewModel", "getVoiceLanguage:onSuccess:" + content);
                        try {

                            JSONObject jsonObject = new JSONObject(content);
                            // optString yields "" for a missing key, so a reply without error_code
                            // counts as a failure.
                            if (TextUtils.equals("0", jsonObject.optString("error_code"))) {
                                String locale = jsonObject.optString("locale");
                                // A success with an empty locale emits nothing and only completes.
                                if (!TextUtils.isEmpty(locale)) {
                                    VoiceLanguage language = new VoiceLanguage(locale);
                                    emitter.onNext(language);
                                }

                            } else {
                                emitter.onError(new Exception("voice language empty"));
                            }
                            // After onError the emitter is already terminated, so this call only
                            // has an effect on the success path.
                            emitter.onComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        Log.d("VoiceLanguageViewModel", "getVoiceLanguage:onFailure:" + error);
                        // The device error itself is only logged; downstream sees a generic
                        // exception.
                        emitter.onError(new Exception("voice language empty"));
                    }
                });

            }
        });
    }

    /**
     * Emits the supported locales as one list and then completes. A device failure, an error_code
     * other than "0", or a missing or empty "supported_locale" array produces an error.
     */
    public Observable<List<VoiceLanguage>> getSupportVoiceLanguageListObserver(AuthDevice authDevice, VoiceLanguage voiceLanguage) {
        return Observable.create(new ObservableOnSubscribe<List<VoiceLanguage>>() {
            @Override
            public void subscribe(ObservableEmitter<List<VoiceLanguage>> emitter) throws Exception {
                WirelessConnector.getSupportedVoiceLanguage(authDevice, voiceLanguage, new DeviceSettingActionCallback() {
                    @Override
                    public void onSuccess(String content) {
                        Log.d("VoiceLanguageViewModel", "getSupportedVoiceLanguage:onSuccess:" + content);
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            if (TextUtils.equals("0", jsonObject.optString("error_code"))) {
                                // optJSONArray returns null when the key is absent or is not an
                                // array, and this check treats that the same as an empty array.
                                JSONArray arrays = jsonObject.optJSONArray("supported_locale");
                                if (arrays == null || arrays.length() == 0) {
                                    emitter.onError(new Exception("support locale list empty"));
                                    // Returning here skips onComplete because the stream has
                                    // already errored.
                                    return;
                                }
                                List<VoiceLanguage> list = new ArrayList<>();
                                for (int i = 0; i < arrays.length(); i++) {
                                    // Each element must be a string; any other type throws and
                                    // lands in the catch below. For example, ["en-US","fr-FR"]
                                    // becomes two VoiceLanguage entries in that order.
                                    String locale = (String) arrays.get(i);
                                    list.add(new VoiceLanguage(locale));
                                }

                                emitter.onNext(list);
                            } else {
                                emitter.onError(new Exception("support locale list empty"));
                            }
                            emitter.onComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        Log.d("VoiceLanguageViewModel", "getSupportedVoiceLanguage:onFailure:" + error);
                        emitter.onError(new Exception("support locale list empty"));
                    }
                });
            }
        });
    }

    /**
     * Receives the merged list, with the current locale flagged, on the main thread.
     */
    public interface ResponseListener {
        void onResult(List<VoiceLanguage> list);
    }
}
