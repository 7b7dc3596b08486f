package com.ixretec.ixretec.ui.message_write.compose;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface MessageFormEntryPoint {
	/**
	 * The object from generatedComponent() is cast to this type before inject is called.
	 */
	void inject(MessageFormFragment fragment);
}
