/*
 * Holds the content of a dialog: title, message, confirm and cancel button texts, a two-button
 * flag and an integer explicit value. Each field has a plain getter and setter and there is no
 * other logic.
 */
package com.zentalia.linkplayamazonmusicsdk.model;

public class AmazonMusicDlgMsg {
    /**
     * The getter is isShowTowBtn and the setter is setShowTowBtn, following bean naming for a
     * boolean field.
     */
    private boolean isShowTowBtn;
    private String cancel_txt;//取消按钮文本
    private String option_txt;//确定按钮文本
    private String msg;//对话框文本内容
    private String title;
    /**
     * Stays 0 until setExplicit is called.
     */
    private int explicit;

    public String getCancel_txt() {
        return cancel_txt;
    }

    public int getExplicit() {
        return explicit;
    }

    public String getMsg() {
        return msg;
    }

    public String getOption_txt() {
        return option_txt;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowTowBtn() {
        return isShowTowBtn;
    }

    public void setCancel_txt(String cancel_txt) {
        this.cancel_txt = cancel_txt;
    }

    public void setExplicit(int explicit) {
        this.explicit = explicit;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOption_txt(String option_txt) {
        this.option_txt = option_txt;
    }

    public void setShowTowBtn(boolean showTowBtn) {
        isShowTowBtn = showTowBtn;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
