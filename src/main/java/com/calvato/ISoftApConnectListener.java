package com.calvato;

/**
 * @des 接口回调 返回json型设备信息或信息错误
 */
public interface ISoftApConnectListener {
	/**
	 * @param connectMode
	 *            连接方式
	 * @param devicejson
	 *            成功后设备的信息的json格式
	 */
	public void onSuccess(int connectMode,String devicejson);
	/**
	 * 各种错误信息的回调
	 * @param msgFailure
	 *            操作失败的状态值
	 */
	public void onFailure(String msgFailure);

}
