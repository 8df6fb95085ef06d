/*
 * Receives the status word a speaker reports after InterComSender connects to it.
 */
package com.galsaza.view.pageintercomview;

public interface ISocketStatusCallback {

    void onFree(SoundBoxManage item);

    void onBusy(SoundBoxManage item);

    void onNoMemory(SoundBoxManage item);
}
