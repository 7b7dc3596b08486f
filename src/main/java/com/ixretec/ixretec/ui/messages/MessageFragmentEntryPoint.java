package com.ixretec.ixretec.ui.messages;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface MessageFragmentEntryPoint {
	/**
	 * The object from generatedComponent() is cast to this type before inject is called.
	 */
	void inject(MessageFragment fragment);
}
