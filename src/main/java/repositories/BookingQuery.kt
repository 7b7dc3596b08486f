/*
 * Bundles the service, community and sort order that define one bookings query.
 */
package repositories

import com.ixretec.ixretec.api.model.Booking

data class BookingQuery(val serviceId: String, val communityId: String, val sortOn: Booking.Sort)
