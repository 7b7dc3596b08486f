// Waits here: a method of MessageWriteScreenTest. It passes when it is the first test of the JVM;
// after any other screen test the journal does not fetch or show the sent message (cause not found).

    @Test
    fun aMessageWrittenFromTheJournalIsSentToItsChannelAndShowsInTheJournal() {
        val activity = openWriter()
        pickChannel(activity, "Centre news")
        type(activity, R.id.edit_text_messag_title, "Parking closed on Sunday")
        type(activity, R.id.edit_text_messag_content, "The car park is closed for cleaning.")
        click(activity, R.id.button)

        waitFor("the message in the backend") { stored("Parking closed on Sunday") != null }
        assertEquals(listOf("7101", "published"), listOf("channel_id", "publish_status").map { stored("Parking closed on Sunday")!![it].asString })
        waitFor("the journal showing it") {
            activity.destination() == R.id.journal && find<JournalFragment>(activity)?.view?.let { "Parking closed on Sunday" in text(it) } == true
        }
    }

