/*
 * Routes device-setting requests for an AuthDevice over one of two transports, chosen by
 * device.getDeviceType(). Wi‑Fi devices are handled by DeviceCustomerSettingAction using the
 * device's IP. Every other device gets a BLE control command through the HBBLEManagerCompat
 * singleton, made of a numeric opcode and a JSON string payload assembled here. BLE replies come
 * back through a listener built by convertBLEListener, which feeds the same
 * DeviceSettingActionCallback the Wi‑Fi path uses, so callers handle both transports one way. The
 * class keeps no state of its own, and several methods act only on Wi‑Fi devices. Unsolicited
 * device notifications use a separate path: registerDeviceStatusChangedListener and
 * IDeviceStatusChangedCallback.
 */
package com.quavorio;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.quavorio.bean.AuthDevice;
import com.quavorio.command.one.bean.LWAInfo;
import com.quavorio.bean.RequestTone;
import com.quavorio.bean.VoiceLanguage;
import com.quavorio.ble.HBBLEManagerCompat;
import com.quavorio.hkone.Util;
import com.raltator.ble.entity.HBBluetoothDevice;
import com.raltator.ble.listener.HBBLEControlListener;
import com.raltator.ble.listener.HBBLEDeviceStatusChangedListener;
import com.galsaza.action.DeviceCustomerSettingAction;
import com.galsaza.action.DeviceSettingActionCallback;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.GeneralConfig;
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.LightColorPicker;
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.partypad.DJPad;

import java.util.List;

/**
 * Every method is static and takes the target device as its first argument. Callers never choose
 * the transport themselves; each method reads the device type and picks the branch, so one call
 * site serves devices reached by IP or by BLE.
 */
public class WirelessConnector {

    /**
     * BLE操作回调
     */
    private static HBBLEControlListener convertBLEListener(AuthDevice device, int cmd, DeviceSettingActionCallback hbbaseActionCallback) {
        // With no callback there is nothing to adapt, so null is returned and the BLE command is
        // still handed to sendBLEControlCmd, now with a null listener. Otherwise the anonymous
        // listener captures the callback and maps each of the three BLE outcomes onto onFailure or
        // onSuccess.
        if (null == hbbaseActionCallback) return null;
        return new HBBLEControlListener() {
            @Override
            public void onResponseTimeout(int opcode) {
                // A timeout has no exception of its own, so one is made with the opcode appended
                // as a decimal int. For example, a timeout on opcode 0x1815 produces the message
                // "onResponseTimeout : 6165".
                if (null != hbbaseActionCallback)
                    hbbaseActionCallback.onFailure(new Exception("onResponseTimeout : " + opcode));
            }

            @Override
            public void onFailed(Exception e) {
                // Exceptions from the BLE layer are passed through unchanged, so Wi‑Fi and BLE
                // failures arrive through the same onFailure method.
                if (null != hbbaseActionCallback)
                    hbbaseActionCallback.onFailure(e);
            }

            @Override
            public void onSuccess(int opcode, String response) {
                // Only the response string is forwarded and the opcode is dropped, so a callback
                // shared by several commands cannot tell which command answered.
                if (null != hbbaseActionCallback)
                    hbbaseActionCallback.onSuccess(response);
            }
        };
    }

