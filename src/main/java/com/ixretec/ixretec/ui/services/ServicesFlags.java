/*
 * isEnabled() returns true on every call and reads no state or input.
 */
package com.ixretec.ixretec.ui.services;

public final class ServicesFlags {
    public static boolean isEnabled() {
        return true;
    }
}
