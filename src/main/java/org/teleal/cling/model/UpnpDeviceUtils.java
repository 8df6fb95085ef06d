package org.teleal.cling.model;

/**
 * Tells device kinds apart by their device type, e.g. "urn:schemas-upnp-org:device:MediaRenderer:1".
 */
public class UpnpDeviceUtils {

	public static boolean isMediaRendererType(String deviceType) {
		return deviceType != null && deviceType.contains(":device:MediaRenderer:");
	}

	public static boolean isMediaServerType(String deviceType) {
		return deviceType != null && deviceType.contains(":device:MediaServer:");
	}
}
