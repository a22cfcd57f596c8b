package com.dallano.ilfy.state;

/**
 * Flags that tell screens to reload: new messages (dirty), the photo and the profile.
 */
public class StateManager {

	private static StateManager instance;
	private boolean dirty;
	private boolean photoPending;
	private boolean profilePending;

	public static synchronized StateManager getInstance() {
		if (instance == null) {
			instance = new StateManager();
		}
		return instance;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public void setPhotoPending(boolean photoPending) {
		this.photoPending = photoPending;
	}

	public void setProfilePending(boolean profilePending) {
		this.profilePending = profilePending;
	}
}
