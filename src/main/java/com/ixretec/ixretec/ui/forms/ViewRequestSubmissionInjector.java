/*
 * Hilt entry point on the fragment component; ViewRequestSubmissionHiltBase calls its inject
 * method during attach.
 */
package com.ixretec.ixretec.ui.forms;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface ViewRequestSubmissionInjector { void inject(ViewRequestSubmissionFragment fragment); }
