/*
 * Holds a client instance id, a duration and error counts, all as non-null strings by default, and
 * prints every field in toString.
 */
package com.galsaza.model.newiheartradio;

public class NIHRClientItem {
	public String clientInstanceId = "0";
	public String duration = "";
	public String errors = "0";
	public String firstError = "0";

	@Override
	public String toString() {
		return "IHRClientItem [clientInstanceId=" + clientInstanceId + ", duration=" + duration + ", errors=" + errors
				+ ", firstError=" + firstError + "]";
	}

}
