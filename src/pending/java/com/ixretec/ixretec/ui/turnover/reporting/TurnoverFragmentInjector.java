package com.ixretec.ixretec.ui.turnover.reporting;

/**
 * Implemented by the object returned from v(); TurnoverFirstStepBase casts to it.
 */
public interface TurnoverFragmentInjector {
  void inject(TurnoverQuestionsStepFragment turnoverQuestionsStepFragment);
}
