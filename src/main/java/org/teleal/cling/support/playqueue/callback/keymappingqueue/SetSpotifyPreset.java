/*
 * Wraps one call to the device's SetSpotifyPreset action with the chosen key index; the subclass
 * handles success and failure.
 */
package org.teleal.cling.support.playqueue.callback.keymappingqueue;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Stores the playing Spotify list under the given preset key.
 */
public abstract class SetSpotifyPreset extends ActionCallback {

	public SetSpotifyPreset(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public SetSpotifyPreset(ActionInvocation invocation) {
		super(invocation);
	}

	public SetSpotifyPreset(Service service, int KeyIndex) {
		this(new ActionInvocation(service.getAction("SetSpotifyPreset")));
		// The int is sent as an unsigned four-byte value, so it must be zero or more;
		// UnsignedIntegerFourBytes rejects a negative one.
		getActionInvocation().setInput("KeyIndex", new UnsignedIntegerFourBytes(KeyIndex));
	}

}
