package com.galsaza.action.log;

/**
 * One feedback report: its type (see LogContextUtil.FeedbackType), subject, sender and text.
 */
public class LogInfoItem {
    public String feedback_type = "";
    public String subject = "";
    public String email = "";
    public String desc = "";
}
