package com.ixretec.ixretec.ui.memberlist;

/**
 * Injection contract that HiltMemberCardBase calls for ActiveMemberListTab.
 */
public interface MemberCardComponent {
  /** Injects injected fields in ActiveMemberListTab. */
  void inject(ActiveMemberListTab injectedActiveMemberListTab);
}
