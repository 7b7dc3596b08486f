package com.ixretec.ixretec.ui.alarm.recipients;

public interface AlarmRecipientsFragmentInjector {
  void injectAlarmRecipientsFragment(AlarmRecipientsFragment owner);
}
