/*
 * Hilt entry point in the fragment component; HiltMemberEditBase calls its inject method for
 * HouseholdMemberListFragment on attach.
 */
package com.ixretec.ixretec.ui.memberlist;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface MemberFooterComponent {
  /** Injects injected fields in HouseholdMemberListFragment. */
  void inject(HouseholdMemberListFragment injectedHouseholdMemberListFragment);
}
