package com.ixretec.ixretec.ui.memberlist;

/**
 * Injection contract that HiltMemberEditBase calls for InactiveMemberListTab? No:
 * HiltMemberDetailBase calls it for InactiveMemberListTab.
 */
public interface MemberEditComponent {
  /** Injects injected fields in InactiveMemberListTab. */
  void inject(InactiveMemberListTab injectedInactiveMemberListTab);
}
