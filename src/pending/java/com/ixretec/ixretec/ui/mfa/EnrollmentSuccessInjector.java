package com.ixretec.ixretec.ui.mfa;

/**
 * EnrollmentSuccessFragmentBase.inject() casts the result of v() to this type, so that object must
 * implement it.
 */
public interface EnrollmentSuccessInjector {
    void injectEnrollmentSuccessFragment(EnrollmentSuccessFragment enrollmentSuccessFragment);
}
