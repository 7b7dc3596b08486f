package com.ixretec.ixretec.ui.footfall;

/**
 * The bottom sheet base casts its component to this type before injecting.
 */
public interface FootfallSheetComponent {
    void injectBottomSheet(FootfallReportBottomSheetDialog footfallReportBottomSheetDialog);
}
