/*
 * Serializable paging state that holds the next, previous and current page numbers.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

data class BookingSlotPaging(val next:Int,val prev:Int,val current:Int):Serializable
