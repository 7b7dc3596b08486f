package com.ixretec.ixretec.ui.mfa;

/**
 * RecoveryCodeFragmentBase.inject() casts the result of v() to this type, so that object must
 * implement it.
 */
public interface RecoveryCodeInjector {
    void injectRecoveryCodeFragment(RecoveryCodeFragment recoveryCodeFragment);
}
