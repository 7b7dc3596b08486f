// BookingTest's taken-slot case (job 85), waiting: see README, Source layout. It goes back into BookingTest,
// whose fillInTheFormUpToConfirm, formView and bookings helpers it uses.

    @Test
    @Config(qualifiers = "h1280dp")
    fun aSlotTakenMeanwhileIsRefusedAndTheFormStays() {
        val start = fillInTheFormUpToConfirm("Room IJ")
        // Another member books the same hour before this one confirms.
        backend.data().getAsJsonArray("bookings").add(JsonObject().apply {
            addProperty("id", "9401"); addProperty("bookable", "6002"); addProperty("account", "1004")
            addProperty("start", start); addProperty("end", start + 3600); addProperty("approval_state", "approved")
        })
        formView().findViewById<View>(R.id.button).performClick()
        waitFor("the refusal") { activity.getString(R.string.maintenance_error) in text(activity.window.decorView) }
        assertEquals(listOf("9401"), bookings().map { it["id"].asString })
        assertEquals(R.id.createBookingFragment, activity.destination())
        // Back steps the form back to its questions.
        formView().findViewById<View>(R.id.positive_button).performClick()
        waitFor("the questions step") { formView().findViewById<MultiStepFormLayoutV2>(R.id.pager).currentStepPosition == 0 }
    }

