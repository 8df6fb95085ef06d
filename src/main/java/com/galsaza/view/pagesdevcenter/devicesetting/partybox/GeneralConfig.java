package com.galsaza.view.pagesdevcenter.devicesetting.partybox;

import com.google.gson.annotations.SerializedName;

/**
 * Body for querying or setting one general option. type names the option, and subType and value
 * carry its argument. errorCode maps to the JSON field error_code.
 */
public class GeneralConfig {

    /**
     * 该共用对象 Type 有各种固定用法
     */
    public enum Type {
        // 查询/设置所有灯光效果总开关
        LedLightShowAllSwitch("Led Light Show All Switch"),

        // 查询/设置麦克风音量
        MicVolume("Mic Volume"),

        // 查询/设置 Guitar 音量
        GuitarVolume("Guitar Volume"),

        // 查询/设置 Mic Bass 值
        MicBassLevel("Mic Bass Level"),

        // 查询/设置 Mic Treble 值
        MicTrebleLevel("Mic Treble Level"),

        // 查询/设置 Mic Echo 值
        MicEchoLevel("Mic Echo Level"),

        // 查询/设置 Bass Boost
        BassBoostEQ("Bass Boost EQ"),

        // 查询/设置 Custom Band 0 值
        CUSTOMBand0Level("CUSTOM Band 0 Level"),

        // 查询/设置 Custom Band 1 值
        CUSTOMBand1Level("CUSTOM Band 1 Level"),

        // 查询/设置 Custom Band 2 值
        CUSTOMBand2Level("CUSTOM Band 2 Level"),

        // 查询/设置 LED Light Pattern 索引
        LEDLightPatternNumber("LED Light Pattern Number"),

        // 查询/设置 LED Light Show 开关
        LEDLightShowSwitch("LED Light Show switch"),

        // 查询/设置 Figure8 LED开关
        Figure8LEDSwitch("Figure 8 LED switch"),

        // 查询/设置 Figure8 Outline LED开关
        Figure8OutlineLEDSwitch("Figure 8 Outline LED switch"),

        // 查询/设置 Strobe LED开关
        StrobeLEDSwitch("Strobe LED switch"),

        // 查询/设置 Side LED开关
        SideLEDSwitch("Side LED switch"),

        // 查询/设置 Edge LED开关
        EdgeLEDSwitch("Edge LED switch"),

        // 查询/设置 Star LED开关
        StarLEDSwitch("Star LED switch"),

        // 查询/设置 Projection Light开关
        ProjectionLightSwitch("Projection Light switch"),

        // 查询/设置 Back Light Top 开关
        BackLightTopSwitch("Back Light Top switch"),

        // 查询/设置 Back Light Rear 开关
        BackLightRearSwitch("Back Light Rear switch"),

        // 查询/设置 Back Light Volume 开关
        BackLightVolumeSwitch("Back Light Volume switch"),

        // 查询/设置 Back Light Touch DJ Pad 开关
        BackLightTouchDJPadSwitch("Back Light Touch DJ Pad switch"),

        // 查询/设置面板上面灯光秀按钮
        LightShowButton("Light Show Button"),

        // 查询/设置麦克风状态
        MicState("Mic State"),

        // 查询/设置吉他状态
        GuitarState("Guitar State");

        /**
         * The string form of the option, which differs from the constant name in spacing and case.
         * For example, LedLightShowAllSwitch has the string "Led Light Show All Switch". Use
         * getType() rather than name(), and keep each string exactly as written, including the
         * lowercase "switch" in some entries.
         */
        private String type;

        Type(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * 该共用对象 Value 用法（0:关，1:开）
     */
    public enum Value {
        /**
         * getValue() gives 0 for OFF and 1 for ON.
         */
        OFF(0), ON(1);

        int value;

        Value(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Light Show Button 的固定值
     */
    public enum LightShowButtonType {
        All, Bounce, Neon, Loop, Switch, Trim, Freeze
    }

    @SerializedName("error_code")
    private String errorCode;

    String type;

    String subType;

    int value;

    public GeneralConfig(String type, String subType, int value) {
        this.type = type;
        this.subType = subType;
        this.value = value;
    }

    /**
     * subType stays null here. By default, Gson leaves null fields out of its output.
     */
    public GeneralConfig(String type, int value) {
        this.type = type;
        this.value = value;
    }

    /**
     * value stays 0, the same number as Value.OFF, and subType stays null.
     */
    public GeneralConfig(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "GeneralConfig{" +
                "errorCode='" + errorCode + '\'' +
                ", type='" + type + '\'' +
                ", subType='" + subType + '\'' +
                ", value=" + value +
                '}';
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getSubType() {
        return subType;
    }

    public String getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
