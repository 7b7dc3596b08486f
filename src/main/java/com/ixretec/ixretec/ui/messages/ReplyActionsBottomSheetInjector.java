/*
 * Writes the given FirebaseAnalytics straight into ReplyActionsBottomSheetDialog's analytics
 * field, which must stay package-visible.
 */
package com.ixretec.ixretec.ui.messages;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ReplyActionsBottomSheetInjector {
    public static void injectAnalytics(ReplyActionsBottomSheetDialog injectee, FirebaseAnalytics dep) {
        injectee.analytics = dep;
    }
}
