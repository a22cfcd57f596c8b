package com.dallano.ilfy.state.event;

/**
 * Posted on the EventBus when the online state changed.
 */
public class OnlineStateEvent {

	public final int state;

	public OnlineStateEvent(int state) {
		this.state = state;
	}
}
