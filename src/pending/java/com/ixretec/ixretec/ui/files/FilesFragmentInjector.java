package com.ixretec.ixretec.ui.files;

/**
 * inject() casts generatedComponent() to this type, so the component must implement it.
 */
public interface FilesFragmentInjector {
    void injectFilesFragment(FilesFragment filesFragment);
}
