package com.zentalia.amazonmusic_library.bean;

import com.zentalia.linkplayamazonmusicsdk.model.AMTokenInfo;

/**
 * The Amazon OAuth tokens as the older Prime pages keep them; the same data as AMTokenInfo.
 */
public class AMTokenBean extends AMTokenInfo {
}
