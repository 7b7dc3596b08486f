/*
 * Static setters place FirebaseAnalytics, a DownloadCompletionReceiver and FirebaseRemoteConfig
 * directly into JournalFragment fields, which must stay package-visible and non-final; each call
 * replaces any earlier value.
 */
package com.ixretec.ixretec.ui.messages;

import app.download.DownloadCompletionReceiver;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class JournalFragmentInjector {
	public static void injectAnalytics(JournalFragment injectee, FirebaseAnalytics dep) {
		injectee.firebaseAnalytics = dep;
	}

	public static void injectHelper(JournalFragment injectee, DownloadCompletionReceiver dep) {
		injectee.downloadCompletionReceiver = dep;
	}

	public static void injectRemoteConfig(JournalFragment injectee, com.google.firebase.remoteconfig.FirebaseRemoteConfig dep) {
		injectee.remoteConfig = dep;
	}
}
