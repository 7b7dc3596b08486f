/*
 * Two rating states: still being submitted, or already rated.
 */
package com.ixretec.ixretec.api.model

enum class RatingState {
    SUBMITTING,
    RATED
}
