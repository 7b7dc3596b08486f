/*
 * Lists the footer buttons and decides which of them apply to an event. resolveButtons builds
 * status flags from the event's fields and the current time and returns the matching buttons in
 * the order SIGNUP, VIEW_REGISTRATIONS, ADD_GUESTS. EventBinder then picks the primary one by its
 * own priority and adds an overflow button when there are several.
 */
package com.ixretec.ixretec.view.event

import com.ixretec.ixretec.api.model.Event
import java.time.Instant

enum class EventButton {
    SIGNUP,
    VIEW_REGISTRATIONS,
    ADD_GUESTS;

    companion object {

        fun resolveButtons(event: Event, isInMessageDetail: Boolean): List<EventButton> {
            // Calculate event state flags
            val isClosed = event.closeDate?.toInstant()?.isBefore(Instant.now()) == true
            val isFull = event.maxAttendees?.let { event.presentCount == it } ?: false
            val isPresent = event.isPresent
            val hasEnded = Instant.now().isAfter(event.endDateTime.toInstant())
            val canRegister = event.canRegister
            val hasRegistrations = event.myRegistrationsCount.toInt() > 0
            // Null permissions count as missing, so neither SIGNUP nor ADD_GUESTS is added.
            val userCanRegister = event.permissions?.contains("message.event.register") == true

            val buttons = mutableListOf<EventButton>()

            // Sign-up requires that the user is not already present, while ADD_GUESTS below drops
            // that check, so a present user in message detail can still add guests.
            if (userCanRegister && !isPresent && !isClosed && !isFull && !hasEnded && canRegister) {
                buttons.add(SIGNUP)
            }

            // Outside message detail the list holds SIGNUP at most.
            if (isInMessageDetail) {
                if (hasRegistrations) {
                    buttons.add(VIEW_REGISTRATIONS)
                }
                if (userCanRegister && !isClosed && !isFull && !hasEnded && canRegister) {
                    buttons.add(ADD_GUESTS)
                }
            }

            return buttons.toList()
        }
    }
}
