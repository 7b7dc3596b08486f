package com.ixretec.ixretec.ui.turnover.reporting;

/**
 * Implemented by the object returned from v(); TurnoverConfirmStepBase casts to it.
 */
public interface TurnoverConfirmStepInjector {
  void inject(TurnoverConfirmStep turnoverConfirmStep);
}
