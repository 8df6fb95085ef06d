/*
 * Holds one static, non-final string, PREFIX, that any code can reassign.
 */
package config;

public class StringPrefixConfig {
    public static String PREFIX = "raltator";

}
