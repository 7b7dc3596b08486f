package com.ixretec.ixretec.ui.message_write;

public interface NewMessageWriteEntryPoint {
	/**
	 * The object from v() is cast to this type before inject is called.
	 */
	void inject(NewMessageWriteFragment fragment);
}
