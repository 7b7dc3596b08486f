/*
 * Size choice with two values, SMALL and NORMAL.
 */
package com.ixretec.ixretec.compose

enum class SIZE {
    SMALL,
    NORMAL,
}
