package com.ixretec.ixretec.ui.alarm;

public interface AlarmListFragmentInjector {
  void injectAlarmListFragment(AlarmListFragment owner);
}
