/*
 * Wraps the UPnP action named BrowseSpotifyList as an abstract Cling ActionCallback. Subclasses
 * supply the success and failure handling, and the constructors differ only in how the invocation
 * is built.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class BrowseSpotifyList extends ActionCallback {
	protected BrowseSpotifyList(ActionInvocation invocation) {
		super(invocation);

	}

	public BrowseSpotifyList(UnsignedIntegerFourBytes instanceId, Service service) {
		super(new ActionInvocation(service.getAction("BrowseSpotifyList")));
	}

	public BrowseSpotifyList(Service service) {
		this(new UnsignedIntegerFourBytes(0L), service);
	}

}
