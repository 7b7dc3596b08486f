/*
 * Static setters write an injected FirebaseAnalytics and FileUploader straight into
 * NewMessageWriteFragment fields, which must stay package-visible and non-final.
 */
package com.ixretec.ixretec.ui.message_write;

import app.download.FileUploader;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class NewMessageWriteFragmentInjector {
	public static void injectAnalytics(NewMessageWriteFragment injectee, FirebaseAnalytics dep) {
		injectee.analytics = dep;
	}

	public static void injectDependency(NewMessageWriteFragment injectee, FileUploader dep) {
		injectee.uploader = dep;
	}
}
