package com.ixretec.ixretec.ui.alarm;

public interface AlarmChatFragmentInjector {
  void injectAlarmChatFragment(AlarmChatFragment owner);
}
