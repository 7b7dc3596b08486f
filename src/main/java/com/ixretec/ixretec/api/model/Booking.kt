/*
 * Holds one booking as read from JSON, with @SerializedName mapping the API's snake_case keys onto
 * the constructor fields. As a ContentComparable, it matches two bookings by id in areIdsEqual and
 * by a chosen set of display fields in areContentsEqual. isOngoing and shouldShowApprovalState
 * derive state from the dates, the approval state and the bookable. The nested enums give the
 * serialized approval states and the API field names used for sorting.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class Booking(
    val id: String,
    @SerializedName("approval_state")
    val approvalState: ApprovalState,
    val bookable: Bookable,
    @SerializedName("booking_number")
    val bookingNumber: Int,
    @SerializedName("booking_prefix")
    val bookingPrefix: String,
    @SerializedName("booking_prefix_number")
    val bookingPrefixNumber: String,

    @SerializedName("booking_question_answers")
    val bookingAnswers: List<SurveyAnswer>? = emptyList(),
    @SerializedName("created_at")
    val createdAt: Date,
    @SerializedName("start_date")
    val startDate: Date,
    @SerializedName("end_date")
    val endDate: Date,
    @SerializedName("end_date_inclusive")
    val endDateInclusive: Date,
    @SerializedName("formatted_date")
    val formattedDate: String,
    val duration: String,
    val price: MoneyAnswerValue?,
    @SerializedName("from_account")
    val account: Account,
    @SerializedName("from_entity")
    val company: Company,
    @SerializedName("filled_in_by_account")
    val filledInByAccount: Account?,
    @SerializedName("filled_in_by_entity")
    val filledInByCompany: Company?,
    @SerializedName("service_id")
    val serviceId: String,
    @SerializedName("community_id")
    val communityId: String,
    @SerializedName("permissions")
    val permissions: List<String> = emptyList()
) : Serializable, ContentComparable {

  /**
   * Checks only price, approval state, formatted date and the bookable's name, cover image and
   * category. Bookings that differ in dates, answers, accounts or permissions still return true.
   * The cover image is compared with its own areContentsEqual, not with ==.
   */
  override fun areContentsEqual(other: ContentComparable): Boolean {
    return (other is Booking
        && other.price == price
        && other.approvalState == approvalState
        && other.formattedDate == formattedDate
        && other.bookable.name == bookable.name
        && other.bookable.coverImage.areContentsEqual(bookable.coverImage)
        && other.bookable.category == bookable.category)
  }

  /**
   * Matches on id alone, so an updated copy of the same booking returns true even when its content
   * differs.
   */
  override fun areIdsEqual(other: ContentComparable): Boolean {
    return (other is Booking && other.id == id)
  }

  /**
   * Both comparisons are strict, so the booking is not ongoing at exactly its start or end
   * instant. The upper bound is endDate, not endDateInclusive.
   */
  fun isOngoing(): Boolean {
    val now = Date()
    return ((this.startDate < now) && (now < this.endDate))
  }

  /**
   * An APPROVED booking on a bookable that needs no approval gives false. Any other state, or a
   * bookable that needs approval, gives true.
   */
  fun shouldShowApprovalState(): Boolean {
    return approvalState != ApprovalState.APPROVED || bookable.isApprovalRequired
  }

  enum class ApprovalState(val value: String) : Serializable {
    @SerializedName("approved") APPROVED("approved"),
    @SerializedName("declined") DECLINED("declined"),
    @SerializedName("pending") PENDING("pending"),
    @SerializedName("cancelled") CANCELLED("cancelled")
  }

  /**
   * toString returns the API sort field, so START prints "start_date".
   */
  enum class Sort(private val orderBy: String) {
    CREATED("created_at"),
    START("start_date"),
    END("end_date");

    override fun toString(): String {
      return orderBy
    }
  }
}
