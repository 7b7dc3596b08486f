package com.ixretec.ixretec.ui.notifications;

public interface NotificationsBottomSheetInjector {
  /**
   * The bottom sheet base casts its component to this type to inject.
   */
  void injectBottomSheet(SignupRequestBottomSheet bottomSheet);
}
