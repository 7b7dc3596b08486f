package com.ixretec.ixretec.ui.settings;

/**
 * Implemented by the component that v() returns; inject() casts that component to this type.
 */
public interface CompanySettingsInjector {
  void injectCompanySettings(UserProfileCompanySettingsFragment companySettingsFragment);
}
