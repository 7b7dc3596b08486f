package com.ixretec.ixretec.ui.mfa;

/**
 * VerifyPromptFragmentBase.inject() casts the result of v() to this type, so that object must
 * implement it.
 */
public interface VerifyPromptInjector {
    void injectVerifyPromptFragment(VerifyPromptFragment verifyPromptFragment);
}
