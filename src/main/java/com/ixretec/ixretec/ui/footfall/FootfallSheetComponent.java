/*
 * Hilt entry point in the fragment component that injects the members of a
 * FootfallReportBottomSheetDialog through injectBottomSheet.
 */
package com.ixretec.ixretec.ui.footfall;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface FootfallSheetComponent {
    void injectBottomSheet(FootfallReportBottomSheetDialog footfallReportBottomSheetDialog);
}
