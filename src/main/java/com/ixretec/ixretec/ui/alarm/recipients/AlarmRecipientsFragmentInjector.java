/*
 * Hilt entry point that AlarmRecipientsFragmentBase casts its fragment component to when injecting
 * the recipients fragment.
 */
package com.ixretec.ixretec.ui.alarm.recipients;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface AlarmRecipientsFragmentInjector {
  void injectAlarmRecipientsFragment(AlarmRecipientsFragment owner);
}
