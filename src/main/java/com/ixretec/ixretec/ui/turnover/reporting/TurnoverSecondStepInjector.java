package com.ixretec.ixretec.ui.turnover.reporting;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * Implemented by the object returned from generatedComponent(); TurnoverSecondStepBase casts to it.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface TurnoverSecondStepInjector {
  void inject(TurnoverWriteStepFragment turnoverWriteStepFragment);
}