    /**
     * 转义JSON字符串值中的反斜杠和引号
     */
    private static String escapeJson(String value) {
        // Null passes straight through, and String.format then prints it as the text null between
        // the quotes. Backslashes must be doubled before quotes are escaped: in the reverse order,
        // the backslash just placed before each quote would be doubled again. Example: a"b\c
        // becomes a\\b... traced as a"b\\c after the first replace, then a\"b\\c after the second.
        // Only these two characters are handled; other characters, newlines included, pass through
        // unchanged.
        if (value == null) return null;
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /***
     * @param device 操作对象
     * @param hbbaseActionCallback Wifi,BLE通用回调
     * @Description 获取电池电量
     */
    public static void getDeviceBatteryStatus(AuthDevice device, DeviceSettingActionCallback hbbaseActionCallback) {
        // A null device returns silently, and the callback is never invoked, so a caller waiting
        // on it gets no answer. Most public methods below follow this same guard.
        if (device == null) return;
        // The connection type is logged before branching so the log shows which transport each
        // battery query took.
        LogsUtil.i("Device-Setting", "makeDeviceGetBatteryStatus connType " + device.getDeviceType());
        // Only the Wifi type takes the IP path. Every other type value falls into the else branch
        // and uses getBleDevice().
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.makeDeviceGetBatteryStatus(device.getWifiDevice().IP, hbbaseActionCallback);
        } else {
            // Query commands send an empty payload. The same opcode goes both to the manager and
            // to the listener factory.
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1815, "", convertBLEListener(device, 0x1815, hbbaseActionCallback));
        }
    }

    /***
     * @param device 操作对象
     * @param hbbaseActionCallback Wifi,BLE通用回调
     * @Description 获取组信息
     */
    public static void getGroupInfo(AuthDevice device, DeviceSettingActionCallback hbbaseActionCallback) {
        getGroupInfo(device, hbbaseActionCallback, false);
    }

    /***
     * @param device 操作对象
     * @param hbbaseActionCallback Wifi,BLE通用回调
     * @Description 获取组参数
     */
    public static void getGroupParameter(AuthDevice device, DeviceSettingActionCallback hbbaseActionCallback) {
        // This null guard logs before returning, unlike the silent guards in the methods around
        // it.
        if (null == device) {
            LogsUtil.i("Device-Setting", "getGroupParameter: device == null");
            return;
        }
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            LogsUtil.i("Device-Setting", "getGroupParameter: wifi");
            DeviceCustomerSettingAction.getGroupParameter(device.getWifiDevice().IP, hbbaseActionCallback);
        } else {
            // The opcode appears in the log text so BLE traffic can be matched against log output.
            LogsUtil.i("Device-Setting", "getGroupParameter: ble 0x1d0b");
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1d0b, "", convertBLEListener(device, 0x1d0b, hbbaseActionCallback));
        }
    }

    /***
     * @param device 操作对象
     * @param hbbaseActionCallback Wifi,BLE通用回调
     * @Description 获取设备名称
     */
    public static void makeDeviceGetDeviceName(AuthDevice device, DeviceSettingActionCallback hbbaseActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.makeDeviceGetDeviceName(device.getWifiDevice().IP, hbbaseActionCallback);
        } else {
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1802, "", convertBLEListener(device, 0x1802, hbbaseActionCallback));
        }
    }

    /***
     * @param device 操作对象
     * @param generalConfig 通用配置参数对象
     * @param hbbaseActionCallback Wifi,BLE通用回调
     * @Description 设置通用配置
     */
    public static void setGeneralConfig(AuthDevice device, GeneralConfig generalConfig, DeviceSettingActionCallback hbbaseActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.setGeneralConfig(device.getWifiDevice().IP, generalConfig, hbbaseActionCallback);
        } else {
            // Fields are inserted with no escaping: type goes between quotes and value is
            // formatted with %d as an integer. Example: type "t1" and value 3 give
            // {"type":"t1","value":3}.
            String payload = String.format("{\"type\":\"%s\",\"value\":%d}",
                    generalConfig.getType(), generalConfig.getValue()
            );
            // A non-empty subType replaces the two-field payload with a three-field one. Null and
            // "" both count as empty under TextUtils.isEmpty, so in either case sub_type is left
            // out. Example: type "t1", subType "s2" and value 3 give
            // {"type":"t1","sub_type":"s2","value":3}.
            if (!TextUtils.isEmpty(generalConfig.getSubType())) {
                payload = String.format("{\"type\":\"%s\",\"sub_type\":\"%s\",\"value\":%d}",
                        generalConfig.getType(), generalConfig.getSubType(), generalConfig.getValue()
                );
            }
            LogsUtil.d("sendBLEControlCmd", "setGeneralConfig Type Ble, payload: " + payload);
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1e01, payload, convertBLEListener(device, 0x1e01, hbbaseActionCallback));
        }
    }

    /***
     * @param device 操作对象
     * @param type 通用配置类型
     * @param hbbaseActionCallback Wifi,BLE通用回调
     * @Description 获取指定通用配置参数
     */
    public static void getGeneralConfig(AuthDevice device, String type, DeviceSettingActionCallback hbbaseActionCallback) {
        // Passing "" as subType means the BLE payload carries only the type key, while the Wi‑Fi
        // branch of the overload receives the empty string unchanged.
        getGeneralConfig(device, type, "", hbbaseActionCallback);
    }

    /***
     * @param device 操作对象
     * @param type 通用配置类型
     * @param subType 二级通用配置类型
     * @param hbbaseActionCallback Wifi,BLE通用回调
     * @Description 获取指定通用配置参数
     */
    public static void getGeneralConfig(AuthDevice device, String type, String subType, DeviceSettingActionCallback hbbaseActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.getGeneralConfig(device.getWifiDevice().IP, type, subType, hbbaseActionCallback);
        } else {
            // The payload follows the same shape as setGeneralConfig but with no value field.
            // Example: type "t1" with no subType gives {"type":"t1"}.
            String payload = String.format("{\"type\":\"%s\"}", type);
            if (!TextUtils.isEmpty(subType)) {
                payload = String.format("{\"type\":\"%s\",\"sub_type\":\"%s\"}",
                        type, subType);
            }
            LogsUtil.d("sendBLEControlCmd", "getGeneralConfig Type Ble, payload: " + payload);
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1e02, payload, convertBLEListener(device, 0x1e02, hbbaseActionCallback));

        }
    }


    /***
     * @param device 操作对象
     * @param lightColorPicker 灯色
     * @param hbbaseActionCallback Wifi,BLE通用回调
     * @Description 设置灯色
     */
    public static void setLightColorPicker(AuthDevice device, LightColorPicker lightColorPicker, DeviceSettingActionCallback hbbaseActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.setLightColorPicker(device.getWifiDevice().IP, lightColorPicker, hbbaseActionCallback);
        } else {
            // Four integer fields are formatted, and the template leaves a space before the
            // closing brace. Example: loop 1 and red 255, green 0, blue 0 give
            // {"loop":1,"r":255,"g":0,"b":0 }.
            String payload = String.format("{\"loop\":%d,\"r\":%d,\"g\":%d,\"b\":%d }",
                    lightColorPicker.getLoop(), lightColorPicker.getRed(), lightColorPicker.getGreen(), lightColorPicker.getBlue()
            );
            LogsUtil.d("sendBLEControlCmd", "setLightColorPicker Type Ble, payload: " + payload);
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1e07, payload, convertBLEListener(device, 0x1e07, hbbaseActionCallback));
        }
    }

    /***
     * @param device 操作对象
     * @param hbbaseActionCallback Wifi,BLE通用回调
     * @Description 获取灯色
     */
    public static void getLightColorPicker(AuthDevice device, DeviceSettingActionCallback hbbaseActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.getLightColorPicker(device.getWifiDevice().IP, hbbaseActionCallback);
        } else {
            LogsUtil.d("sendBLEControlCmd", "getLightColorPicker Type Ble");
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1e08, "", convertBLEListener(device, 0x1e08, hbbaseActionCallback));
        }

    }

    /***
     * @param device 操作对象
     * @param index 音频id
     * @param hbbaseActionCallback Wifi,BLE通用回调
     * @Description 播放指定派对音效
     */
    public static void playPartySound(AuthDevice device, int index, DeviceSettingActionCallback hbbaseActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.playPartySound(device.getWifiDevice().IP, index, hbbaseActionCallback);
        } else {
            // Locale.ENGLISH fixes %d to ASCII digits whatever the phone's locale is. The other
            // String.format calls in this class use the default locale. Example: index 7 gives
            // {"index":7}.
            String payload = String.format(java.util.Locale.ENGLISH, "{\"index\":%d}",
                    index
            );
            LogsUtil.d("sendBLEControlCmd", "playPartySound Type Ble send payload: " + payload);
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1e03, payload, convertBLEListener(device, 0x1e03, hbbaseActionCallback));
        }

    }

    /**
     * Only Wi‑Fi devices are handled, and there is no null guard, so device must not be null. The
     * command string must exactly match one of the two names; any other command, or a non‑Wi‑Fi
     * device, sends nothing and never invokes the callback. Source and status come from
     * voiceRequestTone.
     */
    public static void setVoiceRequestTone(AuthDevice device, String command, RequestTone voiceRequestTone, DeviceSettingActionCallback hbbaseActionCallback) {
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            if (TextUtils.equals("setVoiceRequestStartTone", command)) {
                DeviceCustomerSettingAction.setVoiceRequestStartTone(device.getWifiDevice().IP, voiceRequestTone.getSource(), voiceRequestTone.getStatus(), hbbaseActionCallback);
            } else if (TextUtils.equals("setVoiceRequestEndTone", command)) {
                DeviceCustomerSettingAction.setVoiceRequestEndTone(device.getWifiDevice().IP, voiceRequestTone.getSource(), voiceRequestTone.getStatus(), hbbaseActionCallback);
            }
        }
    }

    /**
     * Mirrors setVoiceRequestTone: an exact command match picks the start or end tone, only the
     * source is sent, and device must not be null.
     */
    public static void getVoiceRequestTone(AuthDevice device, String command, RequestTone requestTone, DeviceSettingActionCallback hbbaseActionCallback) {
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            if (TextUtils.equals("getVoiceRequestStartTone", command)) {
                DeviceCustomerSettingAction.getVoiceRequestStartTone(device.getWifiDevice().IP, requestTone.getSource(), hbbaseActionCallback);
            } else if (TextUtils.equals("getVoiceRequestEndTone", command)) {
                DeviceCustomerSettingAction.getVoiceRequestEndTone(device.getWifiDevice().IP, requestTone.getSource(), hbbaseActionCallback);
            }
        }
    }

    /**
     * Only Wi‑Fi devices are handled, and device must be non-null. Source and locale are read from
     * voiceLanguage, and other device types return without invoking the callback.
     */
    public static void setVoiceLanguage(AuthDevice device, VoiceLanguage voiceLanguage, DeviceSettingActionCallback hbbaseActionCallback) {
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.setVoiceLanguage(device.getWifiDevice().IP, voiceLanguage.getSource(), voiceLanguage.getLocale(), hbbaseActionCallback);
        }
    }

    /**
     * Only Wi‑Fi devices are handled. Just the source from voiceLanguage is sent, and device must
     * be non-null.
     */
    public static void getVoiceLanguage(AuthDevice device, VoiceLanguage voiceLanguage, DeviceSettingActionCallback hbbaseActionCallback) {
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.getVoiceLanguage(device.getWifiDevice().IP, voiceLanguage.getSource(), hbbaseActionCallback);
        }
    }

    /**
     * Only Wi‑Fi devices are handled, and the query is scoped by voiceLanguage's source. Other
     * device types never reach the callback.
     */
    public static void getSupportedVoiceLanguage(AuthDevice device, VoiceLanguage voiceLanguage, DeviceSettingActionCallback hbbaseActionCallback) {
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.getSupportedVoiceLanguage(device.getWifiDevice().IP, voiceLanguage.getSource(), hbbaseActionCallback);
        }
    }

    /**
     * This Wi‑Fi-only overload forwards just the IP and has no null guard. The two-argument
     * overload further down does the same request with one.
     */
    public static void getLWAState(AuthDevice device, VoiceLanguage voiceLanguage, DeviceSettingActionCallback hbbaseActionCallback) {
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.getLWAState(device.getWifiDevice().IP, hbbaseActionCallback);
        }
    }

    /***
     * @param device 操作对象
     * @param name 重命名名称
     * @param hbbaseActionCallback Wifi,BLE通用回调
     * @Description 重命名
     */
    public static void rename(AuthDevice device, String name, DeviceSettingActionCallback hbbaseActionCallback) {
        if (device == null) return;
        // isSingle decides whether the device itself or its group is renamed, and then each path
        // picks its transport. Over BLE, a single device uses key device_name with one opcode,
        // while a group uses key name with another.
        if (device.isSingle()) {
            if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
                DeviceCustomerSettingAction.makeDeviceSetDeviceName(device.getWifiDevice().IP, name, hbbaseActionCallback);
            } else {
                // The name goes through escapeJson so that a quote in it cannot end the JSON
                // string. Example: My "Box" becomes {"device_name": "My \"Box\""}.
                String payload = String.format("{\"device_name\": \"%s\"}", escapeJson(name));
                HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1801, payload, convertBLEListener(device, 0x1801, hbbaseActionCallback));
            }
        } else {
            if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
                DeviceCustomerSettingAction.renameGroup(device.getWifiDevice().IP, name, hbbaseActionCallback);
            } else {
                String payload = String.format("{\"name\": \"%s\"}", escapeJson(name));
                // 仅在控制页发起时提交组名
                if (Util.isFromControlPage) {
                    HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1d05, payload, convertBLEListener(device, 0x1d05, hbbaseActionCallback));
                }
            }
        }
    }

    /***
     * @param device 操作对象
     * @param deviceActionCallback Wifi,BLE通用回调
     * @Description 获取设备指定信息
     */
    public static void getDeviceInfo(AuthDevice device, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.getDeviceInfo(device.getWifiDevice().IP, deviceActionCallback);
        } else {
            // The query sends an empty payload, and the reply reaches the callback as the raw
            // response string.
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1001, "", convertBLEListener(device, 0x1001, deviceActionCallback));
        }
    }

    /***
     * @param device 操作对象
     * @param deviceActionCallback Wifi,BLE通用回调
     * @Description 清除历史OneOS版本
     */
    public static void clearHistoryOneOSVersion(AuthDevice device, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.clearHistoryOneOSVersion(device.getWifiDevice().IP, deviceActionCallback);
        } else {
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1707, "", convertBLEListener(device, 0x1001, deviceActionCallback));
        }
    }

    public static void unregisterAllListener() {
        HBBLEManagerCompat.getInstance().unregisterAllListener();
    }

    public static void registerDeviceStatusChangedListener(HBBluetoothDevice bluetoothDevice, IDeviceStatusChangedCallback iDeviceStatusChangedCallback) {
        // Registration is keyed by the raw HBBluetoothDevice rather than an AuthDevice, and no
        // Wi‑Fi path exists. Each notification's opcode and response are passed on unchanged. With
        // a null callback the listener is still registered, but its notifications are dropped.
        HBBLEManagerCompat.getInstance().registerCharacteristicListener(bluetoothDevice, new HBBLEDeviceStatusChangedListener() {
            @Override
            public void onSuccess(int opcode, String response) {
                if (iDeviceStatusChangedCallback != null) {
                    iDeviceStatusChangedCallback.onSuccess(opcode, response);
                }
            }

            // This override is empty, so a failure is neither logged nor passed to the callback's
            // onFailure.
            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    public static void setDjEvent(AuthDevice device, String event, DeviceSettingActionCallback deviceActionCallback) {

        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.setDjEvent(device.getWifiDevice().IP, event, deviceActionCallback);
        } else {
            // The event is inserted between quotes without escapeJson. Example: event "e1" gives
            // {"set": "e1"}.
            String payload = String.format("{\"set\": \"%s\"}", event);
            LogsUtil.d("sendBLEControlCmd", "setDjEvent Type Ble send payload: " + payload);
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1e06, payload, convertBLEListener(device, 0x1e06, deviceActionCallback));
        }
    }

    /**
     * This string-based overload acts only on Wi‑Fi devices. BLE devices return without sending
     * anything or invoking the callback.
     */
    public static void setDJPad(AuthDevice device, String type, String status, String curSet, String customizeSet, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.setDJPad(device.getWifiDevice().IP, type, status, curSet, customizeSet, deviceActionCallback);
        }
    }

    public static void setDJPad(AuthDevice device, DJPad djPad, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.setDJPad(device.getWifiDevice().IP, djPad, deviceActionCallback);
        } else {
            // djPad must be non-null on this branch. The cur_set list is joined by hand into
            // bracketed text with ", " between items: [1, 2, 3] gives "[1, 2, 3]", and an empty
            // list gives "[]".
            List<Integer> curSet = djPad.getCurSet();
            StringBuilder stringBuilder = new StringBuilder("[");
            for (int i = 0; i < curSet.size(); i++) {
                stringBuilder.append(curSet.get(i));
                if (i < curSet.size() - 1) {
                    stringBuilder.append(", ");
                }
            }
            stringBuilder.append("]");
            String formatCurSet = stringBuilder.toString();
            // customizeSet is serialized with Gson, and its output is inserted into the payload
            // without quotes.
            String formatCustomizedSet = GsonUtils.toJson(djPad.getCustomizeSet());
            LogsUtil.d("sendBLEControlCmd", "formatCurSet: " + formatCurSet);

            // cur_set is placed inside quotes, so it travels as a JSON string, while customize_set
            // is embedded as raw JSON. Example: type "a", status "on" and curSet [1, 2] give
            // {"type":"a","status":"on","cur_set":"[1, 2]","customize_set":…} with the Gson text
            // last.
            String payload = String.format("{\"type\":\"%s\",\"status\":\"%s\",\"cur_set\":\"%s\",\"customize_set\":%s}",
                    djPad.getType(), djPad.getStatus(), formatCurSet, formatCustomizedSet
            );
            LogsUtil.d("sendBLEControlCmd", "setDJPad Type Ble send payload: " + payload);
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1e04, payload, convertBLEListener(device, 0x1e04, deviceActionCallback));
        }
    }

    public static void getDJPad(AuthDevice device, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.getDJPad(device.getWifiDevice().IP, deviceActionCallback);
        } else {
            LogsUtil.d("sendBLEControlCmd", "getDJPad Type Ble");
            // The DJ pad state is read with an empty payload, and the reply comes back as the raw
            // response string.
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1e05, "", convertBLEListener(device, 0x1e05, deviceActionCallback));
        }
    }

    /**
     * This Wi‑Fi-only overload has a null guard. BLE devices return without invoking the callback.
     */
    public static void getLWAState(AuthDevice device, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.getLWAState(device.getWifiDevice().IP, deviceActionCallback);
        }
    }

    /**
     * Only Wi‑Fi devices are handled, and lwaInfo must be non-null. Authorization code, client id
     * and redirect URI are passed positionally in that order.
     */
    public static void setLWAAuthCode(AuthDevice device, LWAInfo lwaInfo, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.setLWAAuthCode(device.getWifiDevice().IP,
                    lwaInfo.getAuthorizationCode(),
                    lwaInfo.getClientId(),
                    lwaInfo.getRedirectUri(), deviceActionCallback);
        }
    }

    /**
     * Only Wi‑Fi devices are handled. Other types return silently and the callback is never
     * invoked.
     */
    public static void requestLWALogout(AuthDevice device, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.requestLWALogout(device.getWifiDevice().IP, deviceActionCallback);
        }
    }


    public static void setAutoPowerOffTimer(AuthDevice device, int timer, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.setAutoPowerOffTimer(device.getWifiDevice().IP, timer, deviceActionCallback);
        } else {
            // The timer is sent as a bare integer in whatever unit the caller passes. Example: 30
            // gives {"timer":30}.
            String payload = String.format("{\"timer\":%d}", timer);
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x181d, payload, convertBLEListener(device, 0x181d, deviceActionCallback));
        }
    }

    public static void getAutoPowerOffTimer(AuthDevice device, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.getAutoPowerOffTimer(device.getWifiDevice().IP, deviceActionCallback);
        } else {
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x181e, "", convertBLEListener(device, 0x181e, deviceActionCallback));
        }
    }

    public static void setFeedbackToneConfig(AuthDevice device, boolean status, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.setFeedbackToneConfig(device.getWifiDevice().IP, status, deviceActionCallback);
        } else {
            // The boolean is sent as the string "on" or "off", not as a JSON boolean. Example:
            // true gives {"status": "on"}.
            String payload = String.format("{\"status\": \"%s\"}", (status ? "on" : "off"));
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x181f, payload, convertBLEListener(device, 0x181f, deviceActionCallback));
        }
    }

    public static void getFeedbackToneConfig(AuthDevice device, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.getFeedbackToneConfig(device.getWifiDevice().IP, deviceActionCallback);
        } else {
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1820, "", convertBLEListener(device, 0x1820, deviceActionCallback));

        }
    }

    public static void setBatterySavingMode(AuthDevice device, boolean batterySaving, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.setBatterySavingMode(device.getWifiDevice().IP, batterySaving, deviceActionCallback);
        } else {
            // Uses the same on/off string encoding as setFeedbackToneConfig but a different
            // opcode. Example: false gives {"status": "off"}.
            String payload = String.format("{\"status\": \"%s\"}", (batterySaving ? "on" : "off"));
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1823, payload, convertBLEListener(device, 0x1823, deviceActionCallback));
        }
    }

    public static void getBatterySavingMode(AuthDevice device, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.getBatterySavingMode(device.getWifiDevice().IP, deviceActionCallback);
        } else {
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1824, "", convertBLEListener(device, 0x1824, deviceActionCallback));
        }
    }

    /**
     * Only Wi‑Fi devices are handled. A BLE device returns without sending or calling back.
     */
    public static void requestGoogleLogout(AuthDevice device, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.requestGoogleLogout(device.getWifiDevice().IP, deviceActionCallback);
        }
    }

    public static void getProductUsage(AuthDevice device, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.getProductUsage(device.getWifiDevice().IP, deviceActionCallback);
        } else {
            // Usage data is read with an empty payload, and the reply comes back as the raw
            // response string.
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1703, "", convertBLEListener(device, 0x1703, deviceActionCallback));
        }
    }

    public static void getFeatureSupport(AuthDevice device, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.makeDeviceGetFeatureSupport(device.getWifiDevice().IP, deviceActionCallback);
        } else {
            // The feature-support query sends an empty payload on BLE. On Wi‑Fi it maps to
            // makeDeviceGetFeatureSupport.
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1011, "", convertBLEListener(device, 0x1011, deviceActionCallback));
        }
    }

    public static void enterAuracast(AuthDevice device, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.enterAuracast(device.getWifiDevice().IP, deviceActionCallback);
        } else {
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1f01, "", convertBLEListener(device, 0x1011, deviceActionCallback));
        }
    }

    public static void exitAuracast(AuthDevice device, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.exitAuracast(device.getWifiDevice().IP, deviceActionCallback);
        } else {
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1f02, "", convertBLEListener(device, 0x1011, deviceActionCallback));
        }
    }

    public static void getSmartButtonConfig(AuthDevice device, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.makeDeviceGetSmartBtnConfig(device.getWifiDevice().IP, deviceActionCallback);
        } else {
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x180c, "", convertBLEListener(device, 0x180c, deviceActionCallback));
        }
    }

    public static void setSmartButtonConfig(AuthDevice device, String value, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.makeDeviceSetSmartBtnConfig(device.getWifiDevice().IP, value, deviceActionCallback);
        } else {
            // The caller's value is used as the entire BLE payload with no JSON wrapping, so the
            // caller must build the full payload text. On Wi‑Fi the same string goes to
            // makeDeviceSetSmartBtnConfig.
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x180b, value, convertBLEListener(device, 0x180b, deviceActionCallback));
        }
    }

    public static void previewSoundscape(AuthDevice device, int soundscapeId, int duration, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.makeDevicePreviewSoundscape(device.getWifiDevice().IP, soundscapeId, duration, deviceActionCallback);
        } else {
            // Both ids are formatted as integers. Example: soundscapeId 2 and duration 10 give
            // {"soundscape_id": 2,"duration": 10}.
            String payload = String.format("{\"soundscape_id\": %d,\"duration\": %d}", soundscapeId, duration);
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1821, payload, convertBLEListener(device, 0x1821, deviceActionCallback));
        }
    }

    public static void cancelSoundscape(AuthDevice device, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.makeDeviceCancelSoundscape(device.getWifiDevice().IP, deviceActionCallback);
        } else {
            // Cancelling needs no parameters, so an empty payload is sent.
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1822, "", convertBLEListener(device, 0x1822, deviceActionCallback));
        }
    }

    public static void setSmartMode(AuthDevice device, boolean smartMode, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.setSmartMode(device.getWifiDevice().IP, smartMode, deviceActionCallback);
        } else {
            // Uses the same on/off string encoding as the other boolean setters. Example: true
            // gives {"status": "on"}.
            String payload = String.format("{\"status\": \"%s\"}", (smartMode ? "on" : "off"));
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1828, payload, convertBLEListener(device, 0x1828, deviceActionCallback));
        }
    }

    public static void getSmartMode(AuthDevice device, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.getSmartMode(device.getWifiDevice().IP, deviceActionCallback);
        } else {
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1829, "", convertBLEListener(device, 0x1829, deviceActionCallback));
        }
    }

    public static void setPersonalListeningMode(AuthDevice device, boolean status, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.setPersonalListeningMode(device.getWifiDevice().IP, status, deviceActionCallback);
        } else {
            // The status boolean becomes "on" or "off" in the same single-key payload shape.
            String payload = String.format("{\"status\": \"%s\"}", (status ? "on" : "off"));
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1826, payload, convertBLEListener(device, 0x1826, deviceActionCallback));
        }
    }

    public static void sendAppController(AuthDevice device, String value, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        // The payload is built before branching, so both transports carry identical JSON. Example:
        // value "k" gives {"key_pressed": "k"}. On Wi‑Fi the payload is posted through
        // httppostASPRequest under the command name "sendAppController".
        String payload = String.format("{\"key_pressed\": \"%s\"}", value);
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.httppostASPRequest(device.getWifiDevice().IP, "sendAppController", payload, deviceActionCallback);
        } else {
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1812, payload, convertBLEListener(device, 0x1826, deviceActionCallback));
        }
    }

    public static void getPersonalListeningMode(AuthDevice device, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.getPersonalListeningMode(device.getWifiDevice().IP, deviceActionCallback);
        } else {
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1827, "", convertBLEListener(device, 0x1827, deviceActionCallback));
        }
    }

    public static void getRearSpeakerStatus(AuthDevice device, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        // As in getDeviceBatteryStatus, the connection type is logged before the transport is
        // chosen.
        LogsUtil.i("Device-Setting", "getRearSpeakerStatus connType " + device.getDeviceType());
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.getRearSpeakerStatus(device.getWifiDevice().IP, deviceActionCallback);
        } else {
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x1825, "", convertBLEListener(device, 0x1825, deviceActionCallback));
        }
    }

    public static void setIRLearn(AuthDevice device, DeviceSettingActionCallback deviceActionCallback) {
        if (device == null) return;
        if (device.getDeviceType() == AuthDevice.DeviceType.Wifi) {
            DeviceCustomerSettingAction.setIRLearn(device.getWifiDevice().IP, deviceActionCallback);
        } else {
            // This setter sends an empty payload: the opcode alone carries the request.
            HBBLEManagerCompat.getInstance().sendBLEControlCmd(device.getBleDevice(), 0x180a, "", convertBLEListener(device, 0x180a, deviceActionCallback));
        }
    }

    // 空实现
    public static void getGroupInfo(AuthDevice device, DeviceSettingActionCallback deviceActionCallback, boolean refresh) {
    }

    /**
     * The callback for unsolicited notifications. registerDeviceStatusChangedListener calls only
     * onSuccess, with the opcode and the raw response string; nothing in this class calls
     * onFailure.
     */
    public interface IDeviceStatusChangedCallback {
        void onSuccess(int opcode, String response);

        void onFailure(Throwable throwable);
    }
}
