/*
 * Stand-in for com.g00fy2.versioncompare.Version (the library's old package, not served): the
 * served io.github.g00fy2:versioncompare does the comparing.
 */
package com.g00fy2.versioncompare;

public class Version extends io.github.g00fy2.versioncompare.Version {

    public Version(String version) {
        super(version);
    }
}
