package org.teleal.cling.support.renderingcontrol.callback.alarm;

/**
 * 定时模块设计
 */
public class AlarmConstants {

	//定时队列 默认 最大的 数量
	public static final int MAX_COUNT_ALARM = 4;

	/**
	 * Seven colon-separated zero flags, in the same format as AlarmInfo.DaysSpecial.
	 */
	public static final String DEFALUT_RATES = "0:0:0:0:0:0:0";
	/**
	 * 获取 所有的 队列
	 */
	public static final String TotalAlarmQueue_GET = "TotalAlarmQueue";

	/**
	 * 闹钟的歌曲前缀
	 */
	public static final String ALARM_SONGS_PREFFIX = "alarm_";

	/**
	 * 定时关闭所用的闹钟名称
	 */
	public static final String TYPE_CLOSE_ALARM_ONTIME = "定时关闭_queue_clock";

}
