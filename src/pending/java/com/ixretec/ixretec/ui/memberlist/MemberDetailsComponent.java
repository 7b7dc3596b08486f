package com.ixretec.ixretec.ui.memberlist;

/**
 * Injection contract that HiltMemberHeaderBase calls for MemberListPagingDelegate.
 */
public interface MemberDetailsComponent {
  /** Injects injected fields in MemberListPagingDelegate. */
  void inject(MemberListPagingDelegate injectedMemberListPagingDelegate);
}
