package com.ixretec.ixretec.ui.turnover.reporting;

/**
 * Implemented by the object returned from v(); TurnoverSecondStepBase casts to it.
 */
public interface TurnoverSecondStepInjector {
  void inject(TurnoverWriteStepFragment turnoverWriteStepFragment);
}
