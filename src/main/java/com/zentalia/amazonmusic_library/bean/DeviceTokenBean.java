package com.zentalia.amazonmusic_library.bean;

import com.galsaza.action.tuneIn.bean.DeviceTokenInfo;

/**
 * The account tokens a speaker reports, read where the older Prime and TuneIn sign-in expect this
 * name; the same data as DeviceTokenInfo.
 */
public class DeviceTokenBean extends DeviceTokenInfo {
}
