package com.ixretec.ixretec.ui.message_write.compose;

public interface MessageFormEntryPoint {
	/**
	 * The object from v() is cast to this type before inject is called.
	 */
	void inject(MessageFormFragment fragment);
}
