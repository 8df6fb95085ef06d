package com.galsaza.action.lpmslib.newtidal.bean;

/**
 * A TIDAL play error as the speaker reports it: the error type and TIDAL's answer (status, sub
 * status and the message meant for the user).
 */
public class NewTidalPlayErrorInfo {
    private String errorType;
    private PlayLoadBean playLoad;

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public PlayLoadBean getPlayLoad() {
        return playLoad;
    }

    public void setPlayLoad(PlayLoadBean playLoad) {
        this.playLoad = playLoad;
    }

    public static class PlayLoadBean {
        private int status;
        private int subStatus;
        private String userMessage;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSubStatus() {
            return subStatus;
        }

        public void setSubStatus(int subStatus) {
            this.subStatus = subStatus;
        }

        public String getUserMessage() {
            return userMessage;
        }

        public void setUserMessage(String userMessage) {
            this.userMessage = userMessage;
        }
    }
}
