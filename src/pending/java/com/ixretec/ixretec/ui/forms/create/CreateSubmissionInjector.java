package com.ixretec.ixretec.ui.forms.create;

/**
 * The object from v() must implement this, or the cast in injectIfNeeded throws
 * ClassCastException.
 */
public interface CreateSubmissionInjector { void inject(CreateSubmissionFragment f); }
