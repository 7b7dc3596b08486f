/*
 * Serializable wrapper around one IssueStatus, so it can go wherever Java serialization is
 * required.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

data class IssueStatusUpdate(val status: IssueStatus): Serializable
