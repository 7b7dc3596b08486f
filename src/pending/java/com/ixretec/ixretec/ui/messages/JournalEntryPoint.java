package com.ixretec.ixretec.ui.messages;

public interface JournalEntryPoint {
	/**
	 * The object from v() is cast to this type before inject is called.
	 */
	void inject(JournalFragment fragment);
}
