package com.dallano.ilfy.bean.event;

/**
 * Posted on the EventBus to ask PushServer to connect again.
 */
public class ConnectionStateEvent {

	public final boolean available;
	public final int networkType;

	public ConnectionStateEvent(boolean available, int networkType) {
		this.available = available;
		this.networkType = networkType;
	}
}
