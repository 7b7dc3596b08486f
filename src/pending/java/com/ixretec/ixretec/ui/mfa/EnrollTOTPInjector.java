package com.ixretec.ixretec.ui.mfa;

/**
 * EnrollTOTPFragmentBase.inject() casts the result of v() to this type, so that object must
 * implement it.
 */
public interface EnrollTOTPInjector {
    void injectEnrollTOTPFragment(EnrollTOTPFragment enrollTOTPFragment);
}
