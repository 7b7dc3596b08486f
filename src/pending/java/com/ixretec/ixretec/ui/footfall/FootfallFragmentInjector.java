package com.ixretec.ixretec.ui.footfall;

/**
 * inject() casts generatedComponent() to this type, so the component must implement it.
 */
public interface FootfallFragmentInjector {
    void injectFootfallFragment(FootfallFragment footfallFragment);
}
