package com.ixretec.ixretec.ui.forms;

/**
 * The object from v() must implement this, or the cast in injectIfNeeded throws
 * ClassCastException.
 */
public interface ViewRequestSubmissionInjector { void inject(ViewRequestSubmissionFragment fragment); }
