package com.ixretec.ixretec.ui.forms;

/**
 * The object from v() must implement this, or the cast in injectIfNeeded throws
 * ClassCastException.
 */
public interface AllMySubmissionsInjector { void inject(com.ixretec.ixretec.ui.forms.AllMySubmissionsFragment fragment); }
