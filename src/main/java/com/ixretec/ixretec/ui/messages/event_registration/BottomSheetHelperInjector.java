/*
 * Assigns the given DialogHelper to the bottom sheet fragment's eventCalendarExporter field and
 * sets nothing else.
 */
package com.ixretec.ixretec.ui.messages.event_registration;

import com.ixretec.ixretec.util.DialogHelper;

public final class BottomSheetHelperInjector {
    public static void injectHelper(EventRegistrationSuccessBottomSheetFragment eventRegistrationSuccessBottomSheetFragment, DialogHelper dialogHelper) {
        eventRegistrationSuccessBottomSheetFragment.eventCalendarExporter = dialogHelper;
    }
}
