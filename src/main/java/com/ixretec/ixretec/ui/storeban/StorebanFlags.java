/*
 * isEnabled() returns true unconditionally, reading no state or input.
 */
package com.ixretec.ixretec.ui.storeban;

public final class StorebanFlags {
    public static boolean isEnabled() {
        return true;
    }
}
