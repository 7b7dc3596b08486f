package com.ixretec.ixretec.ui.alarm;

public interface AlarmHomeFragmentInjector {
  void injectAlarmHomeFragment(AlarmHomeFragment owner);
}
