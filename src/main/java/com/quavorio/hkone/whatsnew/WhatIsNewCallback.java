/*
 * Receives the MD5 check outcome and, after extraction, the content's version.
 */
package com.quavorio.hkone.whatsnew;

public interface WhatIsNewCallback {
    void onFileReady(String version);
    void onMd5CheckResult(boolean result);
}
