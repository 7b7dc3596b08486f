/*
 * Hilt entry point in the fragment component; HiltMemberListFragmentBase uses it to inject
 * MemberListFragment's fields once on attach.
 */
package com.ixretec.ixretec.ui.memberlist;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface MemberListFragmentComponent {
  /** Injects injected fields in MemberListFragment. */
  void inject(MemberListFragment injectedMemberListFragment);
}
