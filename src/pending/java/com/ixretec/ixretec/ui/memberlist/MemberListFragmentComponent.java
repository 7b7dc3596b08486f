package com.ixretec.ixretec.ui.memberlist;

/**
 * Injection contract that HiltMemberListFragmentBase calls for MemberListFragment.
 */
public interface MemberListFragmentComponent {
  /** Injects injected fields in MemberListFragment. */
  void inject(MemberListFragment injectedMemberListFragment);
}
