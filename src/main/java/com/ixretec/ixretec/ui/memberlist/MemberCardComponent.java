/*
 * Hilt entry point on the fragment component; HiltMemberCardBase casts its generated component to
 * it to inject ActiveMemberListTab.
 */
package com.ixretec.ixretec.ui.memberlist;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface MemberCardComponent {
  /** Injects injected fields in ActiveMemberListTab. */
  void inject(ActiveMemberListTab injectedActiveMemberListTab);
}
