package com.ixretec.ixretec.ui.alarm;

public interface AlarmParticipantsBottomSheetDialogInjector {
  void injectAlarmParticipantsBottomSheetDialog(AlarmParticipantsBottomSheetDialog owner);
}
