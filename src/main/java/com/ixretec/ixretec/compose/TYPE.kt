/*
 * Five kinds: positive, negative, warning, neutral and primary.
 */
package com.ixretec.ixretec.compose

enum class TYPE {
    POSITIVE,
    NEGATIVE,
    WARNING,
    NEUTRAL,
    PRIMARY,
}
