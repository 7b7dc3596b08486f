package com.ixretec.ixretec.ui.turnover.reporting;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * Implemented by the object returned from generatedComponent(); TurnoverConfirmStepBase casts to it.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface TurnoverConfirmStepInjector {
  void inject(TurnoverConfirmStep turnoverConfirmStep);
}
