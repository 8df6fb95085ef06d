/*
 * Holds a speaker's stored values as plain public string fields. Each field starts as "" rather
 * than null, and AWSResolvedInfoItem carries one of these as sourceInfoItem.
 */
package com.galsaza.service.online_service.modle;

/**
 * The values a speaker stored in the cloud record.
 */
public class AWS_SourceInfoItem {
    public String date = "";
    public String firmware = "";
    public String hardware = "";
    public String build_type = "";
    public String project_name = "";
    public String uuid = "";
    public String essid = "";
    public String apcli0 = "";
    public String eth2 = "";
    public String temp_uuid = "";
    public String a01controller_crash = "";
    public String asr_tts_crash = "";
    public String power_ticks = "";
    public String listen_port = "";
}
