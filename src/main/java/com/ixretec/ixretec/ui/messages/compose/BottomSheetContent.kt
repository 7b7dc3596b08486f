package com.ixretec.ixretec.ui.messages.compose

/**
 * Defines the different contents that can be displayed in the BottomSheet.
 */
enum class BottomSheetContent {
    /**
     * Renaming or reordering entries changes their name and ordinal values.
     */
    ContactOrganizer,
    CancelRegistration
}
