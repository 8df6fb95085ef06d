/*
 * Carries one play queue update: a device uuid, which field changed (list name, loop mode or
 * current index), and the new value as text. It has getters and a readable toString.
 */
package com.galsaza.model;

public class PlayQueueMessage {
	public enum PlayQueueMessageType {
		CurretPlayListName, LoopMode ,CurrentIndex
	}
	
	String uuid;
	PlayQueueMessageType type;
	String message;
	
	public PlayQueueMessage(String uuid, PlayQueueMessageType type, String message) {
		this.uuid = uuid;
		this.type = type;
		this.message = message;
	}

	@Override
	public String toString() {
		return "PlayQueueMessage [type=" + type + ", message=" + message + ", uuid=" + uuid + "]";
	}

	public String getMessage() {
		return message;
	}

	public PlayQueueMessageType getType() {
		return type;
	}

	public String getUuid() {
		return uuid;
	}
	
}
