package com.ixretec.ixretec.ui.memberlist;

/**
 * Injection contract that HiltMemberEditBase calls for HouseholdMemberListFragment.
 */
public interface MemberFooterComponent {
  /** Injects injected fields in HouseholdMemberListFragment. */
  void inject(HouseholdMemberListFragment injectedHouseholdMemberListFragment);
}
