package com.ixretec.ixretec.ui.mfa;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * VerifyPromptFragmentBase.inject() casts the result of generatedComponent() to this type, so that object must
 * implement it.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface VerifyPromptInjector {
    void injectVerifyPromptFragment(VerifyPromptFragment verifyPromptFragment);
}
