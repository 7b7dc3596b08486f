/*
 * Converts attendees between the registration form's model and the API models, in both directions.
 * Outgoing, each form attendee becomes an input tagged USER or EXTERNAL. Incoming, a
 * registration's attendees are rebuilt as user or external attendees, and items of any other type
 * are dropped.
 */
package com.ixretec.ixretec.ui.messages.event_registration

import com.ixretec.ixretec.api.model.AttendeeType
import com.ixretec.ixretec.api.model.EventAttendee
import com.ixretec.ixretec.api.model.EventAttendeeInput
import com.ixretec.ixretec.api.model.EventRegistration
import com.ixretec.ixretec.api.model.ExternalAttendee
import com.ixretec.ixretec.api.model.UserAttendee

/**
 * Produces exactly one input per form attendee, in the same order. A user's title is sent as the
 * name, and external inputs carry no account or entity ids.
 */
fun EventRegistrationForm.toEventAttendeeInputs(): List<EventAttendeeInput> {
    return this.attendees.map { attendee ->
        when (attendee) {
            is EventAttendee.User -> EventAttendeeInput(
                type = AttendeeType.USER,
                accountId = attendee.accountId,
                entityId = attendee.entityId,
                name = attendee.title
            )

            is EventAttendee.External -> EventAttendeeInput(
                type = AttendeeType.EXTERNAL,
                name = attendee.name,
                email = attendee.email
            )
        }
    }
}

/**
 * The mapNotNull and else branch skip unrecognised attendee types. toSet then merges attendees
 * that are equal under EventAttendee's equals, so three items with one unknown type and two equal
 * externals yield one element.
 */
fun EventRegistration.toEventAttendees(): Set<EventAttendee> {
    return this.attendees.mapNotNull { item ->
        when (item) {
            is UserAttendee -> EventAttendee.User(
                accountId = item.accountEntity.account.id,
                entityId = item.accountEntity.entity.id,
                title = item.accountEntity.account.name,
                image = item.accountEntity.account.image
            )

            is ExternalAttendee -> {
                // Only the name and email are kept, so two externals with the same values map to
                // equal attendees here.
                EventAttendee.External(
                    name = item.name,
                    email = item.email,
                )
            }

            else -> null
        }
    }.toSet()
}
