/*
 * Broadcasts player and UI update events to every registered observer through one process-wide
 * instance. Each notify method pairs a MessageAlbumType tag with an optional payload in a
 * MessageAlbumObject and passes it to notifyInner. Observers receive that object synchronously on
 * the caller's thread and must tell events apart by the tag. Methods that take no argument send a
 * null payload, so observers cannot rely on the content being present.
 */
package com.galsaza.model.albuminfo;

import java.util.Map;
import java.util.Observable;

public class AlbumMetadataUpdater extends Observable {

    private AlbumMetadataUpdater() {
    }

    /**
     * Returns the single instance held by the nested holder class. The JVM creates it the first
     * time that class is touched, and class initialization guarantees it is built once even under
     * concurrent first calls, with no locking here.
     */
    public static AlbumMetadataUpdater me() {
        return IBinder.binder;
    }

    public void notifyUpdateCover(Object content) {
        notifyInner(MessageAlbumType.TYPE_UPDATE_COVER, content);
    }

    public void notifiyMiniBarStatus(Object content) {
        notifyInner(MessageAlbumType.TYPE_UPDATE_MINIBAR_STATUS, content);
    }

    public void notifyUpdateAlbumInfo(Object content) {
        notifyInner(MessageAlbumType.TYPE_UPDATE_ALBUMINFO, content);
    }

    public void notifyUpdateVolume(Object content) {
        notifyInner(MessageAlbumType.TYPE_UPDATE_VOLUME, content);
    }

    public void notifyUpdateSeektime(Object content) {
        notifyInner(MessageAlbumType.TYPE_UPDATE_SEEKTIME, content);
    }

    public void notifyUpdatePlaystatus(Object content) {
        notifyInner(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS, content);
    }

    public void notifyUpdatePlaymode(Object content) {
        notifyInner(MessageAlbumType.TYPE_UPDATE_PLAYMODE, content);
    }

    public void notifyUpdateChannel(Object content) {
        notifyInner(MessageAlbumType.TYPE_UPDATE_CHANNEL, content);
    }

    public void notifyUpdateCommonBlurBg(Object content) {
        notifyInner(MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG, content);
    }

    public void notifyAlarmContextChanged(Object content) {
        notifyInner(MessageAlbumType.TYPE_ALARM_CONTEXT_CHANGED, content);
    }

    public void notifyAlarmMainChanged() {
        notifyInner(MessageAlbumType.TYPE_ALARM_MAIN_CHANGED, null);
    }

    public void notifyCloseLockActivity() {
        notifyInner(MessageAlbumType.TYPE_CLOSE_LPLOCKACTIVITY, null);
    }

    public void notifyAppSetting() {
        notifyInner(MessageAlbumType.TYPE_UPDATE_APP_SETTING, null);
    }

    public void notifySlideToDeviceList() {
        notifyInner(MessageAlbumType.TYPE_SLIDE_TO_DEVICELIST, null);
    }

    private void notifyInner(MessageAlbumType type, Object object) {
        // Observable.notifyObservers delivers nothing unless the changed flag is set, and it
        // clears the flag after delivery, so this must run before every broadcast.
        setChanged();
        notifyObservers(new MessageAlbumObject(type, object));
    }

    /**
     * Holder class whose only job is to defer creating the instance until me() first reads the
     * field.
     */
    private static final class IBinder {
        public final static AlbumMetadataUpdater binder = new AlbumMetadataUpdater();
    }

    public void notifySearchDossTingbaBooks(Map<String, String> mySearch) {
        notifyInner(MessageAlbumType.TYPE_SEARCH_DOSSTINGBA_BOOKS, mySearch);
    }

    public void notifySearchMusicsByVoice(
            Map<String, String> mySearch) {
        notifyInner(MessageAlbumType.TYPE_SEARCH_DOSSTINGBA_MUSICS, mySearch);
    }

    public void notifyUpdateAll(Object object) {
        notifyInner(MessageAlbumType.TYPE_UPDATE_ALL, object);
    }

    /**
     * Repeats notifyInner's two steps inline with a null payload, so observers see the same kind
     * of message as from the other methods.
     */
    public void notifyUpdateAlias() {
        setChanged();
        notifyObservers(new MessageAlbumObject(MessageAlbumType.TYPE_UPDATE_ALIAS, null));
    }
}
