/*
 * Holds one bookable item as mapped by Gson, using the SerializedName keys for the JSON names, and
 * is Serializable so it can be stored as a whole. areIdsEqual matches two items by id alone, and
 * areContentsEqual checks a subset of fields. getChangePayload returns only the other item's new
 * slot list, packed in a Bundle under CHANGED_SLOTS.
 */
package com.ixretec.ixretec.api.model

import android.os.Bundle
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.api.utils.ContentComparableChanges
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Bookable(
    val id: String,
    val name: String,
    val description: String,
    @SerializedName("cover_image")
    val coverImage: File,
    val location: String?,
    val capacity: String?,
    val note: String?,
    val policy: String?,
    val media: List<File>,
    val attachments: List<File>,
    val questions: List<SurveyQuestion>?,
    @SerializedName("approval_required")
    val isApprovalRequired: Boolean,
    @SerializedName("cancelable")
    val isCancelable: Boolean,
    @SerializedName("has_pricing")
    val hasPricing: Boolean,
    val pricing: BookablePricing?,
    @SerializedName("upcoming_slots")
    val upcomingSlots: List<BookableSlot>?,
    @SerializedName("bookable_category")
    val category: BookableCategory,
    @SerializedName("booking_scheme")
    val scheme: BookingScheme,
    @SerializedName("service_id")
    val serviceId: String,
    @SerializedName("permissions")
    val permissions: List<String> = emptyList()
) : ContentComparableChanges, Serializable {

    /**
     * Compares only id, cover image (through its own areContentsEqual), location, capacity,
     * category, pricing and slots, so a change in name, description, media or permissions alone
     * still counts as equal.
     */
    override fun areContentsEqual(other: ContentComparable): Boolean {
        return other is Bookable &&
            other.id == this.id &&
            other.coverImage.areContentsEqual(this.coverImage) &&
            other.location == this.location &&
            other.capacity == this.capacity &&
            other.category == this.category &&
            other.pricing == this.pricing &&
            other.upcomingSlots == this.upcomingSlots
    }

    override fun areIdsEqual(other: ContentComparable) = other is Bookable && other.id == this.id

    override fun getChangePayload(other: ContentComparable): Any? {
        val bundle = Bundle()
        if (other is Bookable) {
            // A null slot list in the other item never produces a payload, even if this item had
            // slots.
            if (other.upcomingSlots != null && other.upcomingSlots != upcomingSlots) {
                // Copied into an ArrayList because putSerializable needs a Serializable value, and
                // ArrayList is one.
                bundle.putSerializable(CHANGED_SLOTS, ArrayList(other.upcomingSlots.toList()))
            }
        }
        // Null means nothing changed that has a payload, for example identical slots or an other
        // that is not a Bookable.
        return if (bundle.size() == 0) null else bundle
    }

    companion object {
        const val CHANGED_SLOTS = "slots"
    }

}
