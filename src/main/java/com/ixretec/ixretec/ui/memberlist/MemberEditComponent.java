/*
 * Fragment-component Hilt entry point through which HiltMemberDetailBase injects the fields of
 * InactiveMemberListTab on attach.
 */
package com.ixretec.ixretec.ui.memberlist;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface MemberEditComponent {
  /** Injects injected fields in InactiveMemberListTab. */
  void inject(InactiveMemberListTab injectedInactiveMemberListTab);
}
