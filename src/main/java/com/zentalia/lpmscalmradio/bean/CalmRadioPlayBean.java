package com.zentalia.lpmscalmradio.bean;

/**
 * One stream entry of a channel's free, Alexa or VIP list; the app only asks whether a list has
 * any.
 */
public class CalmRadioPlayBean {
}
