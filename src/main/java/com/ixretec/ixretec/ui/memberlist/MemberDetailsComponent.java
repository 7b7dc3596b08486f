/*
 * Hilt entry point installed in the fragment component; HiltMemberHeaderBase uses it to inject
 * fields into MemberListPagingDelegate.
 */
package com.ixretec.ixretec.ui.memberlist;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface MemberDetailsComponent {
  /** Injects injected fields in MemberListPagingDelegate. */
  void inject(MemberListPagingDelegate injectedMemberListPagingDelegate);
}
