package com.galsaza.model.albuminfo;

/**
 * One message of AlbumMetadataUpdater: its type and the payload, which may be null.
 */
public class MessageAlbumObject {

    private MessageAlbumType type;
    private Object message;

    public MessageAlbumObject(MessageAlbumType type, Object message) {
        this.type = type;
        this.message = message;
    }

    public MessageAlbumType getType() {
        return type;
    }

    public Object getMessage() {
        return message;
    }
}
