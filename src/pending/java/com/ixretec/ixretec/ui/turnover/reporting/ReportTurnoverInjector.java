package com.ixretec.ixretec.ui.turnover.reporting;

/**
 * Implemented by the object returned from v(); ReportTurnoverFragmentBase casts to it.
 */
public interface ReportTurnoverInjector {
  void inject(ReportTurnoverFragment reportTurnoverFragment);
}
