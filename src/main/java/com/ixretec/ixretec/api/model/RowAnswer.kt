/*
 * Pairs a row index with an integer answer value.
 */
package com.ixretec.ixretec.api.model

data class RowAnswer(val row: Int, val answer: Int)
