package com.ixretec.ixretec.ui.files;

public interface SubDirectoryFragmentInjector {
    void injectSubDirectoryFragment(SubDirectoryFragment fragment);
}
