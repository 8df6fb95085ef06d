package com.galsaza.action.lpmslib.amazonmusic.bean;

import com.galsaza.action.lpmslib.bean.BaseUserInfoBean;

/**
 * The Amazon Music account the speaker holds (user name, encrypted tokens, lifetime).
 */
public class AmazonMusicUserInfoBean extends BaseUserInfoBean {
}
