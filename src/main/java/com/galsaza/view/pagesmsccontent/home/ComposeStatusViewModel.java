/*
 * Queries a device at its IP for Alexa login state and Chromecast permission status, then zips the
 * two answers into one ComposeStatus. The result is delivered to a listener on the main thread.
 * The Alexa query takes one of two routes, chosen by the device's feature-support entry: a CBL
 * status request or an LWA state request. The subscription's disposable is passed to the base view
 * model through add. A failure in either query ends the zip with onError, which is only logged, so
 * the listener then gets nothing.
 */
package com.galsaza.view.pagesmsccontent.home;

import android.text.TextUtils;

import com.quavorio.BaseViewModel;
import com.quavorio.bean.AuthDevice;
import com.quavorio.bean.LWAState;
import com.galsaza.action.DeviceCustomerSettingAction;
import com.galsaza.action.DeviceSettingActionCallback;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ApplicationViewModel;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.GsonParseUtil;
import com.galsaza.utils.cbl.CBLStatusBean;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;
import com.galsaza.view.pagesdevcenter.devicesetting.JBLC4aPermissionStatus;
import com.galsaza.view.pagesdevcenter.devicesetting.JBLFeatureSupport;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ComposeStatusViewModel extends BaseViewModel {
    private static String TAG = "ComposeStatusViewModel";

    public void getComposeStatus(DeviceItem deviceItem, ComposeStatusListener composeStatusListener) {
        // A null device or empty IP returns at once and the listener is never called.
        if (deviceItem == null || TextUtils.isEmpty(deviceItem.IP)) {
            return;
        }
        Observable<Boolean> alexaObservable = createAlexaObservable(deviceItem);
        Observable<JBLC4aPermissionStatus> chromeObservable = createChromeObservable(deviceItem);


        // zip pairs the first value from each source. If either source errors or completes without
        // a value, no ComposeStatus is produced.
        Observable.zip(alexaObservable, chromeObservable, new BiFunction<Boolean,
                JBLC4aPermissionStatus, ComposeStatus>() {
            @Override
            public ComposeStatus apply(Boolean alexaEnable, JBLC4aPermissionStatus jblC4aPermissionStatus) throws Exception {
                // Only the status string "1" counts as enabled; a null parse result or any other
                // value gives false.
                boolean enable = jblC4aPermissionStatus != null && TextUtils.equals("1", jblC4aPermissionStatus.getStatus());
                ComposeStatus composeStatus = new ComposeStatus(enable, alexaEnable);
                LogsUtil.d("Device-Setting", TAG + " Observable:zip:composeStatus" + composeStatus);
                return composeStatus;
            }}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ComposeStatus>() {

            @Override
            public void onSubscribe(Disposable d) {
                add(d);
            }

            @Override
            public void onNext(ComposeStatus composeStatus) {
                LogsUtil.d("Device-Setting", TAG + " observeOn:onComplete:onNext:" + composeStatus);
                // A null listener is allowed; the status is then only logged.
                if (composeStatus != null && composeStatusListener != null) {
                    composeStatusListener.onChanged(composeStatus);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are logged only, so callers cannot tell a failure from a request still in
                // flight.
                LogsUtil.d("Device-Setting", TAG + " observeOn:onError:" + e.toString());
            }

            @Override
            public void onComplete() {
                LogsUtil.d("Device-Setting", TAG + " observeOn:onComplete:");
            }
        });
    }

    private Observable<JBLC4aPermissionStatus> createChromeObservable(DeviceItem deviceItem) {
        return Observable.create(emitter ->
                DeviceCustomerSettingAction.makeDeviceGetC4aPermissionStatus(deviceItem.IP, new DeviceSettingActionCallback() {
                            @Override
                            public void onSuccess(String content) {
                                // An empty body becomes an error. The following onComplete is
                                // ignored because an RxJava create emitter drops events after
                                // termination.
                                if (TextUtils.isEmpty(content)) {
                                    emitter.onError(new Exception("content is empty"));
                                } else {
                                    LogsUtil.d("Device-Setting", TAG + " createChromeObservable:onSuccess:" + content);
                                    // If parsing yields null, the RxJava 2 emitter turns
                                    // onNext(null) into a NullPointerException error rather than a
                                    // value.
                                    JBLC4aPermissionStatus jblC4aPermissionStatus = GsonParseUtil.Companion.getInstance().fromJson(content, JBLC4aPermissionStatus.class);
                                    emitter.onNext(jblC4aPermissionStatus);
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                LogsUtil.d("Device-Setting", TAG + " createChromeObservable:onFailure:" + throwable.toString());
                                emitter.onError(new Exception("getC4aPermissionStatus request fail"));
                            }
                        }
                ));
    }

    private Observable<Boolean> createAlexaObservable(DeviceItem deviceItem) {
        // Feature support is looked up by the device CRC derived from an AuthDevice wrapped around
        // the item.
        JBLFeatureSupport featureSupport = ApplicationViewModel.getInstance().getFeatureSupport(new AuthDevice(deviceItem).getDeviceCrc());
        // A missing entry, a missing inner support object, or LWA not supported all fall back to
        // the CBL request.
        if (null == featureSupport || null == featureSupport.getFeatureSupport() || !featureSupport.getFeatureSupport().isLwaSupport()) {
            return ApiRequest.INSTANCE.getCBLStatus(deviceItem.IP).map(new Function< CBLStatusBean,  Boolean>() {
                @Override
                public Boolean apply(CBLStatusBean cblStatusBean) {
                    // State 2 or 3 maps to true and any other state to false.
                    return 2 == cblStatusBean.getState() || 3 == cblStatusBean.getState();
                }
            });
        } else {
            return Observable.create(emitter ->
                    DeviceCustomerSettingAction.getLWAState(deviceItem.IP, new DeviceSettingActionCallback() {
                        @Override
                        public void onSuccess(String s) {
                            LogsUtil.d("Device-Setting", TAG + " lwa login content:" + s);
                            if (TextUtils.isEmpty(s)) {
                                emitter.onError(new Exception("lwa login status content is empty"));
                            } else {
                                LWAState lwaState = GsonParseUtil.Companion.getInstance().fromJson(s, LWAState.class);
                                // The numeric state is compared with the ordinal of LOGGED, so
                                // reordering LWAState.LoginState would change the result.
                                boolean alexaEnable = lwaState != null && lwaState.getState() == LWAState.LoginState.LOGGED.ordinal();
                                emitter.onNext(alexaEnable);
                            }
                            emitter.onComplete();
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            emitter.onError(new Exception("getC4aPermissionStatus request fail"));
                        }
                    }));
        }
    }
}
