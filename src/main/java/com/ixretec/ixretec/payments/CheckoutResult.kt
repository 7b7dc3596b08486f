/*
 * Names the three outcomes a checkout can report to its caller.
 */
package com.ixretec.ixretec.payments

enum class CheckoutResult {
    Success, Canceled, Returned,
}
