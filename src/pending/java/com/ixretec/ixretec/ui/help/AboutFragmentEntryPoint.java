package com.ixretec.ixretec.ui.help;

/**
 * The component from generatedComponent() is cast to this to inject AboutFragment.
 */
public interface AboutFragmentEntryPoint {
    void injectAboutFragment(AboutFragment fragment);
}
