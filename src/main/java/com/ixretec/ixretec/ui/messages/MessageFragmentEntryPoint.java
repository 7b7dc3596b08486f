package com.ixretec.ixretec.ui.messages;

public interface MessageFragmentEntryPoint {
	/**
	 * The object from v() is cast to this type before inject is called.
	 */
	void inject(MessageFragment fragment);
}
