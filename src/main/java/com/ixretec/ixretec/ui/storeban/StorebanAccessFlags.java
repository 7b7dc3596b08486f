/*
 * isEnabled() returns true on every call and holds no state.
 */
package com.ixretec.ixretec.ui.storeban;

public final class StorebanAccessFlags {
    public static boolean isEnabled() {
        return true;
    }
}
