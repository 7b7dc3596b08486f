/*
 * Static setters write FirebaseAnalytics, DialogHelper and DownloadCompletionReceiver straight
 * into MessageFragment fields, which must remain package-visible and assignable; a second call
 * simply replaces the earlier value.
 */
package com.ixretec.ixretec.ui.messages;

import app.download.DownloadCompletionReceiver;

import com.ixretec.ixretec.util.DialogHelper;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class MessageFragmentInjector {
	public static void injectAnalytics(MessageFragment injectee, FirebaseAnalytics dep) {
		injectee.firebaseAnalytics = dep;
	}

	public static void injectUtil(MessageFragment injectee, DialogHelper dep) {
		injectee.dialogHelper = dep;
	}

	public static void injectHelper(MessageFragment injectee, DownloadCompletionReceiver dep) {
		injectee.downloadCompletionReceiver = dep;
	}
}
