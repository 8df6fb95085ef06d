/*
 * Holds one compile-time constant flag, ADD_MARKET, fixed to true.
 */
package config;

public class BatScriptReplace {
    public static final boolean ADD_MARKET = true;
}
