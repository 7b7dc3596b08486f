package com.ixretec.ixretec.ui.forms.dialog;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Injects Firebase Analytics dependency into the dialog instance.
 */
public final class ConfirmWorkflowStatusDialogAnalyticsInjector {
    /**
     * Writes the field directly and stores a null argument as is. Replaces any value set earlier.
     */
    public static void injectAnalytics(ConfirmWorkflowStatusDialog dialog, FirebaseAnalytics analytics) {
        dialog.analytics = analytics;
    }
}
