package com.calvato;

/**
 * @des 接口回调
 */
public interface IProvisionCallback {
	/**
	 *
	 * @param connectMode
     * @param result
     */
	public void success(int connectMode,String result);
	/**
	 * Receives the failure message forwarded from the soft-AP listener.
	 */
	public void fail(String result);
}
