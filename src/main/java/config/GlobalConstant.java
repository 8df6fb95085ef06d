/*
 * Holds shared settings: a fixed device IP, a mutable static URL map and a volume step.
 */
package config;

import java.util.HashMap;
import java.util.Map;

public class GlobalConstant {
	public static final String deviceIP = "10.10.10.254";
	public static Map<String, String> mapSpeakerDlanUrl = new HashMap<String, String>();

	public static float deltaVolume = 7f;
}
