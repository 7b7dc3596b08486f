/*
 * Serializable data holder wrapping a single string id, which is also what its data-class equality
 * compares.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

data class PinMessageRequest(
        val id: String
): Serializable
