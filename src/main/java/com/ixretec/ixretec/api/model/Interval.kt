/*
 * Pairs an interval's key with its name, both plain strings.
 */
package com.ixretec.ixretec.api.model

data class Interval(val key: String, val name: String)
