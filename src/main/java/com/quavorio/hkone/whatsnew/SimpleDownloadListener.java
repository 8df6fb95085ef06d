/*
 * Implements every DownloadListener callback as a no-op, so subclasses such as the one in
 * WhatIsNewManager override only the events they handle.
 */
package com.quavorio.hkone.whatsnew;

import java.io.File;

public class SimpleDownloadListener implements DownloadListener {
    @Override
    public void onDownloadStart() {

    }

    @Override
    public void onDownloadProgress(int progress) {

    }

    @Override
    public void onDownloadComplete(File file) {

    }

    @Override
    public void onDownloadError(String msg) {

    }

    @Override
    public void onDownloadAlready() {

    }
}
